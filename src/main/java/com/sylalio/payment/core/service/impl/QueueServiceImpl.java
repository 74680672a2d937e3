/*
 * Runs payments taken from queued PayBean messages and fans out their callbacks, writing every
 * outgoing message to the FiActiveMq queue table before sending it over JMS. processDataFromQue
 * pays inside a hand-managed transaction and then calls sendCallBackToQueueWithNoAutoTran, which
 * builds a callback bean for "xhh-callback-queue". processDataForCallBack takes a bean whose
 * isCallBack code picks a guard and one send*CallBackWithNoAutoTran method; that method publishes
 * a parameter map to the callback queue for its type. On failure each step rolls back, stores the
 * bean on "error_process_pay_queue" together with the service method it belongs to, and throws.
 * All writes and sends go through msgInsert, and ids come from getQueId.
 */
package com.sylalio.payment.core.service.impl;

import com.sylalio.framework.bean.util.DigitalUtil;
import com.sylalio.framework.bean.util.GsonUtil;
import com.sylalio.framework.exception.help.ExceptionHelp;
import com.sylalio.payment.common.constant.PaymentConstant;
import com.sylalio.payment.common.error.util.LogAndMailUtil;
import com.sylalio.payment.common.redis.service.INumberGenerator;
import com.sylalio.payment.core.bean.PayBean;
import com.sylalio.payment.core.query.mapper.FiPrjOrderPaySummaryQueryMapper;
import com.sylalio.payment.core.service.IPayAccountService;
import com.sylalio.payment.core.service.IQueueService;
import com.sylalio.payment.table.mapper.FiActiveMqMapper;
import com.sylalio.payment.table.mapper.FiCashoutApplyMapper;
import com.sylalio.payment.table.mapper.FiPrjOrderPaySummaryMapper;
import com.sylalio.payment.table.mapper.FiPrjPaySummaryMapper;
import com.sylalio.payment.table.model.FiActiveMq;
import com.sylalio.payment.table.model.FiActiveMqWithBLOBs;
import com.sylalio.payment.table.model.FiCashoutApply;
import com.sylalio.payment.table.model.FiPrjOrderPaySummary;
import com.sylalio.payment.table.model.FiPrjPaySummary;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.Session;
import javax.jms.TextMessage;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jms.JmsException;
import org.springframework.jms.core.JmsTemplate;
import org.springframework.jms.core.MessageCreator;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.DefaultTransactionDefinition;

public class QueueServiceImpl implements IQueueService {

    @Autowired
    private FiPrjOrderPaySummaryMapper fiPrjOrderPaySummaryMapper;

    @Autowired
    private FiPrjOrderPaySummaryQueryMapper fiPrjOrderPaySummaryQueryMapper;

    @Autowired
    private FiPrjPaySummaryMapper fiPrjPaySummaryMapper;

    @Autowired
    private FiCashoutApplyMapper fiCashoutApplyMapper;

    /**
     * Used only in msgInsert. The destination is passed by name on each send, so every queue named
     * in this class goes through this one template.
     */
    @Autowired
    private JmsTemplate jt;

    @Autowired
    private IPayAccountService payAccountService;

    /**
     * Holds the queue table: one row per queue id, with the queue name and type, the JSON text,
     * the status, the process count, and the type and id of the object the message concerns.
     */
    @Autowired
    private FiActiveMqMapper fiActiveMqMapper;

    /**
     * Every transaction in this class is started and ended by hand through this manager with
     * PROPAGATION_REQUIRED. If a caller already holds a transaction, these calls join it, and a
     * commit made here does not end the outer transaction.
     */
    @Autowired
    private PlatformTransactionManager platformTransactionManager;

    @Autowired
    private INumberGenerator numberGenerator;

    /**
     * Pays one queued bean in one transaction and then queues its callback. Codes "7" and "8" pay
     * with a fixed objType. The car-loan fee flag and code "9" commit and return with no callback.
     * Any other code pays only once per prjId and prjOrderId. On any Throwable the transaction is
     * rolled back, the bean is stored on the error queue under its own queue id, and the exception
     * is rethrown.
     */
    @Override
    public void processDataFromQue(final PayBean data){
        DefaultTransactionDefinition def = null;
        TransactionStatus status = null;
        // Declared outside the try so that the catch block can still pick the object type from the
        // code.
        String isCallBack = null;
        try{
            def = new DefaultTransactionDefinition();
            def.setPropagationBehavior( DefaultTransactionDefinition.PROPAGATION_REQUIRED);
            status = platformTransactionManager.getTransaction(def);
            isCallBack = data.getIsCallBack();
            if("1".equals(data.getIsChedaiFee())||"9".equals(isCallBack)){//车贷的费用或者proc_pay中扣款金额为0的
                //走正常的支付逻辑，但不走回调的业务
                payAccountService.inComing(data);
                // The early return skips the commit at the end of the try, so this branch commits
                // by itself. It also skips the callback step after the try, which is why no
                // callback is sent for these beans.
                platformTransactionManager.commit(status);
                return;//直接退出即可
            }else if("7".equals(isCallBack)){
                // objType is set on the bean before inComing receives it: "7" gives 30001 and "8"
                // gives 40001. These two branches never read the summary table, so the
                // once-per-order check below does not apply to them.
                data.setObjType("30001");
                payAccountService.inComing(data);
            }else if("8".equals(isCallBack)){
                data.setObjType("40001");
                payAccountService.inComing(data);
            }else{
                // Any row for this prjId and prjOrderId means the payment was already made, so it
                // is skipped here. The payment is still committed, and the callback is still
                // queued below. The row's unique key makes a second message that ran at the same
                // time fail on its insert, so its payment is rolled back.
                List<FiPrjOrderPaySummary> fiPrjOrderPaySummaryList = fiPrjOrderPaySummaryQueryMapper.selectByPrjIdAndPrjOrderId(data.getPrjId(),data.getPrjOrderId());
                if(fiPrjOrderPaySummaryList.size()==0){//未调用过，已经调用过的则不再发起支付
                    //调用业务服务
                    payAccountService.inComing(data);
                    //插入一条流程已执行记录
                    if("1".equals(isCallBack)){
                        FiPrjOrderPaySummary fiPrjOrderPaySummary = new FiPrjOrderPaySummary();
                        fiPrjOrderPaySummary.setPrjId(data.getPrjId());
                        fiPrjOrderPaySummary.setPrjOrderId(data.getPrjOrderId());
                        fiPrjOrderPaySummaryMapper.insert(fiPrjOrderPaySummary);
                    }
                }
            }
            // The callback is queued only after this commit has succeeded, and outside the try. A
            // failure while queuing it therefore does not undo the payment, and this catch block
            // does not record it.
            platformTransactionManager.commit(status);

        }catch(Throwable ex){
            // Rolls back only a transaction that was opened and is not yet completed. A failed
            // rollback is only printed, so the error record below is still written.
            try{
                if(status!=null&&platformTransactionManager!=null){
                    if(!status.isCompleted()){
                        platformTransactionManager.rollback(status);
                    }
                }
            }catch (Throwable th){
                th.printStackTrace();
            }
            // Reusing the incoming id makes msgInsert update that message's existing row and
            // resend it with a 30-second delay. A bean without an id gets a fresh row instead.
            String queId = data.getQueId();
            if(StringUtils.isEmpty(queId)){
                queId = getQueId();
            }
            // These three fields are stored with the bean and name the interface method and the
            // parameter type that the stored bean belongs to.
            data.setClassName("com.sylalio.payment.core.service.IQueueService");
            data.setMethodName("processDataFromQue");
            data.setPattamTypes("com.sylalio.payment.core.bean.PayBean");
            data.setQueId(queId);
            String queueObjType = null;
            String queueObjId = null;
            // Example: with cashId 12 and a cashout apply whose prjId is 5, the row is tagged
            // ("prjPAy", "5"). If the apply is missing or has no usable prjId, it is tagged
            // ("cashout", "12"). If the code is not "1" and cashId is not usable, both values stay
            // null.
            if("1".equals(isCallBack)){
                queueObjType = "prjPAy";
                queueObjId = data.getPrjId().toString();
            }else {
                if (DigitalUtil.isEffectiveInteger(data.getCashId())) {
                    FiCashoutApply fiCashoutApply = fiCashoutApplyMapper.selectByPrimaryKey(data.getCashId());
                    if(fiCashoutApply!=null&&DigitalUtil.isEffectiveInteger(fiCashoutApply.getPrjId())){
                        queueObjType = "prjPAy";
                        queueObjId = fiCashoutApply.getPrjId().toString();
                    }else{
                        queueObjType = "cashout";
                        queueObjId = data.getCashId().toString();
                    }
                }
            }
            // The type "processDataFromQue" is stored only when this creates a new row. An
            // existing row keeps its type and only gets the new queue name.
            msgInsert(queId, "error_process_pay_queue", "processDataFromQue", data,queueObjType,queueObjId);
            // Rethrown after the error record is written, so the caller still sees the original
            // failure.
            throw ex;
        }
        //业务处理完成以后，需要给用户返回结果
        data.setQueId(null);
        sendCallBackToQueueWithNoAutoTran(data);
    }

    @Override
    public void sendCallBackToQueueWithNoAutoTran(PayBean data){

        PayBean callBackBean = null;
        try{
            String isCallBack = data.getIsCallBack();
            if("1".equals(isCallBack)||"7".equals(isCallBack)||"8".equals(isCallBack)||(isCallBack==null&&"1".equals(data.getIsPayToPlatform()))){
                callBackBean = new PayBean();
                callBackBean.setPrjOrderId(data.getPrjOrderId());
                if(isCallBack==null&&"1".equals(data.getIsPayToPlatform())){
                    callBackBean.setIsCallBack("2");
                }else{
                     if("7".equals(isCallBack)){
                         callBackBean.setIsCallBack("7");
                     }else if("8".equals(isCallBack)){
                         callBackBean.setIsCallBack("8");
                     }else{
                         callBackBean.setIsCallBack("1");
                     }
                }
                callBackBean.setPrjId(data.getPrjId());
                callBackBean.setPayMemo(data.getPayMemo());
                callBackBean.setTenantId(data.getTenantId());
                callBackBean.setPrjType(data.getPrjType());
                callBackBean.setFoundAccountId(data.getFoundAccountId());
                callBackBean.setBankPayNo(data.getBankPayNo());
                callBackBean.setApiId(data.getApiId());
                callBackBean.setDealId(data.getDealId());
                callBackBean.setIsPayToPlatform(data.getIsPayToPlatform());
                callBackBean.setIsFundTrustPrj(data.getIsFundTrustPrj());
            }
        }catch (Throwable ex){
            // The try above only copies fields. If it fails, the original bean is stored on the
            // error queue under its own id or a new one, and a service exception is thrown, so
            // nothing is sent on the callback queue.
            if(StringUtils.isEmpty(data.getQueId())){
                data.setQueId(getQueId());
            }
            data.setClassName("com.sylalio.payment.core.service.IQueueService");
            data.setMethodName("sendCallBackToQueueWithNoAutoTran");
            data.setPattamTypes("com.sylalio.payment.core.bean.PayBean");
            data.setQueueName("error_process_pay_queue");
            msgInsert(data.getQueId(), "error_process_pay_queue","error_process_pay_queue", data, "prjPAy", getEffectiveQueueObjId(data.getPrjId()));
            ExceptionHelp.throwServiceException("塞入PAY回调队列前出错");
        }
        // This call is outside the try, so a failure to store the callback row goes straight to
        // the caller with no error record made here. Each callback gets a fresh id, never the id
        // of the payment message.
        if(callBackBean!=null){
            callBackBean.setQueId(getQueId());
            msgInsert(callBackBean.getQueId(), "xhh-callback-queue","xhh-callback-queue", callBackBean, "prjPAy", getEffectiveQueueObjId(data.getPrjId()));
        }
    }

    @Override
    public void processDataForCallBack(PayBean data){
        DefaultTransactionDefinition def = null;
        TransactionStatus status = null;
        String isCallBack = null;
        // Set at the start of each branch so that the catch block can tag the error row even when
        // the branch fails part way.
        String queObjType = null;
        String queObjId = null;
        try{

            isCallBack = data.getIsCallBack();
            if("1".equals(isCallBack)){
                queObjType = "prjPAy";
                queObjId = getEffectiveQueueObjId(data.getPrjId());
                def = new DefaultTransactionDefinition();
                def.setPropagationBehavior( DefaultTransactionDefinition.PROPAGATION_REQUIRED);
                status = platformTransactionManager.getTransaction(def);
                // This expects the marker row written by processDataFromQue. The first row found
                // is the one checked and updated; it is read with a lock, so two callbacks for the
                // same order are handled one after the other and only the first one sets the flag.
                List<FiPrjOrderPaySummary> fiPrjOrderPaySummaryList = fiPrjOrderPaySummaryQueryMapper.selectByPrjIdAndPrjOrderIdForUpdate(data.getPrjId(),data.getPrjOrderId());
                    // An empty list makes get(0) throw. That exception takes the catch path below:
                    // the transaction is rolled back, the bean gets an error record, and a service
                    // exception is thrown.
                    if("1".equals(fiPrjOrderPaySummaryList.get(0).getIsCalledback())){//已调用回调逻辑
                        //返回错误
                        platformTransactionManager.rollback(status);
                        ExceptionHelp.throwServiceException("该订单回调已经处理过了");
                    }else{//未调用回调逻辑
                        FiPrjOrderPaySummary fiPrjOrderPaySummary = fiPrjOrderPaySummaryList.get(0);
                        fiPrjOrderPaySummary.setIsCalledback("1");
                        fiPrjOrderPaySummaryMapper.updateByPrimaryKey(fiPrjOrderPaySummary);
                    }
                platformTransactionManager.commit(status);
                data.setQueId(null);//防止死循环
            }else if("2".equals(isCallBack)){
                queObjType = "prjPAy";
                queObjId = getEffectiveQueueObjId(data.getPrjId());
                def = new DefaultTransactionDefinition();
                def.setPropagationBehavior( DefaultTransactionDefinition.PROPAGATION_REQUIRED);
                status = platformTransactionManager.getTransaction(def);
                // The project summary is keyed by prjId and locked until the commit. A missing row
                // gives null, and the access on the next line fails into the catch path.
                FiPrjPaySummary fiPrjPaySummary = fiPrjPaySummaryMapper.selectByPrimaryKeyForUpdate(data.getPrjId());
                if("1".equals(fiPrjPaySummary.getIsCalledback())){//已调用回调逻辑
                    //返回错误
                    platformTransactionManager.rollback(status);
                    ExceptionHelp.throwServiceException("该项目支付回调已经处理过了");
                }else{//未调用回调逻辑
                    fiPrjPaySummary.setIsCalledback("1");
                    fiPrjPaySummaryMapper.updateByPrimaryKey(fiPrjPaySummary);
                }
                platformTransactionManager.commit(status);
                data.setQueId(null);//防止死循环
            }else if("3".equals(isCallBack)){//目前不为提现的滞后通知分配事务
                data.setQueId(null);//防止死循环
                queObjType = "cashout";
                queObjId = getEffectiveQueueObjId(data.getCashoutApplyId());
            }else if("4".equals(isCallBack)){
                data.setQueId(null);//防止死循环
                queObjType = "xianXiaRecharge";
                queObjId = getEffectiveQueueObjId(data.getRechargeId());
            }else if("5".equals(isCallBack)){
                data.setQueId(null);//防止死循环
                queObjType = "carderDealCashout";
                queObjId = getEffectiveQueueObjId(data.getCashId());
            }else if("6".equals(isCallBack)){
                data.setQueId(null);//防止死循环
                queObjType = "dealRewardVerify";
                queObjId = getEffectiveQueueObjId(data.getCashId());
            }else if("7".equals(isCallBack)){
                data.setQueId(null);//防止死循环
                queObjType = "prjPAy";
                queObjId = getEffectiveQueueObjId(data.getPrjId());
            }else if("8".equals(isCallBack)){
                data.setQueId(null);//防止死循环
                queObjType = "prjPAy";
                queObjId = getEffectiveQueueObjId(data.getPrjId());
            }else if("10".equals(isCallBack)){
                data.setQueId(null);//防止死循环
                queObjType = "prjPAy";
                queObjId = getEffectiveQueueObjId(data.getPrjId());
            }
        }catch(Throwable ex){
            try{
                if(status!=null&&platformTransactionManager!=null){
                    if(!status.isCompleted()){
                        platformTransactionManager.rollback(status);
                    }
                }
            }catch (Throwable th){
                th.printStackTrace();
            }
            // For codes "1" and "2", a failure before the commit leaves the incoming id on the
            // bean, so msgInsert rewrites and resends that message's own row. The other codes have
            // already cleared the id, so they get a new row.
            if(StringUtils.isEmpty(data.getQueId())){
                data.setQueId(getQueId());
            }
            data.setClassName("com.sylalio.payment.core.service.IQueueService");
            data.setMethodName("processDataForCallBack");
            data.setPattamTypes("com.sylalio.payment.core.bean.PayBean");
            data.setQueueName("error_process_pay_queue");
            msgInsert(data.getQueId(), "error_process_pay_queue","error_process_pay_queue",data,queObjType,queObjId);
            // The original cause is wrapped in the thrown service exception, and the error row has
            // already been written.
            ExceptionHelp.throwServiceException("各项回调队列处理出错",ex);
        }
        //isCallBack 为null的情况下是不需要做任何处理的
        //需要调用各接口给出对应的接口调用返回
        data.setQueId(null);//防止死循环
        // Codes "2" and "10" share the project-payment callback. A code not listed here, such as
        // "9", sends nothing.
        if("1".equals(isCallBack)){
            sendOrderPayCallBackWithNoAutoTran(data);
        }else if("2".equals(isCallBack)){
            sendPrjPayCallBackWithNoAutoTran(data);
        }else if("3".equals(isCallBack)){
            sendCashoutCallBackWithNoAutoTran(data);
        }else if("4".equals(isCallBack)){
            sendRechargeCallBackWithNoAutoTran(data);
        }else if("5".equals(isCallBack)){
            sendDealCardCashoutCallBackWithNoAutoTran(data);
        }else if("6".equals(isCallBack)){
            sendDealRewardVerfiyCallBackWithNoAutoTran(data);
        }else if("7".equals(isCallBack)){
            sendBonusPayCallBackWithNoAutoTran(data);
        }else if("8".equals(isCallBack)){
            sendFullCutPayCallBackWithNoAutoTran(data);
        }else if("10".equals(isCallBack)){
            sendPrjPayCallBackWithNoAutoTran(data);
        }
    }

    @Override
    public void sendOrderPayCallBackWithNoAutoTran(PayBean data){
        try{
            Map<String,Object> params = new HashMap<String, Object>();
            //选择需要类型的参数
            params.put("apiId",data.getApiId());
            params.put("prjId",data.getPrjId());
            params.put("foundAccountId",data.getFoundAccountId());
            params.put("bankPayNo",data.getBankPayNo());
            params.put("payMemo",data.getPayMemo());
            params.put("prjOrderId",data.getPrjOrderId());
            params.put("prjType",data.getPrjType());
            params.put("dealId",data.getDealId());
            params.put("tenantId",data.getTenantId());
            //放一个判断来决定是否进入直投业务回调的逻辑参数
            params.put("isPayToPlatform",data.getIsPayToPlatform());
            //放一个判断来决定是不是公募项目
            params.put("isFundTrustPrj",data.getIsFundTrustPrj());
            String queId = getQueId();
            // The new id is put in the message body as well, so the JSON that is sent carries the
            // same id as its table row.
            params.put("queId",queId);
            msgInsert(queId, "order_pay_call_back_queue","order_pay_call_back_queue", params, "prjPAy",  getEffectiveQueueObjId(data.getPrjId()));
        }catch(Throwable e){
            if(StringUtils.isEmpty(data.getQueId())){
                data.setQueId(getQueId());
            }
            data.setClassName("com.sylalio.payment.core.service.IQueueService");
            data.setMethodName("sendOrderPayCallBackWithNoAutoTran");
            data.setPattamTypes("com.sylalio.payment.core.bean.PayBean");
            data.setQueueName("error_process_pay_queue");
            msgInsert(data.getQueId(), "error_process_pay_queue", "error_process_pay_queue",data, "prjPAy",  getEffectiveQueueObjId(data.getPrjId()));
            ExceptionHelp.throwServiceException("【sendOrderPayCallBackWithNoAutoTran】方法里【order_pay_call_back_queue】队列出错",e);
        }
    }

    @Override
    public void sendPrjPayCallBackWithNoAutoTran(PayBean data){
        try{
            Map<String,Object> params = new HashMap<String, Object>();

            //选择需要类型的参数
            params.put("apiId", data.getApiId());
            params.put("prjId",data.getPrjId());
            // cashoutApplyId and isPayToPlatform are put in only when they are non-null, so
            // otherwise the map has no such key at all.
            if(data.getCashoutApplyId()!=null){//更新提现状态
                params.put("cashoutApplyId",data.getCashoutApplyId());
            }
            if(data.getIsPayToPlatform()!=null){
                params.put("isPayToPlatform",data.getIsPayToPlatform());
            }
            String queId = getQueId();
            params.put("queId",queId);
            msgInsert(queId, "prj_pay_call_back_queue","prj_pay_call_back_queue", params, "prjPAy",  getEffectiveQueueObjId(data.getPrjId()));
        }catch(Throwable e){
            if(StringUtils.isEmpty(data.getQueId())){
                data.setQueId(getQueId());
            }
            data.setClassName("com.sylalio.payment.core.service.IQueueService");
            data.setMethodName("sendPrjPayCallBackWithNoAutoTran");
            data.setPattamTypes("com.sylalio.payment.core.bean.PayBean");
            data.setQueueName("error_process_pay_queue");
            msgInsert(data.getQueId(), "error_process_pay_queue", "error_process_pay_queue", data, "prjPAy",  getEffectiveQueueObjId(data.getPrjId()));
            ExceptionHelp.throwServiceException("【sendPrjPayCallBackWithNoAutoTran】方法里【order_pay_call_back_queue】队列出错",e);
        }
    }

    @Override
    public void sendCashoutCallBackWithNoAutoTran(PayBean data){

        try{
            Map<String,Object> params = new HashMap<String, Object>();
            //选择需要类型的参数
            params.put("apiId", data.getApiId());
            params.put("cashoutApplyId",data.getCashoutApplyId());
            String queId = getQueId();
            params.put("queId",queId);
            msgInsert(queId, "cash_apply_call_back_queue", "cash_apply_call_back_queue", params, "cashout",  getEffectiveQueueObjId(data.getCashoutApplyId()));
        }catch(Throwable e){
            if(StringUtils.isEmpty(data.getQueId())){
                data.setQueId(getQueId());
            }
            data.setClassName("com.sylalio.payment.core.service.IQueueService");
            data.setMethodName("sendCashoutCallBackWithNoAutoTran");
            data.setPattamTypes("com.sylalio.payment.core.bean.PayBean");
            data.setQueueName("error_process_pay_queue");
            msgInsert(data.getQueId(), "error_process_pay_queue", "error_process_pay_queue", data, "cashout",  getEffectiveQueueObjId(data.getCashoutApplyId()));
            ExceptionHelp.throwServiceException("【sendCashoutCallBackWithNoAutoTran】方法里【order_pay_call_back_queue】队列出错",e);
        }

    }

    @Override
    public void sendRechargeCallBackWithNoAutoTran(PayBean data){

        try{
            Map<String,Object> params = new HashMap<String, Object>();
            //选择需要类型的参数
            params.put("apiId", data.getApiId());
            params.put("uid",data.getUid());//会员id
            params.put("amount", data.getRealAmount());//充值实际金额
            params.put("ticketId", data.getTicketId());
            String queId = getQueId();
            params.put("queId",queId);
            msgInsert(queId, "recharge_apply_call_back_queue", "recharge_apply_call_back_queue", params, "xianXiaRecharge",  getEffectiveQueueObjId(data.getRechargeId()));
        }catch(Throwable e){
            if(StringUtils.isEmpty(data.getQueId())){
                data.setQueId(getQueId());
            }
            data.setClassName("com.sylalio.payment.core.service.IQueueService");
            data.setMethodName("sendRechargeCallBackWithNoAutoTran");
            data.setPattamTypes("com.sylalio.payment.core.bean.PayBean");
            data.setQueueName("error_process_pay_queue");
            msgInsert(data.getQueId(), "error_process_pay_queue", "error_process_pay_queue", data, "xianXiaRecharge",  getEffectiveQueueObjId(data.getRechargeId()));
            ExceptionHelp.throwServiceException("【sendRechargeCallBackWithNoAutoTran】方法里【order_pay_call_back_queue】队列出错",e);
        }

    }

    @Override
    public void sendDealCardCashoutCallBackWithNoAutoTran(PayBean data){

        try{
            Map<String,Object> params = new HashMap<String, Object>();
            //选择需要类型的参数
            params.put("cashoutApplyId",data.getCashId());
            String queId = getQueId();
            params.put("queId",queId);
            // The message goes to "dealCardCashout_call_back_queue". "cash_apply_call_back_queue"
            // is only the stored type of a new row. The object id is uid as it stands, without the
            // usable-integer check the other methods apply.
            msgInsert(queId, "dealCardCashout_call_back_queue", "cash_apply_call_back_queue", params, "carderDealCashout", data.getUid());
        }catch(Throwable e){
            if(StringUtils.isEmpty(data.getQueId())){
                data.setQueId(getQueId());
            }
            data.setClassName("com.sylalio.payment.core.service.IQueueService");
            data.setMethodName("sendDealCardCashoutCallBackWithNoAutoTran");
            data.setPattamTypes("com.sylalio.payment.core.bean.PayBean");
            data.setQueueName("error_process_pay_queue");
            msgInsert(data.getQueId(), "error_process_pay_queue", "error_process_pay_queue", data, "carderDealCashout", data.getUid());
            ExceptionHelp.throwServiceException("【sendDealCardCashoutCallBackWithNoAutoTran】方法里【order_pay_call_back_queue】队列出错",e);
        }

    }

    @Override
    public void sendDealRewardVerfiyCallBackWithNoAutoTran(PayBean data){

        try{
            Map<String,Object> params = new HashMap<String, Object>();
            //选择需要类型的参数
            params.put("prjId", data.getRechargeId());
            params.put("uid",data.getToUser());
            params.put("dealId", data.getDealUid());
            params.put("costSaving", data.getDealReason());//记录实际奖励的
            String queId = getQueId();
            params.put("queId",queId);
            // As in the deal-card method, the destination name and the stored type differ, and the
            // row is tagged with uid rather than an id that has been checked.
            msgInsert(queId, "dealRewardVerify_call_back_queue", "reward_verify_call_back_queue", params, "dealRewardVerify", data.getUid());
        }catch(Throwable e){
            if(StringUtils.isEmpty(data.getQueId())){
                data.setQueId(getQueId());
            }
            data.setClassName("com.sylalio.payment.core.service.IQueueService");
            data.setMethodName("sendDealRewardVerfiyCallBackWithNoAutoTran");
            data.setPattamTypes("com.sylalio.payment.core.bean.PayBean");
            data.setQueueName("error_process_pay_queue");
            msgInsert(data.getQueId(), "error_process_pay_queue", "error_process_pay_queue", data, "dealRewardVerify", data.getUid());
            ExceptionHelp.throwServiceException("【sendDealRewardVerfiyCallBackWithNoAutoTran】方法里【order_pay_call_back_queue】队列出错",e);
        }

    }

    @Override
    public void sendBonusPayCallBackWithNoAutoTran(PayBean data) {
        try{
            Map<String,Object> params = new HashMap<String, Object>();
            //选择需要类型的参数
            params.put("apiId",data.getApiId());
            params.put("prjId",data.getPrjId());
            params.put("foundAccountId",data.getFoundAccountId());
            params.put("bankPayNo",data.getBankPayNo());
            params.put("payMemo",data.getPayMemo());
            params.put("prjOrderId",data.getPrjOrderId());
            params.put("prjType",data.getPrjType());
            params.put("dealId",data.getDealId());
            params.put("tenantId",data.getTenantId());
            params.put("isPayToPlatform",data.getIsPayToPlatform());
            String queId = getQueId();
            params.put("queId",queId);
            msgInsert(queId, "bonus_pay_call_back_queue","bonus_pay_call_back_queue", params, "prjPAy",  getEffectiveQueueObjId(data.getPrjId()));
        }catch(Throwable e){
            if(StringUtils.isEmpty(data.getQueId())){
                data.setQueId(getQueId());
            }
            data.setClassName("com.sylalio.payment.core.service.IQueueService");
            data.setMethodName("sendBonusPayCallBackWithNoAutoTran");
            data.setPattamTypes("com.sylalio.payment.core.bean.PayBean");
            data.setQueueName("error_process_pay_queue");
            msgInsert(data.getQueId(), "error_process_pay_queue", "error_process_pay_queue",data, "prjPAy",  getEffectiveQueueObjId(data.getPrjId()));
            ExceptionHelp.throwServiceException("【sendOrderPayCallBackWithNoAutoTran】方法里【order_pay_call_back_queue】队列出错",e);
        }
    }

    @Override
    public void sendFullCutPayCallBackWithNoAutoTran(PayBean data) {
        try{
            Map<String,Object> params = new HashMap<String, Object>();
            //选择需要类型的参数
            params.put("apiId",data.getApiId());
            params.put("prjId",data.getPrjId());
            params.put("foundAccountId",data.getFoundAccountId());
            params.put("bankPayNo",data.getBankPayNo());
            params.put("payMemo",data.getPayMemo());
            params.put("prjOrderId",data.getPrjOrderId());
            params.put("prjType",data.getPrjType());
            params.put("dealId",data.getDealId());
            params.put("tenantId",data.getTenantId());
            //放一个判断来决定是否进入直投业务回调的逻辑参数
            params.put("isPayToPlatform",data.getIsPayToPlatform());
            //放一个判断来决定是不是公募项目
            params.put("isFundTrustPrj",data.getIsFundTrustPrj());
            String queId = getQueId();
            params.put("queId",queId);
            msgInsert(queId, "full_cut_pay_call_back_queue","full_cut_pay_call_back_queue", params, "prjPAy",  getEffectiveQueueObjId(data.getPrjId()));
        }catch(Throwable e){
            if(StringUtils.isEmpty(data.getQueId())){
                data.setQueId(getQueId());
            }
            data.setClassName("com.sylalio.payment.core.service.IQueueService");
            data.setMethodName("sendFullCutPayCallBackWithNoAutoTran");
            data.setPattamTypes("com.sylalio.payment.core.bean.PayBean");
            data.setQueueName("error_process_pay_queue");
            msgInsert(data.getQueId(), "error_process_pay_queue", "error_process_pay_queue",data, "prjPAy",  getEffectiveQueueObjId(data.getPrjId()));
            ExceptionHelp.throwServiceException("【sendOrderPayCallBackWithNoAutoTran】方法里【order_pay_call_back_queue】队列出错",e);
        }
    }

    /**
     * Stores the message in the queue table first, in its own transaction, and only then sends it
     * over JMS. The table row is what a resend or a later retry relies on. If the row cannot be
     * written, nothing is sent, so the JMS queue never holds a message the table does not know
     * about, and the failure is thrown to the caller. The destName is both the stored queue name
     * and the JMS destination; destType is stored only when the row is first created.
     */
    @Override
    public void msgInsert(String queId,String destName,String destType, final Object msgObj,String objType,String objId){
        // With no id, only a reminder is raised. Nothing is stored, nothing is sent, and the
        // caller returns normally.
        if(StringUtils.isEmpty(queId)){
            String title = "队列ID为空";
            LogAndMailUtil.errorRemind(title, msgObj, null, null);
            return;
        }
        try{
            // A failure here is only printed, so it never stops the message from being stored and
            // sent.
            LogAndMailUtil.writeMessage(msgObj);
        }catch(Throwable th){
            th.printStackTrace();
        }

        // Records whether the id already had a row. This later picks the delayed resend over the
        // plain first send.
        boolean isExist = false;
        //先对消息进行一个持久化，然后发送个jms消息队列

        DefaultTransactionDefinition def = null;
        TransactionStatus status = null;
        try{
            def = new DefaultTransactionDefinition();
            def.setName("SomeTxName");
            def.setPropagationBehavior(DefaultTransactionDefinition.PROPAGATION_REQUIRED);
            status = platformTransactionManager.getTransaction(def);
            //验证消息是否已经被插入
            FiActiveMqWithBLOBs updateFiActiveMq = fiActiveMqMapper.selectByPrimaryKeyForUpdate(queId);
            if(updateFiActiveMq!=null){//记录如果存在的话，更新整个记录（如果更新的时候只更新queText字段，当回滚后更新语句失效，由于record仍然不为null，程序会继续尝试发消息）
                updateFiActiveMq.setQueName(destName);
                updateFiActiveMq.setQueText(GsonUtil.fromObjToJson(msgObj));
                updateFiActiveMq.setObjId(objId);
                // A null objType keeps the stored type, but a null objId does overwrite the stored
                // id.
                if(objType!=null){
                    updateFiActiveMq.setObjType(objType);
                }
                fiActiveMqMapper.updateByPrimaryKeyWithBLOBs(updateFiActiveMq);
                isExist = true;
            }else{
                //新增一条回调记录
                FiActiveMqWithBLOBs insFiActiveMq = new FiActiveMqWithBLOBs();
                // A new row starts with a process count of 0 and the wait-process status.
                insFiActiveMq.setId(queId);
                insFiActiveMq.setQueType(destType);
                insFiActiveMq.setQueName(destName);
                insFiActiveMq.setProcessCnt(0);
                insFiActiveMq.setQueText(GsonUtil.fromObjToJson(msgObj));
                insFiActiveMq.setObjType(objType);
                insFiActiveMq.setObjId(objId);
                insFiActiveMq.setStatus(PaymentConstant.QUE_STATUS_WAIT_PROCESS);
                fiActiveMqMapper.insert(insFiActiveMq);
            }
            // The commit comes before any send, so the row exists before its JMS message does.
            // When this joins an outer transaction, the row only becomes final when that
            // transaction commits.
            if(status!=null&&platformTransactionManager!=null){
                if(!status.isCompleted()){
                    platformTransactionManager.commit(status);
                }
            }
        }catch(Throwable th){
            // If storing fails, the row is rolled back, a reminder is raised and a service
            // exception is thrown. The code never reaches the send.
            try{
                if(status!=null&&platformTransactionManager!=null){
                    if(!status.isCompleted()){
                        platformTransactionManager.rollback(status);
                    }
                }
            }catch (Throwable the){
                the.printStackTrace();
            }
            LogAndMailUtil.errorRemind("插入队列表处理出错", msgObj, th, null);
            th.printStackTrace();
            ExceptionHelp.throwServiceException("插入队列表处理出错", th);
        }

        try{
            // queId is already known to be non-empty here, so this check only adds msgObj. A null
            // msgObj gets its row stored but is never sent.
            if(!StringUtils.isEmpty(queId)&&msgObj!=null){
                if(isExist){
                    // A resend of a known id carries ActiveMQ's scheduled-delay property of 30000
                    // ms and JMS priority 9, the top of the 0 to 9 range. A first send uses the
                    // template's defaults.
                    jt.send(destName, new MessageCreator() {
                        public Message createMessage(Session session) throws JMSException {
                            String msgStr = GsonUtil.fromObjToJson(msgObj);
                            TextMessage msg = session.createTextMessage(msgStr);
                            msg.setLongProperty("AMQ_SCHEDULED_DELAY", 30*1000);//延迟半分钟发送
                            msg.setJMSPriority(9);
                            return msg;
                        }
                    });
                }else{
                    jt.send(destName, new MessageCreator() {
                        public Message createMessage(Session session) throws JMSException {
                            String msgStr = GsonUtil.fromObjToJson(msgObj);
                            TextMessage msg = session.createTextMessage(msgStr);
                            return msg;
                        }
                    });
                }
            }
        }catch(JmsException ex){//发不了消息时，将队列记录标记为失效
            // A failed send is not rethrown. The row is reopened in a fresh transaction and
            // marked, a reminder is raised, and the caller returns as if the send had worked.
            try{
                def = new DefaultTransactionDefinition();
                def.setName("SomeTxName");
                def.setPropagationBehavior(DefaultTransactionDefinition.PROPAGATION_REQUIRED);
                status = platformTransactionManager.getTransaction(def);
                //验证消息是否已经被插入
                FiActiveMq updateFiActiveMq = fiActiveMqMapper.selectActiveMqByIdForUpdate(queId);
                if(updateFiActiveMq!=null){
                    updateFiActiveMq.setQueName(destName);
                    // A row already marked successful keeps that status. Any other status becomes
                    // QUE_STATUS_NO_INSERT, which records that this send did not reach the broker.
                    if(!PaymentConstant.QUE_STATUS_SUCESS.equals(updateFiActiveMq.getStatus())){
                        updateFiActiveMq.setStatus(PaymentConstant.QUE_STATUS_NO_INSERT);
                    }
                    fiActiveMqMapper.updateByPrimaryKey(updateFiActiveMq);
                }
                if(status!=null&&platformTransactionManager!=null){
                    if(!status.isCompleted()){
                        platformTransactionManager.commit(status);
                    }
                }
            }catch(Throwable th){
                if(status!=null&&platformTransactionManager!=null){
                    if(!status.isCompleted()){
                        platformTransactionManager.rollback(status);
                    }
                }
                th.printStackTrace();
            }
            LogAndMailUtil.errorRemind("插入AMQ队列处理出错", msgObj, ex, null);
            ex.printStackTrace();
        }catch(Throwable th){
            // For failures other than JmsException, only a reminder is raised. The row keeps the
            // status it was committed with, which for a new row is wait-process.
            LogAndMailUtil.errorRemind("插入AMQ队列处理出错", msgObj, th, null);
            th.printStackTrace();
        }
    }

    @Override
    public String getQueId(){
        // Every queue row and callback message that does not carry an id gets one here. The prefix
        // "que" and 10 are passed to the number generator as they stand.
        return numberGenerator.recordNoGen("que", 10);
    }

    private String getEffectiveQueueObjId(Integer id){
        // Returns the id as text when DigitalUtil accepts it, and otherwise null, so the row's
        // object id is left empty.
        if(DigitalUtil.isEffectiveInteger(id)){
            return id.toString();
        }
        return null;
    }

}
