/*
 * Builds an ObjectMapper that serializes PageList through XHHPageJsonSerializer, registered in a
 * module when the mapper is constructed.
 */
package com.sylalio.framework.paginator.jackson2;

import com.fasterxml.jackson.core.Version;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.github.miemiedev.mybatis.paginator.domain.PageList;

public class XHHPageJsonMapper extends ObjectMapper {

	private static final long serialVersionUID = 4438254429378275286L;

	public XHHPageJsonMapper() {
		SimpleModule module = new SimpleModule("XHHPageJsonMapper",
				new Version(1, 0, 0, null, null, null));
		// The serializer is handed this mapper while the mapper is still being constructed.
		module.addSerializer(PageList.class,
				new XHHPageJsonSerializer(this));
		registerModule(module);
	}
}
