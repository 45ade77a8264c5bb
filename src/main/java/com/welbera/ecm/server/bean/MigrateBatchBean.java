/*
 * A request for an immediate migration: credentials, a model code and a batch index whose content
 * ID names the batch. Unlike ClientBatchBean, it carries no files.
 */
package com.welbera.ecm.server.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;
import com.welbera.client.bean.ClientBatchIndexBean;

/**
 * 迁移批次：用户信息、内容模型和批次索引对象
 */
@XStreamAlias("MigrateBatchBean")
public class MigrateBatchBean {
	/**
	 * This class uses userName, as ClientHeightQuery does, where ClientBatchBean uses user.
	 */
	@XStreamAsAttribute
	private String userName;
	@XStreamAsAttribute
	private String passWord;
	@XStreamAsAttribute
	private String token;
	@XStreamAsAttribute
	private String modelCode;
	/**
	 * The index starts non-null, so getIndex_Object().setContentID works without setup. In the
	 * tests only the content ID is set.
	 */
	private ClientBatchIndexBean index_Object = new ClientBatchIndexBean();

	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getPassWord() {
		return passWord;
	}
	public void setPassWord(String passWord) {
		this.passWord = passWord;
	}
	public String getToken() {
		return token;
	}
	public void setToken(String token) {
		this.token = token;
	}
	public String getModelCode() {
		return modelCode;
	}
	public void setModelCode(String modelCode) {
		this.modelCode = modelCode;
	}
	public ClientBatchIndexBean getIndex_Object() {
		return index_Object;
	}
	public void setIndex_Object(ClientBatchIndexBean index_Object) {
		this.index_Object = index_Object;
	}
}
