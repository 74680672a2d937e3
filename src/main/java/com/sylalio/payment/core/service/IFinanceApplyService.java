package com.sylalio.payment.core.service;

import com.sylalio.payment.table.model.FiPrj;

import java.math.BigDecimal;
import java.util.Map;

/**
 * Project finance queries: named fee amounts for a project id, plus getMujiDay, which takes both
 * the id and a FiPrj.
 */
public interface IFinanceApplyService {


    public Map<String, BigDecimal> getFee(Integer prjId);

    public Integer getMujiDay(Integer prj_id, FiPrj prj);


}
