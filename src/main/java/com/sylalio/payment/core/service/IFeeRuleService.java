package com.sylalio.payment.core.service;

import java.math.BigDecimal;
import java.util.HashMap;

public interface IFeeRuleService {

    /**
     * Returns fees keyed by name for a project; payMoment selects the fee set.
     */
    public HashMap<String, BigDecimal> getLoanFeeListByPrjId(Integer prjId, Byte payMoment);
}
