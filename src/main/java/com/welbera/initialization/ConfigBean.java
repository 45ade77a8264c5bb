/*
 * Holds the one system switch, whether IP conversion is on; it is false by default.
 */
package com.welbera.initialization;

/**
 * 系统配置
 */
public class ConfigBean {

	/** 是否开启ip转换 */
	private boolean openChanageIp;

	public boolean isOpenChanageIp() {
		return openChanageIp;
	}

	public void setOpenChanageIp(boolean openChanageIp) {
		this.openChanageIp = openChanageIp;
	}
}
