/*
 * Checked exception the client throws, with an optional integer code that stays 0 when only a
 * message is given.
 */
package com.welbera.exception;

/**
 * 内容管理异常，可带错误代码
 */
public class SunECMException extends Exception {

	private static final long serialVersionUID = 1L;

	private int code;

	public SunECMException(String msg) {
		super(msg);
	}

	public SunECMException(int code, String msg) {
		super(msg);
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
