/*
 * Builds the ConfigBean once, when the class loads, from configuration.properties, and hands out
 * that single instance.
 */
package com.welbera.initialization;

import com.welbera.common.Configuration;

/**
 * 加载配置文件中的系统配置
 */
public class LoadConfigFile {

	private static final LoadConfigFile instance = new LoadConfigFile();

	private final ConfigBean configBean = new ConfigBean();

	private LoadConfigFile() {
		// Only "true", in any letter case, turns the switch on; a missing key or any other text
		// leaves it off.
		configBean.setOpenChanageIp(Boolean.parseBoolean(Configuration.get("openChanageIp", "false")));
	}

	public static LoadConfigFile getInstance() {
		return instance;
	}

	public ConfigBean getConfigBean() {
		return configBean;
	}
}
