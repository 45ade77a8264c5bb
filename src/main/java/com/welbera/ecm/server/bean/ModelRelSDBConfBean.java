/*
 * Carries, as one mutable bean, the settings that tie a group and model code to a pool, a
 * connection id and a set of collection names, plus a second connection id and collection space
 * used for file data. With its XStream annotations processed, it maps to an element named
 * ModelRelSDBConfBean with scalar fields as attributes. Unlike ModelAndSDBConfigBean, it holds a
 * single PoolInfoBean rather than a list. The two share group_id, model_code, split_cycle and
 * split_cycle_auto under identical names. It defines no toString, so printing it gives Object's
 * default class-name-and-hash form.
 */
package com.welbera.ecm.server.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

@XStreamAlias("ModelRelSDBConfBean")
public class ModelRelSDBConfBean {
	@XStreamAsAttribute
	private int rel_id;
	@XStreamAsAttribute
	private int group_id;
	/**
	 * poolname and sdb_connection_id also exist on PoolInfoBean. Nothing here keeps these copies
	 * in step with poolInfoBean, so whoever fills the bean must set both sides.
	 */
	@XStreamAsAttribute
	private String poolname;
	@XStreamAsAttribute
	private String model_code;
	@XStreamAsAttribute
	private int sdb_connection_id;
	@XStreamAsAttribute
	private String sdb_collectionspace;
	@XStreamAsAttribute
	private String sdb_index_collection;
	@XStreamAsAttribute
	private String sdb_doc_collection;
	@XStreamAsAttribute
    private String sdb_file_collection;
	@XStreamAsAttribute
    private String split_cycle;
	@XStreamAsAttribute
    private int split_cycle_auto;
	/**
	 * XStream uses the field name as the attribute name when no alias is given, so this attribute
	 * is spelled SDB_FILE_CONNECTION_ID in upper case, unlike its lower-case neighbours.
	 */
	@XStreamAsAttribute
	private int SDB_FILE_CONNECTION_ID;
	@XStreamAsAttribute
	private String SDB_FILE_COLLECTIONSPACE;

	/**
	 * Held by reference: the getter returns the stored object and the setter keeps the caller's
	 * instance, so changes made through either are shared.
	 */
	@XStreamAsAttribute
    private PoolInfoBean poolInfoBean;
	
	public int getRel_id() {
		return rel_id;
	}
	public void setRel_id(int rel_id) {
		this.rel_id = rel_id;
	}
	public int getGroup_id() {
		return group_id;
	}
	public void setGroup_id(int group_id) {
		this.group_id = group_id;
	}
	public String getModel_code() {
		return model_code;
	}
	public void setModel_code(String model_code) {
		this.model_code = model_code;
	}
	public int getSdb_connection_id() {
		return sdb_connection_id;
	}
	public void setSdb_connection_id(int sdb_connection_id) {
		this.sdb_connection_id = sdb_connection_id;
	}
	public String getSdb_collectionspace() {
		return sdb_collectionspace;
	}
	public void setSdb_collectionspace(String sdb_collectionspace) {
		this.sdb_collectionspace = sdb_collectionspace;
	}
	public String getSdb_index_collection() {
		return sdb_index_collection;
	}
	public void setSdb_index_collection(String sdb_index_collection) {
		this.sdb_index_collection = sdb_index_collection;
	}
	public String getSdb_doc_collection() {
		return sdb_doc_collection;
	}
	public void setSdb_doc_collection(String sdb_doc_collection) {
		this.sdb_doc_collection = sdb_doc_collection;
	}
	public String getSdb_file_collection() {
		return sdb_file_collection;
	}
	public void setSdb_file_collection(String sdb_file_collection) {
		this.sdb_file_collection = sdb_file_collection;
	}
	public String getSplit_cycle() {
		return split_cycle;
	}
	public void setSplit_cycle(String split_cycle) {
		this.split_cycle = split_cycle;
	}
	public int getSplit_cycle_auto() {
		return split_cycle_auto;
	}
	public void setSplit_cycle_auto(int split_cycle_auto) {
		this.split_cycle_auto = split_cycle_auto;
	}
	public int getSDB_FILE_CONNECTION_ID() {
		return SDB_FILE_CONNECTION_ID;
	}
	public void setSDB_FILE_CONNECTION_ID(int sDB_FILE_CONNECTION_ID) {
		// No this. is needed here. The parameter sDB_FILE_CONNECTION_ID differs from the field
		// only in case, and Java names are case-sensitive, so the bare name refers to the field.
		SDB_FILE_CONNECTION_ID = sDB_FILE_CONNECTION_ID;
	}
	public String getSDB_FILE_COLLECTIONSPACE() {
		return SDB_FILE_COLLECTIONSPACE;
	}
	public void setSDB_FILE_COLLECTIONSPACE(String sDB_FILE_COLLECTIONSPACE) {
		SDB_FILE_COLLECTIONSPACE = sDB_FILE_COLLECTIONSPACE;
	}
	public String getPoolname() {
		return poolname;
	}
	public void setPoolname(String poolname) {
		this.poolname = poolname;
	}
	
	public PoolInfoBean getPoolInfoBean() {
		return poolInfoBean;
	}
	public void setPoolInfoBean(PoolInfoBean poolInfoBean) {
		this.poolInfoBean = poolInfoBean;
	}
}
