/*
 * Holds the settings of one connection pool as a mutable bean: a pool name, a numeric connection
 * id, a urls string, a username and password, and a set of tuning values. With its XStream
 * annotations processed, it maps to an element named PoolInfoBean in which every field except
 * state becomes an attribute. Most tuning values are kept as Strings and are never parsed here, so
 * any numeric conversion, and any failure on bad text, happens where they are read.
 * ModelAndSDBConfigBean holds a list of these and ModelRelSDBConfBean holds one.
 */
package com.welbera.ecm.server.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

/**
 * Sdb连接池信息实体bean
 */
@XStreamAlias("PoolInfoBean")
public class PoolInfoBean {
	private int state;
	@XStreamAsAttribute
	private String poolname;	
	@XStreamAsAttribute
	private int sdb_connection_id;	
	/**
	 * Kept as a single String; nothing in this class splits or checks it.
	 */
	@XStreamAsAttribute
	private String urls;	
	/**
	 * This and the other String-typed tuning values accept any text, including empty or
	 * non-numeric values. Such values are only rejected, if at all, where they are converted.
	 */
	@XStreamAsAttribute
	private String so_maxidenum;	
	@XStreamAsAttribute
	private String co_connecttimeout;	
	@XStreamAsAttribute
	private String so_maxconnectionnum;	
	@XStreamAsAttribute
	private String co_maxautoconnectretrytime;	
	/**
	 * Unlike its neighbours this is an int, so the XML attribute must hold integer text for
	 * XStream to read it back.
	 */
	@XStreamAsAttribute
	private int validateConnection;	
	@XStreamAsAttribute
	private String so_deltainccount;	
	@XStreamAsAttribute
	private String so_abandontime;	
	@XStreamAsAttribute
	private String so_recheckcycleperiod;	
	@XStreamAsAttribute
	private String so_syncCoordInterval;	
	@XStreamAsAttribute
	private String username;
	@XStreamAsAttribute
	private String password;
	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public int getState() {
		return state;
	}
	public void setState(int state) {
		this.state = state;
	}
	public String getPoolname() {
		return poolname;
	}
	public void setPoolname(String poolname) {
		this.poolname = poolname;
	}
	public int getSdb_connection_id() {
		return sdb_connection_id;
	}
	public void setSdb_connection_id(int sdb_connection_id) {
		this.sdb_connection_id = sdb_connection_id;
	}
	public String getUrls() {
		return urls;
	}
	public void setUrls(String urls) {
		this.urls = urls;
	}
	public String getSo_maxidenum() {
		return so_maxidenum;
	}
	public void setSo_maxidenum(String so_maxidenum) {
		this.so_maxidenum = so_maxidenum;
	}
	public String getCo_connecttimeout() {
		return co_connecttimeout;
	}
	public void setCo_connecttimeout(String co_connecttimeout) {
		this.co_connecttimeout = co_connecttimeout;
	}
	public String getSo_maxconnectionnum() {
		return so_maxconnectionnum;
	}
	public void setSo_maxconnectionnum(String so_maxconnectionnum) {
		this.so_maxconnectionnum = so_maxconnectionnum;
	}
	public String getCo_maxautoconnectretrytime() {
		return co_maxautoconnectretrytime;
	}
	public void setCo_maxautoconnectretrytime(String co_maxautoconnectretrytime) {
		this.co_maxautoconnectretrytime = co_maxautoconnectretrytime;
	}
	public String getSo_deltainccount() {
		return so_deltainccount;
	}
	public void setSo_deltainccount(String so_deltainccount) {
		this.so_deltainccount = so_deltainccount;
	}
	public String getSo_abandontime() {
		return so_abandontime;
	}
	public void setSo_abandontime(String so_abandontime) {
		this.so_abandontime = so_abandontime;
	}
	public String getSo_recheckcycleperiod() {
		return so_recheckcycleperiod;
	}
	public int getValidateConnection() {
		return validateConnection;
	}
	public void setValidateConnection(int validateConnection) {
		this.validateConnection = validateConnection;
	}
	public String getSo_syncCoordInterval() {
		return so_syncCoordInterval;
	}
	public void setSo_syncCoordInterval(String so_syncCoordInterval) {
		this.so_syncCoordInterval = so_syncCoordInterval;
	}
	public void setSo_recheckcycleperiod(String so_recheckcycleperiod) {
		this.so_recheckcycleperiod = so_recheckcycleperiod;
	}
	@Override
	public String toString() {
		// Prints every field in declaration order, with null Strings shown as null and ints as
		// digits. For example, a freshly constructed instance prints "PoolInfoBean [state=0,
		// poolname=null, sdb_connection_id=0, ...".
		return "PoolInfoBean [state=" + state + ", poolname=" + poolname
				+ ", sdb_connection_id=" + sdb_connection_id + ", urls="
				+ urls + ", so_maxidenum=" + so_maxidenum
				+ ", co_connecttimeout=" + co_connecttimeout
				+ ", so_maxconnectionnum=" + so_maxconnectionnum
				+ ", co_maxautoconnectretrytime=" + co_maxautoconnectretrytime
				+ ", validateConnection=" + validateConnection
				+ ", so_deltainccount=" + so_deltainccount + ", so_abandontime="
				+ so_abandontime + ", so_recheckcycleperiod="
				+ so_recheckcycleperiod + ", so_syncCoordInterval="
				+ so_syncCoordInterval + ", username=" + username
				+ ", password=" + password + "]";
	}

}
