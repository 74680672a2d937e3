package com.sylalio.framework.controll;

/**
 * springMVC基类
 *
 */
public class BaseControll {
}
