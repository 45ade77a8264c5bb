package com.welbera.ws.internalapi;

import javax.jws.WebParam;
import javax.jws.WebService;

/**
 * 控制台web服务接口
 */
@WebService
public interface SunEcmConsole {

	/**
	 * 获取令牌
	 */
	String getToken(@WebParam(name = "tokenCheckValue") String tokenCheckValue,
			@WebParam(name = "userName") String userName,
			@WebParam(name = "operationCode") String operationCode);
}
