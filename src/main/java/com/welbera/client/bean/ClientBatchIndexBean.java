/*
 * The index of a batch: content ID and file count as attributes, plus custom index attributes in a
 * map. Both ClientBatchBean and MigrateBatchBean use it.
 */
package com.welbera.client.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

import java.util.HashMap;
import java.util.Map;

/**
 * 批次索引对象：内容ID、文件数和索引属性
 */
@XStreamAlias("BatchIndexBean")
public class ClientBatchIndexBean {
	@XStreamAsAttribute
	private String contentID;
	/**
	 * The count is kept as text. In the tests an amount of 3 on a two-file batch fails the upload,
	 * and an unset amount is stored as 2.
	 */
	@XStreamAsAttribute
	private String amount;
	private Map<String, String> customMap = new HashMap<String, String>();

	public String getContentID() {
		return contentID;
	}
	public void setContentID(String contentID) {
		this.contentID = contentID;
	}
	public String getAmount() {
		return amount;
	}
	public void setAmount(String amount) {
		this.amount = amount;
	}
	public Map<String, String> getCustomMap() {
		return customMap;
	}
	public void setCustomMap(Map<String, String> customMap) {
		this.customMap = customMap;
	}
}
