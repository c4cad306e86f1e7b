/*
 * Order states as int codes 0–5 with labels read through getCode and getName. Each code equals its
 * ordinal, and nothing maps a code back to a status.
 */
package com.cynoto.service.ienum;

/**
 * 订单状态
 */
public enum LemonOrderStatus {
    STATUS_0(0, "待付款"),
    STATUS_1(1, "已付款"),
    STATUS_2(2, "已结算"),
    STATUS_3(3, "已失效"),
    STATUS_4(4, "已完成"),
    STATUS_5(5, "确认收货")
    ;

    private int code;
    private String name;

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    LemonOrderStatus(int code, String name){
        this.code = code;
        this.name = name;
    }

}
