/*
 * Replays a queued call by reflection. The bean is looked up from the queued class name, the named
 * method is found by its parameter type, and the JSON payload is parsed into that type to become
 * the argument. Methods whose names end in "WithQueue" take a second List parameter, which
 * receives a fresh empty list. A failure while resolving the call stores the message in
 * error_process_pay_queue through the queue service and raises a service exception.
 */
package com.sylalio.payment.core.service.impl;

import com.sylalio.framework.bean.util.GsonUtil;
import com.sylalio.framework.exception.help.ExceptionHelp;
import com.sylalio.framework.spring.SourceTemplate;
import com.sylalio.payment.core.bean.BaseQueueBean;
import com.sylalio.payment.core.bean.PayBean;
import com.sylalio.payment.core.service.IErrorProcessService;
import com.sylalio.payment.core.service.IQueueService;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.ReflectionUtils;

@Service
public class ErrorProcessServiceImpl implements IErrorProcessService {
	
	@Autowired
	private IQueueService queueService;

	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public  void processErrorMsgWithNoAutoTran(BaseQueueBean baseQueueBean,String json) {

		Object param =null;
		Object bean = null;
		Method method = null;
		String methodName = null;
		Object [] objs=null;
		try{
			String className = baseQueueBean.getClassName();
			methodName = baseQueueBean.getMethodName();
			String paramType=baseQueueBean.getPattamTypes();
			String shortName =getShortClassName(className);
			bean = SourceTemplate.getBean(shortName);
			// A null method name throws here and lands in the catch below like any other resolving
			// failure.
			if (!methodName.endsWith("WithQueue")) {
				Class paramClass=Class.forName(paramType);
		        method = ReflectionUtils.findMethod(bean.getClass(),methodName, paramClass);
			 	param = GsonUtil.fromJsonToObj(json, paramClass);
				objs =new Object[1];
				objs[0] = param;
			}else{
				Class [] paramClasses=new Class [2];
				paramClasses[0]=Class.forName(paramType);
				paramClasses[1]=Class.forName("java.util.List");
		        method = ReflectionUtils.findMethod(bean.getClass(),methodName, paramClasses);
				objs =new Object[2];
				 param = GsonUtil.fromJsonToObj(json,paramClasses[0]);
				objs[0] = param;
				List<PayBean> queList=new ArrayList<PayBean>();
				objs[1] = queList;
			}	    
			
		}catch(Throwable e){
			// The payload is parsed again as a plain object so it can be stored with the queue id
			// and the queued object's type and id.
			queueService.msgInsert(baseQueueBean.getQueId(), "error_process_pay_queue", null,
					GsonUtil.fromJsonToObj(json, Object.class), baseQueueBean.getQueueObjType(), baseQueueBean.getQueueObjId());
			ExceptionHelp.throwServiceException("（PAY）错误处理反射发生异常",e);
		}
        // This runs outside the try, so an exception from the invoked method propagates without
        // being written to the error queue.
        ReflectionUtils.invokeMethod(method, bean, objs);
	}
	 
     /**
      * Builds a bean name from the last dotted segment: drop its first character, lowercase the
      * second and append Impl, so "a.b.IQueueService" gives "queueServiceImpl". A segment shorter
      * than two characters throws.
      */
     private String getShortClassName(String className) {  
	    String names[] = className.split("\\.");  
	    int i=names.length;
	   String cName= names[i-1];  
	    return new StringBuilder(cName.substring(1,2).toLowerCase()).append(cName.substring(2)).append("Impl").toString();  
	}  
}
