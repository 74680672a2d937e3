/*
 * A service-layer exception built on XHHRuntimeException, carrying a message and optionally the
 * underlying cause.
 */
package com.sylalio.framework.exception;

/**
 * service异常类型
 *
 */
public class ServiceException extends XHHRuntimeException {

	private static final long serialVersionUID = 3305873651297284405L;

	public ServiceException(String message){
		super(message);
	}
	
	public ServiceException(String message, Throwable cause){
		super(message, cause);
	}

}
