package com.sylalio.payment.core.service;

import com.sylalio.payment.core.bean.UserAccountBean;

import java.util.Map;

/**
 * Single method: takes a UserAccountBean and returns its data as a String-keyed map.
 */
public interface IFinanceAccountService {
    public Map<String, Object> getFinanceAccount(UserAccountBean userAccountBean);


}
