/*
 * An immutable pair of a value before and after a change, both of one type T; both references are
 * final and set once.
 */
package com.sylalio.payment.core.bean;

/**
 * 账户字段变动前后的值
 */
public class ChangeBean<T> {

    private final T before;

    private final T after;

    public ChangeBean(T before, T after) {
        this.before = before;
        this.after = after;
    }

    public T getBefore() {
        return before;
    }

    public T getAfter() {
        return after;
    }
}
