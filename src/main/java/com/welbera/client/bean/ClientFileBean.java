/*
 * One file of a document part: its local path, protocol, MD5, attributes and optional annotations.
 */
package com.welbera.client.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 文件对象：本地文件路径、协议、文件属性(含FILE_NO)、MD5和批注
 */
@XStreamAlias("FileBean")
public class ClientFileBean {
	/**
	 * This is the local path that MD5Util reads. Beans with no path, such as those naming a stored
	 * file only by FILE_NO, are skipped there.
	 */
	@XStreamAsAttribute
	private String fileName;
	@XStreamAsAttribute
	private String protocol;
	@XStreamAsAttribute
	private String md5Str;
	/**
	 * This map holds index attributes such as TITLE; the query replies also show FILE_NO here.
	 */
	private Map<String, String> otherAtt = new HashMap<String, String>();
	/**
	 * Unlike the map, this list stays null until it is set, so readers must check for null.
	 */
	private List<ClientAnnotationBean> annotations;

	public String getFileName() {
		return fileName;
	}
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	public String getProtocol() {
		return protocol;
	}
	public void setProtocol(String protocol) {
		this.protocol = protocol;
	}
	public String getMd5Str() {
		return md5Str;
	}
	public void setMd5Str(String md5Str) {
		this.md5Str = md5Str;
	}
	public Map<String, String> getOtherAtt() {
		return otherAtt;
	}
	public void setOtherAtt(Map<String, String> otherAtt) {
		this.otherAtt = otherAtt;
	}
	public List<ClientAnnotationBean> getAnnotations() {
		return annotations;
	}
	public void setAnnotations(List<ClientAnnotationBean> annotations) {
		this.annotations = annotations;
	}
}
