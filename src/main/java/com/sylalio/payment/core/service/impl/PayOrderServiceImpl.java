/*
 * Creates payment order records and hands the balance and fee work for them to the pay-account and
 * cashout services. rollout and getPayOrder refuse an external order number already recorded for
 * the same api id, then insert a new order for the user's own account; only rollout goes on to
 * move money. directPayOrder validates a PayBean, inserts an order in direct-pay status and debits
 * through payAccountService.outComing. payOrder turns an existing frozen order into a paid one and
 * calls payAccountService.pay. Both add a payee entry, and a platform fee entry when the fee is
 * above zero, to the caller's queList, which collects entries across calls.
 */
package com.sylalio.payment.core.service.impl;

import com.sylalio.framework.bean.util.DigitalUtil;
import com.sylalio.framework.exception.help.ExceptionHelp;
import com.sylalio.framework.validator.util.DataValidator;
import com.sylalio.payment.common.constant.PaymentConstant;
import com.sylalio.payment.common.redis.service.INumberGenerator;
import com.sylalio.payment.core.bean.PayBean;
import com.sylalio.payment.core.query.mapper.FiPayOrderQueryMapper;
import com.sylalio.payment.core.query.mapper.FiUserBonusFreezeQueryMapper;
import com.sylalio.payment.core.query.mapper.FiUserChannelExtQueryMapper;
import com.sylalio.payment.core.service.ICashoutApplyService;
import com.sylalio.payment.core.service.IPayAccountService;
import com.sylalio.payment.core.service.IPayOrderService;
import com.sylalio.payment.core.service.IPayService;
import com.sylalio.payment.core.service.IUserAccountSummaryService;
import com.sylalio.payment.table.mapper.FiAdminActionLogMapper;
import com.sylalio.payment.table.mapper.FiPayOrderMapper;
import com.sylalio.payment.table.mapper.FiPrjExtMapper;
import com.sylalio.payment.table.mapper.FiPrjOrderMapper;
import com.sylalio.payment.table.mapper.FiUserAccountMapper;
import com.sylalio.payment.table.mapper.FiUserMapper;
import com.sylalio.payment.table.model.FiPayOrder;
import com.sylalio.payment.table.model.FiPrjOrder;
import com.sylalio.payment.table.model.FiUser;
import com.sylalio.payment.table.model.FiUserAccount;
import com.sylalio.payment.table.model.FiUserBonusFreeze;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

@Service
public class PayOrderServiceImpl implements IPayOrderService {
    /**
     * Supplies order numbers through recordNoGen(prefix, 8); each order in this class gets its
     * number before insert.
     */
    @Autowired
    private INumberGenerator numberGenerator;

    @Autowired
    private IPayAccountService payAccountService;

    @Autowired
    private ICashoutApplyService cashoutApplyService;

    @Autowired
    private IUserAccountSummaryService userAccountSummaryService;

    /**
     * Used both to count orders by external order number plus api id for duplicate checks, and to
     * load an order through the ForUpdate lookup in payOrder.
     */
    @Autowired
    private FiPayOrderQueryMapper fiPayOrderQueryMapper;

    @Autowired
    private FiUserAccountMapper fiUserAccountMapper;

    @Autowired
    private FiPayOrderMapper fiPayOrderMapper;

    @Autowired
    private FiUserMapper fiUserMapper;

    @Autowired
    private FiPrjOrderMapper fiPrjOrderMapper;

    @Autowired
    private FiUserChannelExtQueryMapper fiUserChannelExtQueryMapper;

    @Autowired
    private FiAdminActionLogMapper fiAdminActionLogMapper;

    @Autowired
    private FiPrjExtMapper fiPrjExtMapper;

    @Autowired
    private FiUserBonusFreezeQueryMapper fiUserBonusFreezeQueryMapper;

    @Resource
    private IPayService payService;

    /**
     * Records a transfer-out order in allot status, then asks payAccountService to move the money
     * with the new order's id.
     */
    @Override
    public FiPayOrder rollout(int uid,String outOrderNo,BigDecimal money,String desc,String apiId){
        // An empty api id falls back to the default, so the duplicate check and the stored apiId
        // use the same value.
        if (StringUtils.isEmpty(apiId)) {
            apiId = PaymentConstant.DEFAULT_API_ID;
        }
        // money.toString() must pass DataValidator.isNum1; a null amount is refused before any
        // query runs.
        if (money == null || !DataValidator.isNum1(money.toString())) {
            ExceptionHelp.throwServiceException("操作失败，参数异常");
        }

        // A count above zero means this external order number was already recorded under this api
        // id, so a repeated request is refused instead of creating a second order.
        int recCount = fiPayOrderQueryMapper.findByOutOrderNoAndApiId(outOrderNo, DigitalUtil.getIntegerVal(apiId));
        if (recCount > 0) {
            ExceptionHelp.throwServiceException("操作失败，该订单已经处理过了");
        }

        FiUser fiUser = fiUserMapper.selectByPrimaryKey(uid);

        // The user's account row must exist; the order is for the user's own account, so uid is
        // also used as payee, merchant and object id below.
        FiUserAccount fiUserAccount = fiUserAccountMapper.selectByPrimaryKey(uid);
        if (fiUserAccount == null) {
            ExceptionHelp.throwServiceException("支付的商户账户不存在");
        }

        FiPayOrder fiPayOrder = new FiPayOrder();
        fiPayOrder.setUid(uid);
        fiPayOrder.setOrderNo(numberGenerator.recordNoGen("ZFDD", 8));
        fiPayOrder.setApiId(DigitalUtil.getIntegerVal(apiId));
        fiPayOrder.setOutOrderNo(outOrderNo);
        fiPayOrder.setMoney(money);
        fiPayOrder.setFee(BigDecimal.ZERO);
        // Money is divided by 100 for the title, so 12345 shows as 123.45 followed by 元; dividing
        // by 100 always terminates, so BigDecimal.divide cannot throw here.
        String title = fiUser.getRealName() + "转出支付余额" + money.divide(BigDecimal.valueOf(100))+"元";
        fiPayOrder.setTitle(title);
        fiPayOrder.setDesr(title);
        fiPayOrder.setToUser(uid);
        fiPayOrder.setMerchantId(uid);
        fiPayOrder.setObjType(PaymentConstant.OBJ_TYPE_ROLLOUT);
        fiPayOrder.setObjId(uid);
        fiPayOrder.setStatus(PaymentConstant.PAY_ORDER_STATUS_ALLOT);
        // fiPayOrder.getId() is read after this insert, so the rollout call depends on the insert
        // filling in the generated key.
        fiPayOrderMapper.insert(fiPayOrder);

        payAccountService.rollout(uid, money, fiPayOrder.getObjType(), fiPayOrder.getObjId(), fiPayOrder.getId(), desc);
        return fiPayOrder;
    }

    /**
     * Same checks and record as rollout, but only inserts the order and moves no money; the map
     * lets the caller override prefix, fee, object type and status, and must not be null since
     * map.get is called directly.
     */
    @Override
    public FiPayOrder getPayOrder(int uid,String outOrderNo,BigDecimal money,String desc,String apiId, Map<String, String> map) {
        if (StringUtils.isEmpty(apiId)) {
            apiId = PaymentConstant.DEFAULT_API_ID;
        }
        if (money == null || !DataValidator.isNum1(money.toString())) {
            ExceptionHelp.throwServiceException("操作失败，参数异常");
        }

        int recCount = fiPayOrderQueryMapper.findByOutOrderNoAndApiId(outOrderNo, DigitalUtil.getIntegerVal(apiId));
        if (recCount > 0) {
            ExceptionHelp.throwServiceException("操作失败，该订单已经处理过了");
        }

        FiUser fiUser = fiUserMapper.selectByPrimaryKey(uid);

        FiUserAccount fiUserAccount = fiUserAccountMapper.selectByPrimaryKey(uid);
        if (fiUserAccount == null) {
            ExceptionHelp.throwServiceException("支付的商户账户不存在");
        }

        FiPayOrder fiPayOrder = new FiPayOrder();
        fiPayOrder.setUid(uid);
        String orderPrefix = "ZFDD";
        if(!StringUtils.isEmpty(map.get("orderPrefix"))){
            orderPrefix = map.get("orderPrefix");
        }
        fiPayOrder.setOrderNo(numberGenerator.recordNoGen(orderPrefix, 8));
        fiPayOrder.setApiId(DigitalUtil.getIntegerVal(apiId));
        fiPayOrder.setOutOrderNo(outOrderNo);
        fiPayOrder.setMoney(money);
        BigDecimal free = BigDecimal.ZERO;
        // The "free" entry becomes the fee; new BigDecimal throws NumberFormatException when it is
        // not a number.
        if(!StringUtils.isEmpty(map.get("free"))){
            free = new BigDecimal(map.get("free"));
        }
        fiPayOrder.setFee(free);
        String title = fiUser.getRealName() + "转出支付余额" + money.divide(BigDecimal.valueOf(100))+"元";
        fiPayOrder.setTitle(title);
        fiPayOrder.setDesr(title);
        fiPayOrder.setToUser(uid);
        fiPayOrder.setMerchantId(uid);
        String objectType = PaymentConstant.OBJ_TYPE_ROLLOUT;
        if(!StringUtils.isEmpty(map.get("objType"))){
            objectType = map.get("objType");
        }
        fiPayOrder.setObjType(objectType);
        fiPayOrder.setObjId(uid);
        Byte status = PaymentConstant.PAY_ORDER_STATUS_ALLOT;
        // A "payOrderStatus" entry is parsed with Byte.valueOf, so it must be a decimal number
        // from -128 to 127.
        if(!StringUtils.isEmpty(map.get("payOrderStatus"))){
            status = Byte.valueOf(map.get("payOrderStatus"));
        }
        fiPayOrder.setStatus(status);
        fiPayOrderMapper.insert(fiPayOrder);

        return fiPayOrder;
    }

    /**
     * Validates and normalises the bean, writing defaults back into it so that outComing and later
     * queue consumers see the same values, inserts the order, debits the payer and returns the
     * generated order number.
     */
    @Override
    public String directPayOrder(PayBean directPayBean, List<PayBean> queList)
    {
        String apiId = directPayBean.getApiId();
        if(StringUtils.isEmpty(apiId)){
            ExceptionHelp.throwServiceException("操作失败，【apiId】参数异常");
        }

        String uid = directPayBean.getUid();
        if(StringUtils.isEmpty(uid)){
            ExceptionHelp.throwServiceException("操作失败，【uid】参数异常");
        }
        // The payer's account is checked through payAccountService before any other field, so a
        // bad uid fails ahead of the remaining checks.
        payAccountService.checkUserAccount(uid, true);

        String outOrderNo = directPayBean.getOutOrderNo();
        if(StringUtils.isEmpty(outOrderNo)){
            ExceptionHelp.throwServiceException("操作失败，【outOrderNo】参数异常");
        }

        String toUser = directPayBean.getToUser();
        if(StringUtils.isEmpty(toUser)){
            ExceptionHelp.throwServiceException("操作失败，【toUser】参数异常");
        }

        // An empty money is allowed and becomes "0"; a non-empty one must pass isNum1. The two
        // reward amounts below follow the same pattern with isNum3.
        String money = directPayBean.getMoney();
        if(!StringUtils.isEmpty(money) && !DataValidator.isNum1(money)){
            ExceptionHelp.throwServiceException("操作失败，【money】参数异常");
        }
        if(StringUtils.isEmpty(money)){
            directPayBean.setMoney("0");
            money = "0";
        }

        String rewardMoney = directPayBean.getRewardMoney();
        if(!StringUtils.isEmpty(rewardMoney) && !DataValidator.isNum3(rewardMoney)){
            ExceptionHelp.throwServiceException("操作失败，【rewardMoney】参数异常");
        }
        if(StringUtils.isEmpty(rewardMoney)){
            directPayBean.setRewardMoney("0");
            rewardMoney = "0";
        }

        String investRewardMoney = directPayBean.getInvestRewardMoney();
        if(!StringUtils.isEmpty(investRewardMoney) && !DataValidator.isNum3(investRewardMoney)){
            ExceptionHelp.throwServiceException("操作失败，【investRewardMoney】参数异常");
        }
        if(StringUtils.isEmpty(investRewardMoney)){
            directPayBean.setInvestRewardMoney("0");
            investRewardMoney = "0";
        }

        // A missing fee becomes zero and a negative fee is refused, so the subtraction later
        // always has a non-negative fee.
        if(directPayBean.getFee() == null){
            directPayBean.setFee(BigDecimal.ZERO);
        }
        BigDecimal fee = directPayBean.getFee();
        if(fee != null && fee.compareTo(BigDecimal.ZERO) < 0){
            ExceptionHelp.throwServiceException("操作失败，【fee】参数异常");
        }

        String objId = directPayBean.getObjId();
        String objType = directPayBean.getObjType();

        if(StringUtils.isEmpty(directPayBean.getFreeMoney())){
            directPayBean.setFreeMoney("0");
        }

        FiUserAccount fiUserAccount = fiUserAccountMapper.selectByPrimaryKey(DigitalUtil.getIntegerVal(toUser));
        if(fiUserAccount == null){
            ExceptionHelp.throwServiceException("支付的商户账户不存在");
        }
        // A payee account flagged as merchant (1) needs the caller to send isMerchant "1" too. For
        // example, an empty flag is defaulted to "0" and then refused for such an account; a
        // non-merchant account accepts either flag.
        Byte isMerchant = fiUserAccount.getIsMerchant();
        String isMerchantStr = directPayBean.getIsMerchant();
        if(StringUtils.isEmpty(isMerchantStr)){
            //支付中的收款方，如果没传是否商户过来，默认设为不是商户
            directPayBean.setIsMerchant("0");
            isMerchantStr = "0";
        }
        // isMerchant is a Byte, so it is compared with "1" through its String form.
        if(!StringUtils.isEmpty(isMerchant) && "1".equals(isMerchant.toString()) && !isMerchant.toString().equals(isMerchantStr)){
            ExceptionHelp.throwServiceException("支付的商户账户异常");
        }

        FiPayOrder fiPayOrder = new FiPayOrder();
        fiPayOrder.setUid(DigitalUtil.getIntegerVal(uid));
        //支付订单号
        fiPayOrder.setOrderNo(numberGenerator.recordNoGen("ZFDD", 8));
        fiPayOrder.setApiId(DigitalUtil.getIntegerVal(apiId));
        fiPayOrder.setOutOrderNo(outOrderNo);
        // All amounts go through getPennyMoney, so they must be whole numbers; "1500" is stored as
        // 1500, while a value such as "15.5" throws.
        fiPayOrder.setMoney(getPennyMoney(money));
        fiPayOrder.setRewardMoney(getPennyMoney(rewardMoney));
        fiPayOrder.setInvestRewardMoney(getPennyMoney(investRewardMoney));
        fiPayOrder.setFreeMoney(getPennyMoney(directPayBean.getFreeMoney()));
        fiPayOrder.setFee(directPayBean.getFee());
        if(StringUtils.isEmpty(directPayBean.getProfit())){
            directPayBean.setProfit("0");
        }
        fiPayOrder.setProfit(getPennyMoney(directPayBean.getProfit()));
        fiPayOrder.setTitle(directPayBean.getTitle());
        fiPayOrder.setDesr(directPayBean.getDesr());
        fiPayOrder.setToUser(DigitalUtil.getIntegerVal(toUser));
        // merchantId is filled only when the payee account is a merchant; otherwise it stays
        // unset.
        if("1".equals(isMerchant.toString())){
            fiPayOrder.setMerchantId(DigitalUtil.getIntegerVal(toUser));
        }
        fiPayOrder.setObjType(objType);
        if(!StringUtils.isEmpty(objId)){
            fiPayOrder.setObjId(DigitalUtil.getIntegerVal(objId));
        }
        fiPayOrder.setStatus(Byte.valueOf(PaymentConstant.STATUS_DIRECTPAY));
        fiPayOrderMapper.insert(fiPayOrder);

        // The generated id is placed on the bean before outComing so that the account operations
        // can refer to this order.
        Integer orderId = fiPayOrder.getId().intValue();
        directPayBean.setPayOrderId(orderId);

        //商户账户的操作
        payAccountService.outComing(orderId, directPayBean);

        //加入到队列中
        BigDecimal moneyB = BigDecimal.valueOf(Long.valueOf(money));
        BigDecimal rewardMoneyB = BigDecimal.valueOf(Long.valueOf(rewardMoney));
        BigDecimal investRewardMoneyB = BigDecimal.valueOf(Long.valueOf(investRewardMoney));
        directPayBean.setChgAmount(moneyB.add(rewardMoneyB).add(investRewardMoneyB).subtract(fee));
        queList.add(directPayBean);
        //如果交易费用大于0，则要再记录交易费用
        if(DigitalUtil.isEffectiveBigDecimal(fee)){
            //平台的手续费
            PayBean feePayBean = new PayBean();
            /**
             * 接收方：1-平台，非商户用户
             */
            feePayBean.setToUser(PaymentConstant.PLAT_ACCOUNT_ID);
            feePayBean.setChgAmount(fee);
            feePayBean.setUid(directPayBean.getUid());
            //收益
            feePayBean.setObjType("12");
            feePayBean.setObjId(directPayBean.getObjId());
            feePayBean.setPayOrderId(orderId);
            queList.add(feePayBean);
        }
        return fiPayOrder.getOrderNo();
    }

    /**
     * Turns a frozen order into a paid one: the order row is updated first, then the bean is
     * refilled from the order and payAccountService.pay runs, frozen rewards may be released, and
     * queue entries are added.
     */
    @Override
    public String payOrder(PayBean payBean, List<PayBean> queList) {
        String apiId = payBean.getApiId();
        if (StringUtils.isEmpty(apiId)) {
            ExceptionHelp.throwServiceException("操作失败，【apiId】参数异常");
        }
        String outOrderNo = payBean.getOutOrderNo();
        if (StringUtils.isEmpty(outOrderNo)) {
            ExceptionHelp.throwServiceException("操作失败，【outOrderNo】参数异常");
        }

        FiPayOrder fiPayOrder = fiPayOrderQueryMapper.findByOutOrderNoAndApiIdForUpdate(outOrderNo, DigitalUtil.getIntegerVal(apiId));
        if (fiPayOrder == null) {
            ExceptionHelp.throwServiceException("订单不存在");
        }

        Byte status = fiPayOrder.getStatus();
        // Only an order in STATUS_FREEZE can be paid; a second call for the same order finds
        // STATUS_PAID and is refused.
        if (status == null || !PaymentConstant.STATUS_FREEZE.equals(status)) {
            ExceptionHelp.throwServiceException("该订单不是冻结状态");
        }

        //冻结状态修改为已支付
        //订单数据更新
        fiPayOrder.setFreeMoney(DigitalUtil.getBigDecimal(payBean.getFreeMoney()).setScale(0, BigDecimal.ROUND_DOWN));
        fiPayOrder.setStatus(PaymentConstant.STATUS_PAID);
        if (!StringUtils.isEmpty(payBean.getToUser())) {
            fiPayOrder.setToUser(DigitalUtil.getIntegerVal(payBean.getToUser()));
        }
        // updateByPrimaryKey writes the whole loaded row back with the status, freeMoney and
        // optional new payee changed.
        fiPayOrderMapper.updateByPrimaryKey(fiPayOrder);
        //账户操作
        payBean.setUid(DigitalUtil.getStrFromInt(fiPayOrder.getUid()));
        Integer prjOrderId = payBean.getPrjOrderId();
        FiPrjOrder fiPrjOrder = fiPrjOrderMapper.selectByPrimaryKey(prjOrderId);
        if(fiPrjOrder == null){
            ExceptionHelp.throwServiceException("订单不存在");
        }
        // A positive xprjOrderId marks the order as tied to a junior project (isXPrj 1); such
        // orders skip the reward release below.
        if (fiPrjOrder.getXprjOrderId() != null && fiPrjOrder.getXprjOrderId() > 0) {
            //juniorPrj 初级项目
             payBean.setIsXPrj(1);
        } else {
            //seniorPrj 高级项目
            payBean.setIsXPrj(0);
        }

        // rewards is the total from getAllReward for this project order. When invest-reward freeze
        // rows exist, isOldBonus becomes "0" and the order's investRewardMoney is left out of the
        // amounts.
        BigDecimal  rewards = fiUserBonusFreezeQueryMapper.getAllReward(payBean.getPrjId(), payBean.getPrjOrderId());
        List<FiUserBonusFreeze> fiUserBonusFreezes = fiUserBonusFreezeQueryMapper.selectInvestRewardByPrjIdAndOrderId(payBean.getPrjId(), payBean.getPrjOrderId());
        String isOldBonus = "1";
        if (fiUserBonusFreezes != null && !fiUserBonusFreezes.isEmpty()){
            isOldBonus = "0";
        }
        
        payBean.setMoney(DigitalUtil.getStrFromBigDecimal(fiPayOrder.getMoney()));
         if("1".equals(isOldBonus)){
             // This chgAmount is the one pay() sees; with old bonus it includes the order's
             // investRewardMoney, while the queue amount below uses rewards instead.
             payBean.setChgAmount(fiPayOrder.getMoney().add(fiPayOrder.getRewardMoney()).add(fiPayOrder.getInvestRewardMoney()));

         }else {
             payBean.setChgAmount(fiPayOrder.getMoney().add(fiPayOrder.getRewardMoney()));
         }
        payBean.setRewardMoney(DigitalUtil.getStrFromBigDecimal(fiPayOrder.getRewardMoney()));
        // The bean's investRewardMoney is set to the rewards total, not to the order's stored
        // investRewardMoney.
        payBean.setInvestRewardMoney(DigitalUtil.getStrFromBigDecimal(rewards));
        payBean.setFee(fiPayOrder.getFee());
        payBean.setToUser(DigitalUtil.getStrFromInt(fiPayOrder.getToUser()));
        payBean.setObjId(DigitalUtil.getStrFromInt(fiPayOrder.getObjId()));
        payBean.setPayOrderId(fiPayOrder.getId());
        payAccountService.pay(payBean);

        //是否解冻标的收益，初级项目不增加
        List<FiUserBonusFreeze> fiUserBonusFreezeList = fiUserBonusFreezeQueryMapper.selectInvestRewardByPrjIdAndOrderId(payBean.getPrjId(), payBean.getPrjOrderId());
        if (fiUserBonusFreezeList != null && !fiUserBonusFreezeList.isEmpty() && payBean.getIsXPrj() == 0) {
            //解冻资金的质押 积分+
            payAccountService.addCashoutAmount(fiPayOrder.getUid(), rewards);
            userAccountSummaryService.changeAcountSummaryWillRewardForPay(payBean);
        }

        /**
         * ********************加入到队列中**********************
         */
        BigDecimal money = BigDecimal.ZERO;
        //标的余额返回本金+收益+标的质押返餐金额
        if("1".equals(isOldBonus)){
            // With old bonus the queue amount is money + rewardMoney + rewards; otherwise it is
            // money + rewardMoney. Example: 10000 + 300 + 200 with fee 50 gives 10450.
            money = (DigitalUtil.getBigDecimal(payBean.getMoney())).
                    add(DigitalUtil.getBigDecimal(payBean.getRewardMoney())).
                    add(DigitalUtil.getBigDecimal(payBean.getInvestRewardMoney()));
        }else {
            money = (DigitalUtil.getBigDecimal(payBean.getMoney())).
                    add(DigitalUtil.getBigDecimal(payBean.getRewardMoney()));
        }

        //交易费用
        BigDecimal fee = payBean.getFee();
        // This replaces the chgAmount given to pay() with the net amount for the queue entry.
        payBean.setChgAmount(money.subtract(fee));
        queList.add(payBean);
        //如果交易费用大于0，则要再记录交易费用
        if (DigitalUtil.isEffectiveBigDecimal(fee)) {
            //平台的手续费
            PayBean feePayBean = new PayBean();
            /**
             * 接收方：1-平台，非商户用户
             */
            feePayBean.setToUser(PaymentConstant.PLAT_ACCOUNT_ID);
            feePayBean.setChgAmount(fee);
            feePayBean.setUid(payBean.getUid());
            //收益
            feePayBean.setObjType("12");
            feePayBean.setObjId(payBean.getObjId());
            feePayBean.setPayOrderId(payBean.getPayOrderId());
            queList.add(feePayBean);
        }

        return fiPayOrder.getOrderNo();
    }

    /**
     * Checks a project payout request and passes it, with the queue list, to
     * cashoutApplyService.prjPay, which does the actual work.
     */
    @Override
    public void moneyPay(PayBean payBean, List<PayBean> queList) {
         /*付项目款消息验证*/
        BigDecimal amount = DigitalUtil.getEffectiveBigDecimal(payBean.getCashout());
        if (!DigitalUtil.isEffectiveInteger(payBean.getPrjId())) {
            ExceptionHelp.throwServiceException("项目放款提现错误：未提供项目Id");
        }
        if (!DigitalUtil.isEffectiveInteger(payBean.getTenantId())) {
            ExceptionHelp.throwServiceException("项目放款提现错误：未提供项目tenantId");
        }
        // The amount comes from the cashout field through getEffectiveBigDecimal, and a zero
        // amount is refused with the "0元" message.
        if (!DigitalUtil.isEffectiveBigDecimal(amount)) {
            ExceptionHelp.throwServiceException("项目放款提现错误：需支付额度为0元，不能进行支付");
        }
        // A bank pay number is required unless the project is flagged as a fund-trust project.
        if (StringUtils.isEmpty(payBean.getBankPayNo()) && !payBean.getIsFundTrustPrj()) {
            ExceptionHelp.throwServiceException("项目放款提现错误：流水号必填");
        }
        cashoutApplyService.prjPay(payBean, queList);
    }

    /**
     * Returns null for empty input so that unset optional amounts stay null; otherwise parses
     * through Long, so "1500" becomes 1500, and decimal or out-of-range text throws
     * NumberFormatException.
     */
    private BigDecimal getPennyMoney(String money){
        if(StringUtils.isEmpty(money)){
            return null;
        }
        return BigDecimal.valueOf(Long.valueOf(money));
    }

}
