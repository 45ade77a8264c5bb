/*
 * Works out MIME content types in two ways. For a file, it looks up the extension in configuration
 * and appends a charset. For a URL, it connects and reads the Content-Type response header.
 */
package com.welbera.util;

import com.welbera.common.Configuration;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FileMinType {
	private final static Logger log = LoggerFactory
			.getLogger(FileMinType.class);

	// 按扩展名从配置中取类型，未配置时为application/octet-stream
	public static String getMiniType(String extName) {
		// The extension is used as the configuration key exactly as given, including its case.
		return Configuration.get(extName, "application/octet-stream");
	}

	/**
	 * 获取文件格式，并加上编码
	 * 
	 * @param file
	 * @param encoding
	 * @return
	 */
	public static String getFileFormat(File file, String encoding) {
		String fileName = file.getName();
		// Splits on every dot and keeps the last piece: a.tar.gz gives gz, README gives the empty
		// key, and .bashrc gives bashrc. If txt is configured as text/plain, a.txt with UTF-8
		// gives text/plain;charset=UTF-8.
		String[] token = fileName.split("\\.");
		String format = "";
		// 有后缀名
		if (token.length > 1) {
			format = token[token.length - 1];
		} else {
			format = "";
		}

		return getMiniType(format) + ";charset=" + encoding;
	}

	/**
	 * 获取文件的格式
	 * 
	 * @param filePath
	 * @param encoding
	 * @return
	 */
	public static String getFileFormat(String filePath, String encoding) {
		File file = new File(filePath);
		return getFileFormat(file, encoding);
	}

	/**
	 * 通过urlConnection获取文件类型
	 * 
	 * @param c
	 * @return
	 */
	public static String getFileFormatByCooection(URLConnection c) {
		String contentType = null;
		Map<String, List<String>> map = c.getHeaderFields();
		Set<String> set = map.keySet();

		Iterator<String> iterator = set.iterator();
		String key = null;
		String tmp = null;
		while (iterator.hasNext()) {
			key = iterator.next();
			// A value list prints like [text/html; charset=utf-8] and is lower-cased, so the
			// returned type is lower case. Several values come back joined by a comma and a space.
			tmp = map.get(key).toString().toLowerCase();
			log.info(key + "=======" + tmp);
			// HttpURLConnection reports the status line under a null key, hence the null check. If
			// there is no Content-Type header, null is returned.
			if (key != null && key.equalsIgnoreCase("Content-Type")) {
				// 去掉列表toString产生的方括号
				contentType = tmp.substring(1, tmp.lastIndexOf("]"));
				return contentType;
			}

		}
		return contentType;
	}

	/**
	 * 通过URL获取文件类型
	 * 
	 * @param url
	 * @return
	 */
	public static String getFileFormatByUrl(URL url) {
		URLConnection c = null;

		try {
			c = url.openConnection();
			// connect() sends the request so the headers can be read. An IOException is logged and
			// yields an empty string, and an HTTP connection is disconnected in both cases.
			c.connect();

			return getFileFormatByCooection(c);

		} catch (IOException e) {
			log.error("出错", e);
			return "";
		} finally {
			if (c instanceof HttpURLConnection) {
				((HttpURLConnection) c).disconnect();
			}
		}
	}

	/**
	 * 通过URL地址获取文件类型
	 * 
	 * @param urlStr
	 * @return
	 */
	public static String getFileFormatByUrl(String urlStr) {
		try {
			URL url = new URL(urlStr);
			return getFileFormatByUrl(url);
		} catch (IOException e) {
			// A malformed address throws MalformedURLException, which is an IOException, so it
			// also ends in the empty string.
			log.error("出错", e);
		}
		return "";
	}
}
