/*
 * Carries one batch: its credentials, an index object holding the content ID, and document parts
 * holding files. The client jobs send it as XML under the BatchBean element. The tests send either
 * a user and password or a token alone. They add checkToken after checkOut for a manual update or
 * a checkIn.
 */
package com.welbera.client.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户端批次对象：用户信息、索引对象和文档部件集合
 */
@XStreamAlias("BatchBean")
public class ClientBatchBean {
	@XStreamAsAttribute
	private String user;
	@XStreamAsAttribute
	private String passWord;
	/**
	 * In the tests a request authenticates with only this field set, and user and password left
	 * null.
	 */
	@XStreamAsAttribute
	private String token;
	@XStreamAsAttribute
	private String PASSWD;
	/**
	 * This is the token from a checkOut reply; update without auto check-out and checkIn need it.
	 */
	@XStreamAsAttribute
	private String checkToken;
	@XStreamAsAttribute
	private String modelCode;
	/**
	 * Both fields start non-null, so callers can chain getIndex_Object().setContentID or add parts
	 * at once. A setter can still put null here.
	 */
	private ClientBatchIndexBean index_Object = new ClientBatchIndexBean();
	private List<ClientBatchFileBean> document_Objects = new ArrayList<ClientBatchFileBean>();

	public String getUser() {
		return user;
	}
	public void setUser(String user) {
		this.user = user;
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
	public String getPASSWD() {
		return PASSWD;
	}
	public void setPASSWD(String pASSWD) {
		PASSWD = pASSWD;
	}
	public String getCheckToken() {
		return checkToken;
	}
	public void setCheckToken(String checkToken) {
		this.checkToken = checkToken;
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
	public List<ClientBatchFileBean> getDocument_Objects() {
		return document_Objects;
	}
	public void setDocument_Objects(List<ClientBatchFileBean> document_Objects) {
		this.document_Objects = document_Objects;
	}
}
