/*
 * Unchecked exception thrown for every request-validation failure; ValidateFilter catches exactly
 * this type to answer with HTTP 403 instead of passing the request on.
 */
package com.sylalio.framework.exception;

/**
 * 请求验证异常类型
 *
 */
public class XhhHttpClientException extends XHHRuntimeException {

	private static final long serialVersionUID = -3991528100254102658L;

	public XhhHttpClientException() {
		super();
	}

	public XhhHttpClientException(String message) {
		super(message);
	}

	public XhhHttpClientException(Throwable throwable) {
		super(throwable);
	}

	public XhhHttpClientException(String message, Throwable cause) {
		super(message, cause);
	}

}
