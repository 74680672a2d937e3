/*
 * Returns account amounts for a comma-separated string of user ids as a result map. When every id
 * parses, "UserAccount" maps each uid string to its amount string and "boolen" is "1". Otherwise
 * "boolen" is "0" and a message echoes the input.
 */
package com.sylalio.payment.core.service.impl;

import com.sylalio.payment.core.bean.UserAccountBean;
import com.sylalio.payment.core.query.mapper.FinanceAccountQueryMapper;
import com.sylalio.payment.core.query.model.UserAccount;
import com.sylalio.payment.core.service.IFinanceAccountService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class FinanceAccountServiceImpl implements IFinanceAccountService {
    @Autowired
    private FinanceAccountQueryMapper financeAccountQueryMapper;

    @Override
    public Map<String, Object> getFinanceAccount(UserAccountBean uaBean) {
        Map<String, Object> map = new HashMap<String, Object>();
        // An empty string fails too, since splitting it yields one empty token that parseInt
        // rejects.
        List uidList = getUids(uaBean.getUids());
        if (uidList != null && uidList.size() > 0) {
            List<UserAccount> list = financeAccountQueryMapper.getFinanceAccount(uidList);
            Map<String, String> accountMap = new HashMap<String, String>();
            for (UserAccount u : list) {
                // Ids with no account row are missing from the map, a repeated uid keeps the last
                // row's amount, and a null amount becomes the string "null".
                accountMap.put(u.getUid() + "", u.getAmount() + "");
            }
            map.put("UserAccount", accountMap);
            map.put("boolen", "1");
            return map;
        } else {
            map.put("boolen", "0");
            map.put("message", "参数格式有误---uids:" + uaBean.getUids());
            return map;
        }
    }

    /**
     * 将逗号分隔的uid串解析为列表，格式有误时返回null
     */
    private List getUids(String uids) {
        List list = new ArrayList();
        try {
            String[] strings = uids.split(",");
            for (int i = 0; i < strings.length; i++) {
                list.add(Integer.parseInt(strings[i]));
            }
        } catch (Throwable e) {
            e.getMessage();
            return null;
        }
        return list;
    }
}
