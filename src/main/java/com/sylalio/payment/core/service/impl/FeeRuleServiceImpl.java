/*
 * Computes a project's loan fees from its guarantor's fee rules. It loads the project, takes its
 * collection period from the finance apply service, and reads the term, term unit, demand amount
 * and year rate. It then selects the rules for the given payment moment with pay object 1 and
 * prices each rule by its compute type. The results come back under keys "1", "2" and "3".
 */
package com.sylalio.payment.core.service.impl;

import com.sylalio.framework.exception.help.ExceptionHelp;
import com.sylalio.payment.core.query.mapper.FiGuarantorFeeRuleQueryMapper;
import com.sylalio.payment.core.service.IFeeRuleService;
import com.sylalio.payment.core.service.IFinanceApplyService;
import com.sylalio.payment.table.mapper.FiPrjMapper;
import com.sylalio.payment.table.model.FiGuarantorFeeRule;
import com.sylalio.payment.table.model.FiPrj;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class FeeRuleServiceImpl implements IFeeRuleService {

    @Autowired
    private FiPrjMapper fiPrjMapper;
    @Autowired
    private IFinanceApplyService financeApplyService;
    @Autowired
    private FiGuarantorFeeRuleQueryMapper fiGuarantorFeeRuleQueryMapper;


    /**
     * 根据prjId得到费用结构表
     *
     * @return 返回的Key为：
     * 1平台管理费；
     * 2募集期自律基金；
     * <p>
     * 3到款自律基金
     */
    @Override
    public HashMap<String, BigDecimal> getLoanFeeListByPrjId(Integer prjId, Byte payMoment) {

        // A missing project makes getMujiDay return 0, and the next line then throws a
        // NullPointerException.
        FiPrj fiPrj = fiPrjMapper.selectByPrimaryKey(prjId);
        Integer collectionTerm = financeApplyService.getMujiDay(prjId, fiPrj);//募集期
        Integer timeLimit = fiPrj.getTimeLimit();//贷款周期
        String timeLimitUnit = fiPrj.getTimeLimitUnit();//贷款期限单位
        BigDecimal money = fiPrj.getDemandAmount();
        // Pay object is fixed at 1, so only the last two query branches can run, chosen by whether
        // payMoment is null.
        List<FiGuarantorFeeRule> fiGuarantorFeeRules = this.getFeeRuleByGuarantorId(fiPrj.getGuarantorId(), payMoment, Byte.valueOf("1"));
        HashMap<String, BigDecimal> ret = new HashMap<String, BigDecimal>();
        if (fiGuarantorFeeRules == null || fiGuarantorFeeRules.isEmpty()) {
            return ret;
        }
        for (FiGuarantorFeeRule fiGuarantorFeeRule : fiGuarantorFeeRules) {
            //1专款专用(按月计费)
            if (Byte.valueOf("1").equals(fiGuarantorFeeRule.getComputeType())) {
                // The rule's rate is a percentage, so 12 becomes 0.12; dividing by 100 or 1000
                // always terminates, so divide without a scale cannot throw here.
                BigDecimal fee = computeFee(money, fiGuarantorFeeRule.getFeeRate().divide(BigDecimal.valueOf(100)), timeLimit, timeLimitUnit, fiGuarantorFeeRule.getComputeType());
                // Each put replaces an earlier rule of the same type, so the map holds at most
                // three entries.
                ret.put("1", fee);
            } else
                //2募集资金自律基金(金额*年化收益率/1000) / 365*天数
                if (Byte.valueOf("2").equals(fiGuarantorFeeRule.getComputeType())) {
                    // Type 2 uses the project's year rate per mille, scaled by the collection
                    // days; the empty unit string is not read for this type.
                    BigDecimal fee = computeFee(money, fiPrj.getYearRate().divide(BigDecimal.valueOf(1000)), collectionTerm, "", fiGuarantorFeeRule.getComputeType());
                    ret.put("2", fee);
                } else
                    //3到款资金自律基金(金额*年化收益率/1000)
                    if (Byte.valueOf("3").equals(fiGuarantorFeeRule.getComputeType())) {
                        BigDecimal fee = computeFee(money, fiPrj.getYearRate().divide(BigDecimal.valueOf(1000)), null, null, fiGuarantorFeeRule.getComputeType());
                        ret.put("3", fee);
                    }
        }
        return ret;
    }

    /**
     * 根据guarantorId查出相应的费用描述表
     */
    private List<FiGuarantorFeeRule> getFeeRuleByGuarantorId(Integer guarantorId, Byte payMoment, Byte payObject) {
        // A project with no guarantor is rejected before any query runs.
        if (guarantorId == null) {
            ExceptionHelp.throwServiceException("系统异常：请输入担保结构Id！");
        }
        List<FiGuarantorFeeRule> fiGuarantorFeeRules = new ArrayList<FiGuarantorFeeRule>();
        if (payMoment == null && payObject == null) {
            fiGuarantorFeeRules = fiGuarantorFeeRuleQueryMapper.selectByGuarantorId(guarantorId);
        } else if (payMoment != null && payObject == null) {
            fiGuarantorFeeRules = fiGuarantorFeeRuleQueryMapper.selectByGuarantorIdAndFeeType(guarantorId, payMoment);
        } else if (payMoment == null && payObject != null) {
            fiGuarantorFeeRules = fiGuarantorFeeRuleQueryMapper.selectByGuarantorIdAndRank(guarantorId, payObject);
        } else if (payMoment != null && payObject != null) {
            fiGuarantorFeeRules = fiGuarantorFeeRuleQueryMapper.selectByGuarantorIdAndFeeTypeAndRank(guarantorId, payObject, payMoment);
        }

        return fiGuarantorFeeRules;
    }

    /**
     * 公式：
     * 1）1专款专用(按月计费)：金额*比率/12 * 借款期限
     * 2）2募集资金自律基金(金额*年化收益率/1000) / 365*天数
     * 3）3到款资金自律基金(金额*年化收益率/1000)
     */
    private BigDecimal computeFee(BigDecimal financeAmount, BigDecimal fee_rate, Integer timeLimit, String timeLimitUnit, Byte computeType) {

        // The fee stays zero for type 1 when the unit is neither "month" nor "day", and for any
        // unknown compute type.
        BigDecimal fee = BigDecimal.ZERO;
        //1专款专用(按月计费)
        if (Byte.valueOf("1").equals(computeType)) {
            if ("month".equals(timeLimitUnit)) {
                // Divides by 12 at scale 2 with rounding mode 0 (ROUND_UP, away from zero) before
                // multiplying by the term, so rounding applies to the monthly amount. Example:
                // 10000 × 0.12 / 12 = 100.00, and over 6 months that gives 600.00.
                fee = financeAmount.multiply(fee_rate).divide(BigDecimal.valueOf(12), 2, 0).multiply(BigDecimal.valueOf(timeLimit));
            }
            if ("day".equals(timeLimitUnit)) {
                // Day terms use a 365-day year: 10000 × 0.12 / 365 = 3.2876… rounds up to 3.29,
                // and over 30 days that gives 98.70.
                fee = financeAmount.multiply(fee_rate).divide(BigDecimal.valueOf(365), 2, 0).multiply(BigDecimal.valueOf(timeLimit));
            }
        }
        //2募集资金自律基金(金额*年化收益率/1000)
        if (Byte.valueOf("2").equals(computeType)) {
            // Example: 10000 × 0.008 = 80, and 80 / 365 rounds up to 0.22; over 10 collection days
            // that gives 2.20.
            fee = financeAmount.multiply(fee_rate).divide(BigDecimal.valueOf(365), 2, 0).multiply(BigDecimal.valueOf(timeLimit));
        }
        //3到款资金自律基金(金额*年化收益率/1000)
        if (Byte.valueOf("3").equals(computeType)) {
            // No rounding is applied, so the result's scale is the sum of the operands' scales.
            fee = financeAmount.multiply(fee_rate);
        }
        return fee;
    }

}
