/*
 * Turns a project's fee rules into a totals map and derives its collection period in days. getFee
 * asks the fee rule service for payment-moment-1 fees and returns keys "1", "2" and "3" with their
 * sum under "9999"; an absent type counts as zero. getMujiDay counts the days between the bid
 * start and end times. The two services autowire each other through fields.
 */
package com.sylalio.payment.core.service.impl;

import com.sylalio.framework.date.util.DateTimeUtil;
import com.sylalio.payment.core.service.IFeeRuleService;
import com.sylalio.payment.core.service.IFinanceApplyService;
import com.sylalio.payment.table.mapper.FiPrjMapper;
import com.sylalio.payment.table.model.FiPrj;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class FinanceApplyServiceImpl implements IFinanceApplyService {

    @Autowired
    private FiPrjMapper fiPrjMapper;
    @Autowired
    private IFeeRuleService feeRuleService;

    /**
     * 得到本次提取的申请计算详情
     *
     * @param prjId 项目ID
     */
    @Override
    public Map<String, BigDecimal> getFee(Integer prjId) {
        Map<String, BigDecimal> rules = feeRuleService.getLoanFeeListByPrjId(prjId, Byte.valueOf("1"));
        Map<String, BigDecimal> ret = new HashMap<String, BigDecimal>();
        if (rules.isEmpty()) {
            ret.put("1", BigDecimal.ZERO);
            ret.put("2", BigDecimal.ZERO);
            ret.put("3", BigDecimal.ZERO);
            ret.put("9999", BigDecimal.ZERO);
        }
        BigDecimal pt_guanli = BigDecimal.ZERO;
        BigDecimal muji_zhy = BigDecimal.ZERO;
        BigDecimal muji_bzh = BigDecimal.ZERO;
        // The map holds one value per key, so each add runs at most once, and keys outside 1–3 are
        // ignored.
        for (String key : rules.keySet()) {
            if ("1".equals(key)) {
                pt_guanli = pt_guanli.add(rules.get(key));
            } else
                if ("2".equals(key)) {
                    muji_zhy = muji_zhy.add(rules.get(key));
                } else
                    if ("3".equals(key)) {
                        muji_bzh = muji_bzh.add(rules.get(key));
                    }
        }
        ret.put("1", pt_guanli);
        ret.put("2", muji_zhy);
        ret.put("3", muji_bzh);
        // Example: fees of 600.00, 2.20 and 80.000 give a total of 682.200.
        ret.put("9999", pt_guanli.add(muji_zhy).add(muji_bzh));//总计
        return ret;
    }

    /**
     * 根据prjId或者fiPrj得到贷款申请的募集期
     */
    @Override
    public Integer getMujiDay(Integer prjId, FiPrj fiPrj) {
        // A project the caller has already loaded is reused; prjId is only read when fiPrj is
        // null.
        if (fiPrj == null) {
            fiPrj = fiPrjMapper.selectByPrimaryKey(prjId);
            // A project id with no row gives 0 days rather than an error.
            if (fiPrj == null) {
                return 0;
            }
        }
        Integer endTime = fiPrj.getEndBidTime();
        Integer startTime = fiPrj.getStartBidTime();
        // The bid times are epoch seconds, turned into milliseconds for Date. Negative day counts
        // are clamped to 0, and a null bid time throws on unboxing.
        Integer mujiDays = DateTimeUtil.getDaysBetween(new Date(startTime * 1000L), new Date(endTime * 1000L));
        return mujiDays > 0 ? mujiDays : 0;
    }
}
