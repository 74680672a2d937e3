/*
 * Provides one shared Jackson ObjectMapper whose string write and typed read calls report failures
 * through ExceptionHelp as a service exception rather than as a checked exception.
 */
package com.sylalio.framework.json.util;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sylalio.framework.exception.help.ExceptionHelp;

import java.io.IOException;

public class SimpleJsonUtil extends ObjectMapper {

	private static final long serialVersionUID = -7977850308275379755L;

	/**
	 * Created eagerly when the class loads; every caller of getSimpleJsonUtilIns gets this same
	 * mapper, so any configuration change made on it affects all of them.
	 */
	private static SimpleJsonUtil ins = new SimpleJsonUtil();
	
	private SimpleJsonUtil() {
		super();
	}
	
	public static SimpleJsonUtil getSimpleJsonUtilIns() {
		return ins;
	}

	/*
	 * Wraps the checked Jackson exception into a service exception.
	 */
	@Override
	public String writeValueAsString(Object value) {
		try {
			return super.writeValueAsString(value);
		} catch (JsonProcessingException e) {
			ExceptionHelp.throwServiceException("Java对象转换为json字符串的出现异常", e);
		}
		// Reached only if throwServiceException returns without throwing.
		return null;
	}

	/*
	 * Wraps the checked Jackson exception into a service exception.
	 */
	@Override
	public <T> T readValue(String content, Class<T> valueType) {
		try {
			return super.readValue(content, valueType);
		} catch (IOException e) {
			ExceptionHelp.throwServiceException("json字符串转换为Java对象时出现异常", e);
		}
		return null;
	}

}
