/*
 * Base unchecked exception, extended by the controller and request-validation exceptions; the
 * Throwable constructor lets a checked cause be rethrown without a throws clause.
 */
package com.sylalio.framework.exception;

/**
 * 将异常全部转为运行时异常
 *
 */
public class XHHRuntimeException extends RuntimeException {

	private static final long serialVersionUID = -7589169628360637566L;

	public XHHRuntimeException(){
		super();
	}
	
	public XHHRuntimeException(String message){
		super(message);
	}
	
	public XHHRuntimeException(Throwable throwable){
		super(throwable);
	}
	
	public XHHRuntimeException(String message, Throwable cause){
		super(message,cause);
	}

}
