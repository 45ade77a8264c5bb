/*
 * STAND-IN, not the real console: the console web service's getToken, published by
 * ContentServerStub. Its tokens are accepted by the content-server stand-in too.
 */
package com.welbera.stub;

import com.welbera.ws.internalapi.SunEcmConsole;

import javax.jws.WebService;

@WebService(endpointInterface = "com.welbera.ws.internalapi.SunEcmConsole",
		serviceName = "SunEcmConsoleService", portName = "SunEcmConsolePort",
		targetNamespace = "http://internalapi.ws.welbera.com/")
public class ConsoleStub implements SunEcmConsole {

	private final ContentServerStub server;

	public ConsoleStub(ContentServerStub server) {
		this.server = server;
	}

	@Override
	public String getToken(String tokenCheckValue, String userName, String operationCode) {
		if (!server.get("checkValue").equals(tokenCheckValue)) {
			return ContentServerStub.FAIL + "token check value is wrong";
		}
		return server.newToken(userName);
	}
}
