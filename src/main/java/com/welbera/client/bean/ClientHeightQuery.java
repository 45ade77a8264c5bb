/*
 * Search conditions for heightQuery: credentials under userName rather than user, a model code,
 * and attribute conditions in customMap. In the tests, setting TITLE to one value returns, as a
 * list, only the batches of that model that have that title.
 */
package com.welbera.client.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

import java.util.HashMap;
import java.util.Map;

/**
 * 高级查询条件：用户信息、内容模型和索引属性条件
 */
@XStreamAlias("HeightQuery")
public class ClientHeightQuery {
	@XStreamAsAttribute
	private String userName;
	@XStreamAsAttribute
	private String passWord;
	@XStreamAsAttribute
	private String token;
	@XStreamAsAttribute
	private String modelCode;
	/**
	 * Each entry is an index attribute name and the value to match. The map starts empty and
	 * non-null.
	 */
	private Map<String, String> customMap = new HashMap<String, String>();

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
	public Map<String, String> getCustomMap() {
		return customMap;
	}
	public void setCustomMap(Map<String, String> customMap) {
		this.customMap = customMap;
	}
}
