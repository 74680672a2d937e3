/*
 * Wraps every method in the service impl package whose name ends in WithQueue, runs it in a
 * transaction and then queues the PayBeans it lists. On any failure, the transaction is rolled
 * back, a copy of the first argument taken before the call is written to an error queue with the
 * failing method's name, and the error is rethrown. On success, the work is committed and each
 * bean is then sent to the callback or pay queue by its isCallBack code.
 */
package com.sylalio.payment.core.advice;

import com.sylalio.framework.bean.util.DigitalUtil;
import com.sylalio.framework.exception.help.ExceptionHelp;
import com.sylalio.payment.common.error.util.LogAndMailUtil;
import com.sylalio.payment.core.bean.PayBean;
import com.sylalio.payment.core.service.IQueueService;
import com.sylalio.payment.table.mapper.FiCashoutApplyMapper;
import com.sylalio.payment.table.model.FiCashoutApply;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionDefinition;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.DefaultTransactionDefinition;

@Aspect
public class QueueInsertAdvice {
    @Autowired
    private PlatformTransactionManager platformTransactionManager;

    @Autowired
    private IQueueService queueService;

    @Autowired
    private FiCashoutApplyMapper fiCashoutApplyMapper;


    @Around(value = "execution(* com.sylalio.payment.core.service.impl.*.*WithQueue(..))")
    public Object processInsertQueTab(ProceedingJoinPoint jp) throws Throwable {
        DefaultTransactionDefinition def = null;
        TransactionStatus status = null;
        PayBean payBeanTemp = null;
        PayBean backupPayBean = new PayBean();
        List<PayBean> addQueList = new ArrayList<PayBean>();
        Object result = null;
        try {
            // 开启事务
            def = new DefaultTransactionDefinition();
            def.setName("SomeTxName");
            def.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
            // REQUIRED joins a transaction already open on this thread or starts a new one, so the
            // target's database work commits or rolls back together with this advice.
            status = platformTransactionManager.getTransaction(def);

            Object[] args = jp.getArgs();
            if (args == null || args.length != 2) {
                ExceptionHelp.throwServiceException("目标方法不符合插入队列的规范");
            }
            // 队列数据源
            payBeanTemp = (PayBean) args[0];
            // The copy is taken before proceed, so property changes the target makes on its
            // argument don't reach the error-queue record. The copy is shallow, so nested objects
            // are still shared.
            BeanUtils.copyProperties(payBeanTemp, backupPayBean);

            @SuppressWarnings("unchecked")
            List<PayBean> list = (List<PayBean>) args[1];

            // 执行目标方法
            result = jp.proceed();

            // The list is read after the target has run, so beans the target added to it are
            // queued too.
            Iterator<PayBean> iterator = list.iterator();
            while (iterator.hasNext()) {
                PayBean payBean = iterator.next();
                String isCallBack = payBean.getIsCallBack();
                // A code 2 bean is replaced by a slim copy carrying only the order id, project id,
                // API id, cashout apply id and the code itself.
                if ("2".equals(isCallBack)) {
                    PayBean callBackBean = new PayBean();
                    callBackBean.setPrjOrderId(payBean.getPrjOrderId());
                    callBackBean.setPrjId(payBean.getPrjId());
                    callBackBean.setIsCallBack("2");
                    callBackBean.setApiId(payBean.getApiId());
                    callBackBean.setCashoutApplyId(payBean.getCashoutApplyId());
                    addQueList.add(callBackBean);
                } else {
                    addQueList.add(payBean);
                }
            }

            if (status != null && platformTransactionManager != null && !status.isCompleted()) {
                platformTransactionManager.commit(status);
            }
        } catch (Throwable e) {
            if (status != null && platformTransactionManager != null && !status.isCompleted()) {
                platformTransactionManager.rollback(status);
            }
            // A queue id already set on the argument is reused; otherwise a new one is fetched.
            String queId = backupPayBean.getQueId();
            if (StringUtils.isEmpty(queId)) {
                queId = queueService.getQueId();
            }
            Signature signature = jp.getSignature();
            backupPayBean.setClassName(signature.getDeclaringTypeName());
            backupPayBean.setMethodName(signature.getName());
            backupPayBean.setPattamTypes("com.sylalio.payment.core.bean.PayBean");
            backupPayBean.setQueId(queId);
            backupPayBean.setQueueName("error_process_pay_queue");

            String objId = String.valueOf(backupPayBean.getPrjId());
            queueService.msgInsert(queId, "error_process_pay_queue", signature.getName(), backupPayBean, null, objId);
            // The error is rethrown after the error record is written, so the caller still sees
            // the original failure and the queueing loop below never runs.
            throw e;
        }
        // 将待处理数据写入队列
        for (PayBean payBean : addQueList) {
            try {
                String isCallBack = payBean.getIsCallBack();
                String queId = queueService.getQueId();
                payBean.setQueId(queId);
                // Codes 2, 3, 4, 5, 6 and 10 go to the callback queue. The object type depends on
                // the code: 2 and 10 are keyed by project id, 3 by cashout apply id, 4 by recharge
                // id, and 5 and 6 by uid.
                if ("2".equals(isCallBack) || "3".equals(isCallBack) || "4".equals(isCallBack) || "5".equals(isCallBack) || "6".equals(isCallBack) || "10".equals(isCallBack)) {
                    String queueObjType = null;
                    String queueObjId = null;
                    switch (isCallBack) {
                        case "2":
                            queueObjType = "prjPAy";
                            // A null id on any of these toString calls throws, and the catch below
                            // turns that into an error mail for this bean.
                            queueObjId = payBean.getPrjId().toString();
                            break;
                        case "3":
                            queueObjType = "cashout";
                            queueObjId = payBean.getCashoutApplyId().toString();
                            break;
                        case "4":
                            queueObjType = "xianXiaRecharge";
                            queueObjId = payBean.getRechargeId().toString();
                            break;
                        case "5":
                            queueObjType = "carderDealCashout";
                            queueObjId = payBean.getUid();
                            break;
                        case "6":
                            queueObjType = "dealRewardVerify";
                            queueObjId = payBean.getUid();
                            break;
                        case "10":
                            queueObjType = "prjPAy";
                            queueObjId = payBean.getPrjId().toString();
                            break;
                    }
                    queueService.msgInsert(queId, "xhh-callback-queue", "xhh-callback-queue", payBean, queueObjType, queueObjId);
                } else {
                    String queueObjType = null;
                    String queueObjId = null;
                    if ("1".equals(isCallBack) || "7".equals(isCallBack) || "8".equals(isCallBack) || "9".equals(isCallBack)) {
                        queueObjType = "prjPAy";
                        queueObjId = payBean.getPrjId().toString();
                    } else {
                        // For other codes, a valid cash id is looked up. An apply with a valid
                        // project id is typed by that project; otherwise the entry is typed by the
                        // cash id. Without a cash id, only a bean with isChedaiFee 1 gets a
                        // project type, and the rest keep a null type and id.
                        if (DigitalUtil.isEffectiveInteger(payBean.getCashId())) {
                            FiCashoutApply fiCashoutApply = fiCashoutApplyMapper.selectByPrimaryKey(payBean.getCashId());
                            if (fiCashoutApply != null && DigitalUtil.isEffectiveInteger(fiCashoutApply.getPrjId())) {
                                queueObjType = "prjPAy";
                                queueObjId = fiCashoutApply.getPrjId().toString();
                            } else {
                                queueObjType = "cashout";
                                queueObjId = payBean.getCashId().toString();
                            }
                        } else if ("1".equals(payBean.getIsChedaiFee())) {
                            queueObjType = "prjPAy";
                            queueObjId = payBean.getPrjId().toString();
                        }
                    }
                    queueService.msgInsert(queId, "xhh-pay-queue", "xhh-pay-queue", payBean, queueObjType, queueObjId);
                }
            } catch (Throwable ex) {// 写入队列失败时发送报错邮件
                // The failure is mailed with the bean as data and is not rethrown, so the target's
                // result is still returned.
                LogAndMailUtil.errorRemind("QueueInsertAdvice的回调或者inCOMING的队列操作处理失败", payBean, ex, null);
                ex.printStackTrace();
            }
        }
        return result;
    }
}
