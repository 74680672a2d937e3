/*
 * Queue message contract: processDataFromQue handles a parsed PayBean, the send methods below each
 * name one callback kind, and msgInsert with getQueId records a message under a key.
 */
package com.sylalio.payment.core.service;

import com.sylalio.payment.core.bean.PayBean;

public interface IQueueService {

    /**
     * MyMessageListener calls this, and only this, with the bean parsed from the message.
     */
    void processDataFromQue(PayBean payBean);

    /**
     * Generic callback send; the specific senders below each take the same single PayBean.
     */
    void sendCallBackToQueueWithNoAutoTran(PayBean payBean);

    void processDataForCallBack(PayBean payBean);

    void sendOrderPayCallBackWithNoAutoTran(PayBean payBean);

    void sendPrjPayCallBackWithNoAutoTran(PayBean payBean);

    void sendCashoutCallBackWithNoAutoTran(PayBean payBean);

    void sendRechargeCallBackWithNoAutoTran(PayBean payBean);

    void sendDealCardCashoutCallBackWithNoAutoTran(PayBean payBean);

    void sendDealRewardVerfiyCallBackWithNoAutoTran(PayBean payBean);

    void sendBonusPayCallBackWithNoAutoTran(PayBean payBean);

    void sendFullCutPayCallBackWithNoAutoTran(PayBean payBean);

    /**
     * @param queId       主键
     * @param msgType     消息类型
     * @param msgKey      消息ID（用于判断消息是否存在）
     * @param msgBody     消息内容
     * @param remark      备注
     * @param processName 消息处理程序
     */
    void msgInsert(String queId, String msgType, String msgKey, Object msgBody, String remark, String processName);

    /**
     * 获取消息主键
     * @return
     */
    String getQueId();
}
