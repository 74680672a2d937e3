/*
 * Runs as a MyBatis plugin around each Executor.update call, which covers inserts, updates and
 * deletes, and stamps audit fields on the parameter object before the statement runs. A field is
 * touched only when the parameter exposes a property of that name, so other parameters pass
 * through unchanged. ctime is set on inserts only, while mtime, version and ver are handled on
 * every call.
 */
package com.sylalio.framework.mybatis.intercept;

import java.beans.PropertyDescriptor;
import java.util.Properties;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.PropertyUtils;
import org.apache.ibatis.executor.Executor;
import org.apache.ibatis.mapping.MappedStatement;
import org.apache.ibatis.mapping.SqlCommandType;
import org.apache.ibatis.plugin.Interceptor;
import org.apache.ibatis.plugin.Intercepts;
import org.apache.ibatis.plugin.Invocation;
import org.apache.ibatis.plugin.Plugin;
import org.apache.ibatis.plugin.Signature;
import org.joda.time.DateTime;

/**
 * <b>function:</b>拦截 Executor 的 update 方法（插入、更新、删除），
 * 自动填充 ctime、mtime，并递增 version / ver<br>
 * 
 * <p/>
 */
@Intercepts({ @Signature(method = "update", type = Executor.class, args = {MappedStatement.class, Object.class }) })
public class SaveOrUpdateInteceptor implements Interceptor {

	@Override
	public Object intercept(Invocation invocation) throws Throwable {
		MappedStatement mappedStatementObj = (MappedStatement) invocation.getArgs()[0];
		Object paraObj = invocation.getArgs()[1];
		// A null parameter has no properties to fill, so the statement runs unchanged.
		if (paraObj == null) {
			return invocation.proceed();
		}
		SqlCommandType sqlCommandType = (SqlCommandType) PropertyUtils.getProperty(mappedStatementObj, "sqlCommandType");
		if (SqlCommandType.INSERT.equals(sqlCommandType)) {
			PropertyDescriptor ctimeDescriptor = PropertyUtils.getPropertyDescriptor(paraObj, "ctime");
			if (ctimeDescriptor != null) {
				PropertyUtils.setProperty(paraObj, "ctime", DateTime.now());
			}
		}

		// Set for every command type, so a new row gets both ctime and mtime, each from its own
		// now() call.
		PropertyDescriptor utimeDescriptor = PropertyUtils.getPropertyDescriptor(paraObj, "mtime");
		if (utimeDescriptor != null) {
			PropertyUtils.setProperty(paraObj, "mtime", DateTime.now());
		}

		PropertyDescriptor versionDescriptor = PropertyUtils.getPropertyDescriptor(paraObj, "version");
		if (versionDescriptor != null) {
			// A null version is seeded with 0 so the increment below yields 1 instead of failing
			// on toString.
			if (PropertyUtils.getProperty(paraObj, "version") == null) {
				BeanUtils.setProperty(paraObj, "version", 0);
			}
			// Goes through toString so any numeric or string value parses, and is converted back to
			// the property's type, e.g. Long 4 becomes Long 5; a non-numeric value throws
			// NumberFormatException.
			BeanUtils.setProperty(paraObj, "version", Integer.valueOf(PropertyUtils.getProperty(paraObj, "version").toString()) + 1);
		}

		PropertyDescriptor verDescriptor = PropertyUtils.getPropertyDescriptor(paraObj, "ver");
		if (verDescriptor != null) {
			if (PropertyUtils.getProperty(paraObj, "ver") == null) {
				BeanUtils.setProperty(paraObj, "ver", 0);
			}
			// Same rule as version: null becomes 0 and then 1, and 4 becomes 5. A stored value
			// above Integer.MAX_VALUE makes Integer.valueOf throw NumberFormatException.
			BeanUtils.setProperty(paraObj, "ver", Integer.valueOf(PropertyUtils.getProperty(paraObj, "ver").toString()) + 1);
		}

		return invocation.proceed();
	}

	@Override
	public void setProperties(Properties properties) {
	}

	@Override
	public Object plugin(Object target) {
		// Plugin.wrap proxies the target only when it is an Executor, as the @Intercepts signature
		// requires, and returns any other target as it is.
		return Plugin.wrap(target, this);
	}
}
