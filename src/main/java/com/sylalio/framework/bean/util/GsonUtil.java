/*
 * Converts JSON text to objects of a given class, and objects to JSON, through one shared Gson
 * instance reused by every call.
 */
package com.sylalio.framework.bean.util;

import com.google.gson.Gson;

/**
 * JSON与Java对象的互相转换（队列消息体）
 */
public class GsonUtil {

	private static final Gson GSON = new Gson();

	private GsonUtil() {
	}

	public static <T> T fromJsonToObj(String json, Class<T> clazz) {
		return GSON.fromJson(json, clazz);
	}

	public static String fromObjToJson(Object obj) {
		return GSON.toJson(obj);
	}
}
