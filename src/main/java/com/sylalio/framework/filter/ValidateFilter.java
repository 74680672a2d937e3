/*
 * Servlet filter that checks request signatures before the rest of the chain runs. init reads two
 * settings: whether checking is on, and a regex of servlet paths exempt from it. doFilter
 * validates through XhhRequestUtil.validateReq using the apiId request parameter. On failure it
 * logs the error, answers HTTP 403 and does not continue the chain.
 */
package com.sylalio.framework.filter;

import com.sylalio.framework.exception.XhhHttpClientException;
import com.sylalio.framework.httpclient.util.XhhRequestUtil;

import java.io.IOException;
import java.util.regex.Pattern;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.util.StringUtils;

/**
 * 支撑系统验证接口,采用签名方式
 */
public class ValidateFilter implements Filter {
	private static final Log log = LogFactory.getLog("com.sylalio.payment.common.error.util.LogAndMailUtil");
	
	/**
	 * 审计日志交易类型为请求验签
	 */
	private static final String FI_ERROR_LOG_PAY_ERROR_TYPE_REQ_VALIDATE = "93";
	private static final String API_ID_PARA = "apiId";

	private static final String IS_CHECK = "isCheck";
    private static final String NO_CHECK_URL_PATTERN = "noCheckUrlPattern";
	/**
	 * Checking is off unless the isCheck init parameter is exactly "1"; the default "0" lets every
	 * request through.
	 */
	private String isCheck = "0";
    /**
     * An empty pattern exempts no path, so with checking on every request is validated.
     */
    private String noCheckUrlPattern = "";

	/**
	 * 读取是否验签及免验签路径配置
	 * 
	 * @param filterConfig
	 */
	@Override public void init(FilterConfig filterConfig) throws ServletException {
		// An absent or empty init parameter keeps the default value.
		if (!StringUtils.isEmpty(filterConfig.getInitParameter(IS_CHECK))) {
			isCheck = filterConfig.getInitParameter(IS_CHECK);
		}
        if (!StringUtils.isEmpty((filterConfig.getInitParameter(NO_CHECK_URL_PATTERN)))) {
            noCheckUrlPattern = filterConfig.getInitParameter(NO_CHECK_URL_PATTERN);
        }
    }
	
	/**
	 * 拦截支撑系统请求，验证签名
	 * 
	 * @param request
	 * @param response
	 * @param chain
	 * @throws IOException
	 * @throws javax.servlet.ServletException
	 */
	@Override public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain)
			throws IOException, ServletException {
		HttpServletRequest req = (HttpServletRequest) request;
		HttpServletResponse res = (HttpServletResponse) response;
		// matches() needs the whole servlet path to fit the pattern, which is compiled again on
		// each request; e.g. with /public/.* the path /public/a skips validation but /api/public/a
		// does not.
		if("1".equals(isCheck) && (StringUtils.isEmpty(noCheckUrlPattern)
                || !Pattern.compile(noCheckUrlPattern).matcher(req.getServletPath()).matches())){
			try {
				XhhRequestUtil.validateReq(req,request.getParameter(API_ID_PARA));
			} catch (XhhHttpClientException e) {
				log.error(e.getMessage(), e);
				res.sendError(HttpServletResponse.SC_FORBIDDEN);
				// Returning here keeps the handler from ever seeing a request that failed
				// validation.
				return;
			}
		}
		chain.doFilter(request,response);
	}
	
	@Override public void destroy() {
	}

}
