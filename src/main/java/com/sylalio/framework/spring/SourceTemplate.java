package com.sylalio.framework.spring;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

/**
 * Gives static access to the beans of the running Spring context; the context sets itself here
 * when it creates this bean.
 */
public class SourceTemplate implements ApplicationContextAware {

	/**
	 * Static, and set only when Spring calls setApplicationContext. A getBean call made before
	 * that throws NullPointerException.
	 */
	private static ApplicationContext context;

	@Override
	public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
		context = applicationContext;
	}

	public static Object getBean(String name) {
		return context.getBean(name);
	}

	public static <T> T getBean(Class<T> type) {
		// Spring throws if no bean, or more than one bean, matches the type.
		return context.getBean(type);
	}
}
