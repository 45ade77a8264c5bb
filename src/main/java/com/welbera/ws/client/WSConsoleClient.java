package com.welbera.ws.client;

import com.sun.xml.ws.developer.JAXWSProperties;
import com.welbera.ws.internalapi.SunEcmConsole;

import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.ws.BindingProvider;
import javax.xml.ws.Service;
import javax.xml.ws.soap.SOAPBinding;

/**
 * 控制台web服务客户端
 */
public class WSConsoleClient {

	private static final String NAMESPACE = "http://internalapi.ws.welbera.com/";

	/**
	 * 取得指定地址的控制台服务代理，timeOut(毫秒)作为连接和请求超时
	 */
	public SunEcmConsole getEcmConsoleClient(String url, long timeOut) {
		QName portName = new QName(NAMESPACE, "SunEcmConsolePort");
		Service service = Service.create(new QName(NAMESPACE, "SunEcmConsoleService"));
		service.addPort(portName, SOAPBinding.SOAP11HTTP_BINDING, url);
		SunEcmConsole console = service.getPort(portName, SunEcmConsole.class);
		Map<String, Object> context = ((BindingProvider) console).getRequestContext();
		context.put(JAXWSProperties.CONNECT_TIMEOUT, (int) timeOut);
		context.put(JAXWSProperties.REQUEST_TIMEOUT, (int) timeOut);
		return console;
	}
}
