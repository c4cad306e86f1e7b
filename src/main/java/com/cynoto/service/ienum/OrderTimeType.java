/*
 * Names the order timestamps (placement, completion and update) as int codes 1–3 with labels. Each
 * code is its ordinal plus one.
 */
package com.cynoto.service.ienum;

/***
 * @Description:订单时间类型
 */
public enum OrderTimeType {
    CREATE_TIME(1, "下单时间"),
    FINISH(2, "完成时间"),
    MODIFY_TIME(3, "更新时间")
    ;

    private int code;
    private String name;

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    OrderTimeType(int code, String name){
        this.code = code;
        this.name = name;
    }

}
