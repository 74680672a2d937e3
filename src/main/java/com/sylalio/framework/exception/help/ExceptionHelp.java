/*
 * Static helpers that always throw, wrapping a message and an optional cause in a controller or
 * service exception so callers can fail in one statement.
 */
package com.sylalio.framework.exception.help;

import com.sylalio.framework.exception.ControllException;
import com.sylalio.framework.exception.ServiceException;

public class ExceptionHelp {

	/**
	 * The private constructor keeps this holder of static methods from being instantiated.
	 */
	private ExceptionHelp(){}
	
	public static void throwControllException(String message){
		throw new ControllException(message);
	}
	
	public static void throwServiceException(String message){
		throw new ServiceException(message);
	}
	
	public static void throwControllException(String message, Throwable cause){
		throw new ControllException(message,cause);
	}
	
	public static void throwServiceException(String message, Throwable cause){
		throw new ServiceException(message, cause);
	}
}
