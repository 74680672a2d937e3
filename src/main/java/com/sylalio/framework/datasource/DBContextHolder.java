/*
 * Gives each thread its own data source name through a ThreadLocal; a thread that never stored one
 * reads null.
 */
package com.sylalio.framework.datasource;

/**
 * 当前线程选用的数据源名称；为空时使用默认数据源
 */
public class DBContextHolder {

    private static final ThreadLocal<String> DB_TYPE = new ThreadLocal<String>();

    public static String getDBType() {
        return DB_TYPE.get();
    }
}
