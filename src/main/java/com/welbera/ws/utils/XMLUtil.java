/*
 * Turns an annotated bean into XML with XStream, using a name coder that keeps underscores single.
 */
package com.welbera.ws.utils;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.naming.NameCoder;
import com.thoughtworks.xstream.io.xml.XmlFriendlyNameCoder;
import com.thoughtworks.xstream.io.xml.XppDriver;

/**
 * 对象与xml的转换
 */
public class XMLUtil {

	/** 字段名中的下划线原样写出 */
	public static final NameCoder NAME_CODER = new XmlFriendlyNameCoder("_-", "_");

	/**
	 * 按对象上的XStream注解把对象转换为xml
	 */
	public static String bean2XML(Object bean) {
		// A new XStream is made on each call and picks up the bean class's aliases, so no state is
		// shared between calls.
		XStream xstream = new XStream(new XppDriver(NAME_CODER));
		xstream.processAnnotations(bean.getClass());
		return xstream.toXML(bean);
	}
}
