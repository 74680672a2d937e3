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
	 * Both methods take a project id and amount only.
	 */
	public void depositRecharge(Integer prjId, BigDecimal amount);

	public void zrRecharge(Integer prjId, BigDecimal amount);
}
