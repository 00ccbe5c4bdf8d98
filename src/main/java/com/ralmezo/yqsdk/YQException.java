/*
 * Checked exception that carries an integer error code alongside its message, read back through
 * getErrorCode.
 */
package com.ralmezo.yqsdk;

/**
 * SDK异常，错误码见 YQErrorCode
 */
public class YQException extends Exception {
	private static final long serialVersionUID = 1L;

	private int errorCode;

	public YQException(String message, int errorCode) {
		super(message);
		this.errorCode = errorCode;
	}

	public int getErrorCode() {
		return errorCode;
	}
}
