/*
 * Base for the payment queue listeners: it parses a JMS text message into a BaseQueueBean, finds
 * the FiActiveMq row for its queue id, and drives that row through count, status check, subclass
 * service and final status, each step in its own Spring transaction. Subclasses only implement
 * excuteService, which gets the raw message text. Since every step commits before the next begins,
 * the count and processing status survive a later failure, and a failed service run resets the row
 * to waiting for a later delivery.
 */
package com.sylalio.payment.core.queue.listener;

import com.sylalio.framework.bean.util.DigitalUtil;
import com.sylalio.framework.bean.util.GsonUtil;
import com.sylalio.framework.exception.help.ExceptionHelp;
import com.sylalio.payment.common.constant.PaymentConstant;
import com.sylalio.payment.common.error.util.LogAndMailUtil;
import com.sylalio.payment.core.bean.BaseQueueBean;
import com.sylalio.payment.table.mapper.FiActiveMqMapper;
import com.sylalio.payment.table.model.FiActiveMq;
import com.sylalio.payment.table.model.FiActiveMqWithBLOBs;

import java.io.PrintWriter;
import java.io.StringWriter;

import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.TextMessage;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionDefinition;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.DefaultTransactionDefinition;
import org.springframework.util.StringUtils;

/**
 * 支付队列基类,所有队列继承自此类
 */
public abstract class BaseQueryMessageListener implements MessageListener  {

	@Autowired
	private PlatformTransactionManager platformTransactionManager;
	@Autowired
	private FiActiveMqMapper fiActiveMqMapper;
	
	/**
	 * Gets the raw message text once the row is marked processing; any throw resets the row to
	 * waiting and stores the stack trace.
	 */
	public abstract void excuteService(String message);
	
	public void onMessage(Message message) {
		TransactionStatus tstatus = null;
		BaseQueueBean queueBean = null;
		TextMessage msg = null;
		Integer times = null;
		String status = null;
		String msgStr = null;
		
		// msgStr is set before parsing so a Gson failure can still be reported with the raw text.
		try{
			msg = (TextMessage)message;
			msgStr = msg.getText();
			queueBean = GsonUtil.fromJsonToObj(msg.getText(), BaseQueueBean.class);
		}catch(Throwable th){
			LogAndMailUtil.errorRemind("队列处理基类消息解析出错", msgStr, th, null);
			ExceptionHelp.throwServiceException("队列处理基类消息解析出错", th);
		}
		
		// With no queue id there is no row to track, so the message is reported and onMessage
		// returns without running the service.
		if(StringUtils.isEmpty(queueBean.getQueId())){
			LogAndMailUtil.errorRemind("队列基类错误：无队列ID", msgStr, null, null);
			return;
		}
		
		FiActiveMq fiActiveMq = null;
		try{
			// This read only confirms the row exists; an unknown id is reported and onMessage
			// returns instead of throwing.
			fiActiveMq = fiActiveMqMapper.selectByPrimaryKeyWithOutBlobs(queueBean.getQueId());
			if(fiActiveMq == null){
				LogAndMailUtil.errorRemind("队列处理基类出错:数据库无该队列记录", msgStr, null, null);
				return;
			}
		}catch(Throwable e){
			LogAndMailUtil.errorRemind("队列处理基类出错:验证fiActiveMq记录出错", msg, e, null);
			throw e;
		}
		
		try{
			DefaultTransactionDefinition def = new DefaultTransactionDefinition();
	        // 事务传播行为：PROPAGATION_REQUIRED
	        def.setName("SomeTxName");
	        def.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
	        // Step one raises the process count and commits it alone, before any status check, so
	        // each delivery that gets here is counted even if a later step fails; a stored count
	        // of 2 gives times 3.
	        tstatus = platformTransactionManager.getTransaction(def);
			
			fiActiveMq = fiActiveMqMapper.selectActiveMqByIdForUpdate(queueBean.getQueId());
			
			times = DigitalUtil.getEffectiveInteger(fiActiveMq.getProcessCnt());
			fiActiveMq.setProcessCnt(++times);
		    fiActiveMqMapper.updateByPrimaryKey(fiActiveMq);
			
			if(tstatus != null && platformTransactionManager != null && !tstatus.isCompleted()){
					platformTransactionManager.commit(tstatus);
			}
			
		}catch(Throwable e){
			try{
				// The isCompleted guard skips rollback once the transaction has already ended.
				if(tstatus != null && platformTransactionManager != null && !tstatus.isCompleted()){
					platformTransactionManager.rollback(tstatus);
				}
			}catch(Throwable th){
				th.printStackTrace();
			}
			LogAndMailUtil.errorRemind("队列 基类出错 ：处理队列次数+1操作", msgStr, e, null);
			throw e;
		}
		
		try{
			DefaultTransactionDefinition def = new DefaultTransactionDefinition();
	        // 事务传播行为：PROPAGATION_REQUIRED
	        def.setName("SomeTxName");
	        def.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
	        tstatus = platformTransactionManager.getTransaction(def);
	        // Step two re-reads the row with its text columns via the ForUpdate query, so the
	        // decision uses the status stored now, not the one from the existence check.
	        FiActiveMqWithBLOBs fiActiveMqWithBlobs = fiActiveMqMapper.selectByPrimaryKeyForUpdate(queueBean.getQueId());
	        // The locked row's status, so a delivery that another one overtook since the count sees "21".
	        status = fiActiveMqWithBlobs.getStatus();
	        
			// A row past MAX_PROCESS_TIME or no longer waiting is not run: a processing status
			// means another delivery holds the run, so this one commits and leaves; any other
			// status is closed as failed.
			if(times > PaymentConstant.MAX_PROCESS_TIME || !PaymentConstant.QUE_STATUS_WAIT_PROCESS.equals(status)){
				if(PaymentConstant.QUE_STATUS_PROCESSING.equals(status)){
					if(tstatus != null && platformTransactionManager != null && !tstatus.isCompleted()){
						platformTransactionManager.commit(tstatus);
					}
					return;
				}else{
					fiActiveMqWithBlobs.setStatus(PaymentConstant.QUE_STATUS_FAIL);
					// The new reason goes before the earlier error text so both stay in the stored
					// message.
					fiActiveMqWithBlobs.setErrorMsg("执行次数已到3次或者处理状态不正确\r\n" + fiActiveMqWithBlobs.getErrorMsg());
					fiActiveMqWithBlobs.setIsAuto("0");
					fiActiveMqMapper.updateByPrimaryKeyWithBLOBs(fiActiveMqWithBlobs);
					
					if(tstatus != null && platformTransactionManager != null && !tstatus.isCompleted()){
						platformTransactionManager.commit(tstatus);
					}
					LogAndMailUtil.errorRemind("队列基类出错：队列执行三次", msgStr, null, fiActiveMqWithBlobs.getErrorMsg());
					return;
				}
			}else{
				// Committing processing before the service runs sends a concurrent delivery of
				// this id into the processing branch above.
				fiActiveMqWithBlobs.setStatus(PaymentConstant.QUE_STATUS_PROCESSING);
				fiActiveMqMapper.updateByPrimaryKeyWithBLOBs(fiActiveMqWithBlobs);
				if(tstatus != null && platformTransactionManager != null && !tstatus.isCompleted()){
					platformTransactionManager.commit(tstatus);
				}
			}
		}catch(Throwable e){
			try{
				if(tstatus != null && platformTransactionManager != null && !tstatus.isCompleted()){
					platformTransactionManager.rollback(tstatus);
				}
			}catch(Throwable th){
				th.printStackTrace();
			}
			LogAndMailUtil.errorRemind("队列执行三次验证出错", msgStr, e, null);
			throw e;
		}
		
		try{
			// Runs outside the transactions this method opens, after step two has committed.
			excuteService(msgStr);
		}catch(Throwable e){
			try{
				DefaultTransactionDefinition def = new DefaultTransactionDefinition();
		        // 事务传播行为：PROPAGATION_REQUIRED
		        def.setName("SomeTxName");
		        def.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
		        tstatus = platformTransactionManager.getTransaction(def);
		        
		        // The stack trace becomes the row's error text; if capturing it fails, sw is
		        // cleared and the old text is kept.
		        StringWriter sw = null;
		        PrintWriter pw = null;
		        try{
			        if(e != null){
				        sw = new StringWriter();
				        pw = new PrintWriter(sw);
			    		e.printStackTrace(pw);
			        }
		    	}catch(Throwable ex){
		    		ex.printStackTrace();
		    		sw = null;
		    	}
		    	
				FiActiveMqWithBLOBs activeMq = fiActiveMqMapper.selectByPrimaryKeyForUpdate(queueBean.getQueId());
				if(sw != null){
					activeMq.setErrorMsg(sw.toString());
				}
				// Waiting again lets a later delivery pass step two until the count goes past
				// MAX_PROCESS_TIME.
				activeMq.setStatus(PaymentConstant.QUE_STATUS_WAIT_PROCESS);
				fiActiveMqMapper.updateByPrimaryKeyWithBLOBs(activeMq);
	    	    platformTransactionManager.commit(tstatus);
			}catch(Throwable ex){
				// A failure while recording the error is rolled back and swallowed so the service
				// exception below is still thrown.
				try{
					if(tstatus != null && platformTransactionManager != null && !tstatus.isCompleted()){
						platformTransactionManager.rollback(tstatus);
					}
				}catch(Throwable th){
					th.printStackTrace();
				}
			}
			ExceptionHelp.throwServiceException("队列处理发生异常");
		}
		
		try{
			DefaultTransactionDefinition def = new DefaultTransactionDefinition();
	        // 事务传播行为：PROPAGATION_REQUIRED
	        def.setName("SomeTxName");
	        def.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
	        // Final step marks the row successful; if it fails the row stays processing, so later
	        // deliveries of this id stop at the processing branch without running the service.
	        tstatus = platformTransactionManager.getTransaction(def);
	        fiActiveMq = fiActiveMqMapper.selectActiveMqByIdForUpdate(queueBean.getQueId());
			
			fiActiveMq.setStatus(PaymentConstant.QUE_STATUS_SUCESS);
		    fiActiveMqMapper.updateByPrimaryKey(fiActiveMq);
		    
			if(tstatus != null && platformTransactionManager != null && !tstatus.isCompleted()){
				platformTransactionManager.commit(tstatus);
			}
		}catch(Throwable e){
			try{
				if(tstatus != null && platformTransactionManager != null && !tstatus.isCompleted()){
					platformTransactionManager.rollback(tstatus);
				}
			}catch(Throwable th){
				th.printStackTrace();
			}
			LogAndMailUtil.errorRemind("队列处理基类出错:正确处理后修改队列状态", msgStr, e, null);
			throw e;
		}
	}

}
