/*
 * Adds a recharge amount to a project's deposit total or zhrRecharge total, each time through a
 * for-update select followed by a full-row update.
 */
package com.sylalio.payment.core.service.impl;

import com.sylalio.framework.bean.util.DigitalUtil;
import com.sylalio.payment.core.service.ITradeService;
import com.sylalio.payment.table.mapper.FiPrjMapper;
import com.sylalio.payment.table.model.FiPrj;

import java.math.BigDecimal;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class TradeServiceImpl implements ITradeService {
	@Autowired
	private FiPrjMapper fiPrjMapper;	

	@Override
	public void depositRecharge(Integer prjId, BigDecimal amount) {
		FiPrj fiPrj = fiPrjMapper.selectByPrimaryKeyForUpdate(prjId);
		if (fiPrj != null && DigitalUtil.isEffectiveBigDecimal(amount)) {
			// An amount that is not effective leaves the total unchanged, but the row is still
			// written back.
			fiPrj.setDeposit(fiPrj.getDeposit().add(amount));
		}
		fiPrjMapper.updateByPrimaryKey(fiPrj);		
	}
	
	@Override
	public void zrRecharge(Integer prjId, BigDecimal amount) {
		FiPrj fiPrj = fiPrjMapper.selectByPrimaryKeyForUpdate(prjId);
		if (fiPrj != null && DigitalUtil.isEffectiveBigDecimal(amount)) {
			// The amount is added to the current total, so 200 plus a recharge of 50 gives 250.
			fiPrj.setZhrRecharge(fiPrj.getZhrRecharge().add(amount));
		}
		fiPrjMapper.updateByPrimaryKey(fiPrj);		
	}

}
