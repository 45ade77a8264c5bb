/*
 * One document part of a batch: a part name and the files under it, written as a BatchFileBean
 * element.
 */
package com.welbera.client.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

import java.util.ArrayList;
import java.util.List;

/**
 * 文档部件：部件名和其下的文件
 */
@XStreamAlias("BatchFileBean")
public class ClientBatchFileBean {
	@XStreamAsAttribute
	private String filePartName;
	/**
	 * The list starts empty and non-null, so files can be added through getFiles() directly.
	 */
	private List<ClientFileBean> files = new ArrayList<ClientFileBean>();

	public String getFilePartName() {
		return filePartName;
	}
	public void setFilePartName(String filePartName) {
		this.filePartName = filePartName;
	}
	public List<ClientFileBean> getFiles() {
		return files;
	}
	public void setFiles(List<ClientFileBean> files) {
		this.files = files;
	}
}
