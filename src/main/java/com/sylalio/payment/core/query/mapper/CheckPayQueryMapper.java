/*
 * Declares one lookup that takes a user id and returns strings.
 */
package com.sylalio.payment.core.query.mapper;

import java.util.List;

public interface CheckPayQueryMapper {
    /**
     * 查询
     * */
    List<String> checkPayUser(Integer uid);
}
