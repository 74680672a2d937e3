package com.sylalio.framework.paginator.jackson2;

import com.github.miemiedev.mybatis.paginator.jackson2.PageListJsonSerializer;

/**
 * Writes a PageList with its paginator (totalCount, totalPages, page, limit) and its rows,
 * through the given mapper.
 */
public class XHHPageJsonSerializer extends PageListJsonSerializer {

	/**
	 * Only the parent constructor runs; all output comes from PageListJsonSerializer.
	 */
	public XHHPageJsonSerializer(XHHPageJsonMapper mapper) {
		super(mapper);
	}
}
