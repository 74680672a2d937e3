/*
 * Merges two beans of the same type so that the destination is overwritten only by the source's
 * non-null properties. It does this by first back-filling the source's null properties from the
 * destination, then running a full property copy.
 */
package com.sylalio.framework.bean.util;

import java.beans.PropertyDescriptor;
import java.lang.reflect.InvocationTargetException;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.PropertyUtils;

/**
 * Bean操作类
 *
 */
public class XHHBeanUtils extends BeanUtils {
	
	
	/**
	 * 将orig中值为null的属性先用dest的对应值填充，再将orig的全部属性拷贝到dest，
	 * 即dest只会被orig中不为null的属性覆盖。
	 * 
	 * @param dest 目标类
	 * @param orig 源类
	 * @param <T> 具体类型
	 * 
	 */
    public static <T> void copyNotNullProperties(T dest, T orig) throws IllegalAccessException, InvocationTargetException, NoSuchMethodException{
		if (dest == null) {
            throw new IllegalArgumentException("No destination bean specified");
        }
        if (orig == null) {
            throw new IllegalArgumentException("No origin bean specified");
        }
        PropertyDescriptor[] origDescriptors = PropertyUtils.getPropertyDescriptors(orig);
        if (origDescriptors != null && origDescriptors.length != 0) {
			for (PropertyDescriptor origDescriptor : origDescriptors) {
				Object value = PropertyUtils.getProperty(orig, origDescriptor.getName());
				// The source bean is changed here: a null property takes the destination's current
				// value, so the later full copy writes that same value back.
				if (value == null) {
					Object destValue = PropertyUtils.getProperty(dest, origDescriptor.getName());
					PropertyUtils.setProperty(orig, origDescriptor.getName(), destValue);
				}
			}
        }
        copyProperties(dest, orig);
    }
	
}
