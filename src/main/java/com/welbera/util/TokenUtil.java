/*
 * Stamps the caller's IP as a CLIENT_IP attribute on the root element of a request XML, given
 * either directly or under the XML key of a map.
 */
package com.welbera.util;

import java.util.Map;

import org.apache.commons.io.input.CharSequenceInputStream;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.io.SAXReader;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.xml.sax.SAXException;

/**
 *
 *  修改服务端环境中生成的Token的工具类
 * 
 *
 */
public class TokenUtil {
	
	private static final Logger log = LoggerFactory.getLogger(TokenUtil.class);
	
	/**
	 * Text that contains neither BatchBean nor BatchDownBean comes back unchanged. Otherwise the
	 * result is the serialized root element alone, so any XML declaration is dropped.
	 */
	public static String addClientIp(String xml, String clientIp) throws DocumentException {
		if(!xml.contains("BatchBean") && !xml.contains("BatchDownBean")){
			log.warn("May be a bad xml :" + xml);
			return xml;
		}
		
		SAXReader reader = new SAXReader();
		// 禁止DOCTYPE声明，防止外部实体注入
		try {
			// If the parser rejects this feature, only a warning is logged and parsing goes on.
			reader.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		} catch (SAXException e) {
			log.warn("Disable doctype declaration get a exception", e);
		}
		
		Document document = reader.read(new CharSequenceInputStream(xml,"utf-8"));
		
		document.getRootElement().addAttribute("CLIENT_IP", clientIp);
		
		return document.getRootElement().asXML();
	}
	
	/**
	 * A map without an XML entry is left untouched, and on a parse failure the map keeps its
	 * original XML.
	 */
	public static void addClientIp(Map<String,String> map,String clientIp){
		String xml = map.get("XML");
		if(xml != null){
			try {
				String newXml = addClientIp(xml,clientIp);
				map.put("XML", newXml);
			}
			catch (DocumentException e) {
				log.warn("Add clientIp to xml get a exception", e);
			}
		}
	}
	
}
