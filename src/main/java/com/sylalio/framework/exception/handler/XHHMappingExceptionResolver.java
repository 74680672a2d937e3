package com.sylalio.framework.exception.handler;

import java.util.UUID;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.util.StringUtils;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.handler.SimpleMappingExceptionResolver;

public class XHHMappingExceptionResolver extends SimpleMappingExceptionResolver {

	Log log = LogFactory.getLog(XHHMappingExceptionResolver.class);

	/**
	 * Logs the exception, stores it in the session under a random error code
	 * and appends that code to the resolved view name.
	 *
	 * @param request
	 * 		current HTTP request
	 * @param response
	 * 		current HTTP response
	 * @param handler
	 * 		the executed handler, or <code>null</code> if none chosen at
	 * 		the time of the exception (for example, if multipart
	 * 		resolution failed)
	 * @param ex
	 * 		the exception that got thrown during handler execution
	 * @return the ModelAndView resolved by the superclass, with the error code
	 * 			appended to its view name, or <code>null</code> when the superclass resolves none
	 */
	@Override protected ModelAndView doResolveException(HttpServletRequest request, HttpServletResponse response, Object handler, Exception ex) {
		// Logged before resolving, so the exception is recorded even when no view is mapped and
		// null is returned.
		if(log.isErrorEnabled()){
			log.error(ex.getMessage(),ex);
		}
		ModelAndView modelAndView = super.doResolveException(request,response,handler,ex);
		if(modelAndView == null){
			return null;
		}
		String viewName = modelAndView.getViewName();
		// A fresh UUID per failure keys the exception in the session, so the error page can look
		// it up from the code in its URL.
		String errorCode = UUID.randomUUID().toString();
		// getSession() creates a session if the request has none.
		request.getSession().setAttribute(errorCode,ex);
		// An empty view name gets no code appended, but the exception is still stored.
		if(!StringUtils.isEmpty(viewName)){
			viewName += "?errorCode=" + errorCode;
		}
		modelAndView.setViewName(viewName);
		return modelAndView;
	}
}
