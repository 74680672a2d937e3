/*
 * Confirms that a request comes from a known caller by checking an identifier header and an MD5
 * signature header against the request parameters. validateReq finds the caller by apiId and
 * passes that member's number and secret to validateRequest, which signs with sign.
 * validateReqForBouns uses fixed header names and a secret from the appConf bean, and
 * validateRequestForBouns signs with signRule. Each validator throws XhhHttpClientException on any
 * missing value or mismatch and never returns false.
 */
package com.sylalio.framework.httpclient.util;

import com.sylalio.framework.bean.util.DigitalUtil;
import com.sylalio.framework.exception.XhhHttpClientException;
import com.sylalio.framework.httpclient.Header;
import com.sylalio.framework.spring.SourceTemplate;
import com.sylalio.payment.table.mapper.FiMemberMapper;
import com.sylalio.payment.table.model.FiMember;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.codec.digest.DigestUtils;
import org.springframework.util.StringUtils;

/**
 * 请求签名验证工具类
 */
public class XhhRequestUtil  {

	/**
	 * Name of the header from which validateRequest reads the caller's signature.
	 */
	private static final String SIGN_HEADER_NAME = "sign";

	public static final String REQUEST_HEADER_VALIDATE_NAME = "REQUEST_HEADER_VALIDATE_NAME";
	
	/**
	 * Expected value of header "0" in validateRequestForBouns; it is compared with equals, so it
	 * must match exactly.
	 */
	public static final String XHH_MI_NO = "API-CLIENT-KEY:1234567890";
	
	/**
	 * Used as the identifier header name in validateReqForBouns.
	 */
	public static final String KEY_NUM0 = "0";
	
	public static final String KEY_NUM1 = "1";
	
	public static final String KEY_NUM2 = "2";
	
	/**
	 * Name of the header from which validateRequestForBouns reads the signature.
	 */
	public static final String KEY_NUM3 = "3";
	
	/**
	 * 验证请求信息
	 * 
	 * @param request
	 *            请求
	 * @param sysNoHeader
	 *            系统内部标识 key 表示 编号value表示系统内部标识
	 * @param encryptKey
	 *            加密密钥
	 * @return boolean
	 */
	public static final boolean validateRequest(HttpServletRequest request, Header sysNoHeader, String encryptKey) {
		// Configuration arguments are checked before the request is read, and each gets its own
		// message.
		if (sysNoHeader == null) {
			throw new XhhHttpClientException("验证系统报头信息为空");
		}
		String sysNoName = sysNoHeader.getName();
		String sysNoValue = sysNoHeader.getValue();

		if (isBlank(sysNoName)) {
			throw new XhhHttpClientException("验证系统报头名称为空");
		}
		
		if (isBlank(sysNoValue)) {
			throw new XhhHttpClientException("验证系统报头值为空");
		}
		
		if (isBlank(encryptKey)) {
			throw new XhhHttpClientException("验证签名密钥为空");
		}

		String sysNoHeaderValue = getHeaderValue(request, sysNoName);
		if (isBlank(sysNoHeaderValue)) {
			throw new XhhHttpClientException("请求系统报头值为空");
		}
		
		String acturalSign = getHeaderValue(request, SIGN_HEADER_NAME);
		if (isBlank(acturalSign)) {
			throw new XhhHttpClientException("请求签名信息为空");
		}
		
		// The comparison runs only after both values are known to be non-blank; it is exact and
		// case-sensitive, with no trimming.
		if (!sysNoValue.equals(sysNoHeaderValue)) {
			throw new XhhHttpClientException("系统报头期望值="+sysNoValue+",实际值="+sysNoHeaderValue);
		}
		
		// For a repeated parameter, getParameter gives only the first value, so later values are
		// not covered by the signature.
		Map<String,String> params = new HashMap<String,String>();
		Enumeration names = request.getParameterNames();
		while (names.hasMoreElements()) {
			String name = (String)names.nextElement();
			String value = request.getParameter(name);
			params.put(name, value);
		}
		
		String expectedSign = sign(params,encryptKey);
		// md5Hex yields lowercase hex, so a signature header in uppercase fails here.
		if(!acturalSign.equals(expectedSign)){
			throw new XhhHttpClientException("签名不匹配,实际值="+acturalSign);
		}
		
		return true;
	}

	/**
	 * 
	 * 生成签名串
	 * 
	 * @param params
	 *            请求参数
	 * @param encryptKey
	 *            签名密钥
	 * @return
	 */
	public static final String sign(Map<String, String> params,String encryptKey) {
		// Example: {b=2, a=1} with key k gives the string a=1&b=2&k; an empty or null map gives
		// just &k, and a null value is appended as the text null.
		StringBuilder sb = new StringBuilder();
		if (params != null && params.size() > 0) {
			List<String> nameList = new ArrayList<String>();
			for (Iterator<Map.Entry<String, String>> it = params.entrySet().iterator(); it.hasNext();) {
				Map.Entry<String, String> entry = it.next();
				nameList.add(entry.getKey());
			}

			// Names are sorted in natural String order, which is case-sensitive, so uppercase
			// names come before lowercase ones.
			Collections.sort(nameList);
			for (String name : nameList) {
				if (sb.length() > 0) {
					sb.append("&");
				}
				sb.append(name).append("=").append(params.get(name));
			}
		}
		sb.append("&").append(encryptKey);
		return DigestUtils.md5Hex(sb.toString());
	}
	
	/**
	 * 
	 * 生成签名串：参数按名称升序以name=value&拼接，末尾直接追加密钥后进行MD5
	 * 
	 * @param params
	 *            请求参数
	 * @param encryptKey
	 *            签名密钥
	 * @return
	 */
	public static final String signRule(Map<String, String> params,String encryptKey) {
		// Differs from sign only at the end, where the key follows the last pair with no
		// separator: {b=2, a=1} with key k gives a=1&b=2k, and an empty map gives just k.
		StringBuilder sb = new StringBuilder();
		if (params != null && params.size() > 0) {
			List<String> nameList = new ArrayList<String>();
			for (Iterator<Map.Entry<String, String>> it = params.entrySet().iterator(); it.hasNext();) {
				Map.Entry<String, String> entry = it.next();
				nameList.add(entry.getKey());
			}

			Collections.sort(nameList);
			for (String name : nameList) {
				if (sb.length() > 0) {
					sb.append("&");
				}
				sb.append(name).append("=").append(params.get(name));
			}
		}

		sb.append(encryptKey);
		return DigestUtils.md5Hex(sb.toString());
	}

	/**
	 *<p>
	 * 验证基本信息
	 * <p>
	 * @param req
	 * @param apiId
	 */
	  public static void validateReq(HttpServletRequest req,String apiId) {
	        // 输入参数判断
	        if (StringUtils.isEmpty(apiId)) {
	            throw new XhhHttpClientException("apiId为空！");
	        }
	        // The mapper is fetched from the Spring context through SourceTemplate on each call.
	        FiMemberMapper fiMemberMapper = SourceTemplate.getBean(FiMemberMapper.class);
	        FiMember fiMember = fiMemberMapper.selectByPrimaryKey(DigitalUtil.getIntegerVal(apiId));
	        if (fiMember == null) {
	            throw new XhhHttpClientException("请求非法！");
	        }
	        // The member's number becomes the expected value of the fixed identifier header and
	        // its secret becomes the signing key; if either is blank, validateRequest fails.
	        Header sysNoHeader = new Header(REQUEST_HEADER_VALIDATE_NAME, fiMember.getMiNo());
	        validateRequest(req, sysNoHeader, fiMember.getMiSecret());
	    }
	  public static boolean validateReqForBouns(HttpServletRequest req) {
		  Header sysNoHeader = new Header(KEY_NUM0, XHH_MI_NO);
		  // The secret comes from the apisecret entry of the appConf Properties bean; if that
		  // entry is absent, getProperty returns null and it is rejected as blank.
		  Properties appConf = (Properties) SourceTemplate.getBean("appConf");
		  String apisecret = appConf.getProperty("apisecret");
	      return validateRequestForBouns(req, sysNoHeader, apisecret);
	}
	  
	public static final boolean validateRequestForBouns(HttpServletRequest request, Header sysNoHeader,
			String encryptKey) {
		if (sysNoHeader == null) {
			throw new XhhHttpClientException("验证系统报头信息为空");
		}
		String sysNoName = sysNoHeader.getName();
		String sysNoValue = sysNoHeader.getValue();

		if (isBlank(sysNoName)) {
			throw new XhhHttpClientException("验证系统报头名称为空");
		}

		if (isBlank(sysNoValue)) {
			throw new XhhHttpClientException("验证系统报头值为空");
		}

		if (isBlank(encryptKey)) {
			throw new XhhHttpClientException("验证签名密钥为空");
		}

		String sysNoHeaderValue = getHeaderValue(request, sysNoName);
		if (isBlank(sysNoHeaderValue)) {
			throw new XhhHttpClientException("请求系统报头值为空");
		}

		String acturalSign = getHeaderValue(request, KEY_NUM3);
		if (isBlank(acturalSign)) {
			throw new XhhHttpClientException("请求签名信息为空");
		}

		if (!sysNoValue.equals(sysNoHeaderValue)) {
			throw new XhhHttpClientException("系统报头期望值=" + sysNoValue + ",实际值=" + sysNoHeaderValue);
		}

		Map<String, String> params = new HashMap<String, String>();
		Enumeration names = request.getParameterNames();
		while (names.hasMoreElements()) {
			String name = (String) names.nextElement();
			String value = request.getParameter(name);
			params.put(name, value);
		}

		String expectedSign = signRule(params, encryptKey);
		// The signature header must be the prefix API-CLIENT-SIGN: followed directly by the
		// lowercase MD5 hex, with nothing else.
		String api_sign = "API-CLIENT-SIGN:"+expectedSign;
		if (!acturalSign.equals(api_sign)) {
			throw new XhhHttpClientException("签名不匹配,实际值=" + acturalSign);
		}

		return true;
	}

	/**
	 * 判断指定字段是否为空. 为空的定义如下：<br/>
	 * 1、字符串字段值为null；<br/>
	 * 2、字符串字段值为多个连续的""、" "; <br/>
	 *
	 * @param str
	 * @return
	 */
	private static final boolean isBlank(String str) {
		// trim() makes whitespace-only strings blank: "  " gives true, while " a " gives false.
		boolean result = true;
		if (str != null && str.trim().length() > 0) {
			result = false;
		}
		return result;
	}

	/**
	 * 获取指定头对应的值
	 *
	 * @param request
	 * @param name
	 * @return
	 */
	private static final String getHeaderValue(HttpServletRequest request, String name) {
		// getHeader returns null for a missing header, and callers treat that as blank.
		return request.getHeader(name);
	}
}
