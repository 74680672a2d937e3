/*
 * Routes each connection request to the target data source chosen by the lookup key that
 * DBContextHolder currently holds.
 */
package com.sylalio.framework.datasource;

import org.springframework.jdbc.datasource.lookup.AbstractRoutingDataSource;

public class DynamicDataSource extends AbstractRoutingDataSource {

    /**
     * Spring提供AbstractRoutingDataSource作为DataSource中间层，
     *
     * 来实现DataSource的切换，我们也只需要继承这个类，并且实现其中的determineCurrentLookupKey方法
     *
     */

    @Override
    protected Object determineCurrentLookupKey() {
        return DBContextHolder.getDBType();
    }
}
