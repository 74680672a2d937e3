package com.sylalio.payment.core.service;

import java.math.BigDecimal;

/**
 *  <p>
 *  系统服务接口<br />
 *  </p>
 *
 */
public interface ITradeService {

	/**
	 * Both methods take a user id and amount only.
	 */
	public void depositRecharge(Integer userId, BigDecimal amount);

	public void zrRecharge(Integer userId, BigDecimal amount);
}
