/*
 * Unchecked exception for controller-layer failures, adding nothing beyond the message and cause
 * constructors of XHHRuntimeException.
 */
package com.sylalio.framework.exception;

/**
 * controll异常类型
 *
 */
public class ControllException extends XHHRuntimeException {

	private static final long serialVersionUID = -8205573723309228090L;

	public ControllException(){
		super();
	}
	
	public ControllException(String message){
		super(message);
	}
	
	public ControllException(String message, Throwable cause){
		super(message, cause);
	}

}
