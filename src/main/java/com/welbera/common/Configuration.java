/*
 * Loads configuration.properties from the classpath once, at class initialization, and serves its
 * keys.
 */
package com.welbera.common;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 读取类路径下的配置文件 configuration.properties
 */
public class Configuration {

	private static final String CONFIG_FILE = "configuration.properties";

	private static final Properties props = new Properties();

	static {
		try (InputStream in = Configuration.class.getClassLoader().getResourceAsStream(CONFIG_FILE)) {
			// If the file is missing, the properties stay empty: get returns null and the
			// two-argument form returns its default.
			if (in != null) {
				props.load(in);
			}
		} catch (IOException e) {
			// A read failure fails class initialization, so every later use of the class errors.
			throw new ExceptionInInitializerError(e);
		}
	}

	public static String get(String key) {
		return props.getProperty(key);
	}

	public static String get(String key, String defaultValue) {
		return props.getProperty(key, defaultValue);
	}
}
