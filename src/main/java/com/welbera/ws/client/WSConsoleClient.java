/*
 * Builds a JAX-WS proxy for the console service from the WSDL at the given address.
 */
package com.welbera.ws.client;

import com.sun.xml.ws.developer.JAXWSProperties;
import com.welbera.ws.internalapi.SunEcmConsole;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.ws.BindingProvider;
import javax.xml.ws.Service;

/**
 * 控制台web服务客户端
 */
public class WSConsoleClient {

	private static final String NAMESPACE = "http://internalapi.ws.welbera.com/";

	/**
	 * 按服务地址上的WSDL取得控制台服务代理，timeOut(毫秒)作为连接和请求超时
	 */
	public SunEcmConsole getEcmConsoleClient(String url, long timeOut) throws MalformedURLException {
		// Reading the WSDL here is a network call, so an unreachable address fails when the proxy
		// is created, before any request.
		Service service = Service.create(new URL(url + "?wsdl"), new QName(NAMESPACE, "SunEcmConsoleService"));
		SunEcmConsole console = service.getPort(SunEcmConsole.class);
		Map<String, Object> context = ((BindingProvider) console).getRequestContext();
		// Requests then go to url itself, whatever address the WSDL lists.
		context.put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY, url);
		// The timeouts are passed as int milliseconds, so they must fit in an int.
		context.put(JAXWSProperties.CONNECT_TIMEOUT, (int) timeOut);
		context.put(JAXWSProperties.REQUEST_TIMEOUT, (int) timeOut);
		return console;
	}
}
