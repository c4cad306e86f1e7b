/*
 * Goods sort options with int codes 0–5 that match ordinal(). Price, sales and commission rate
 * each appear ascending then descending.
 */
package com.cynoto.service.ienum;

public enum LemonGoodsSortType {

    PRICE_ASC(0, "按价格升序"),
    PRICE_DESC(1, "按价格降序"),
    SALES_ASC(2, "按销量升序"),
    SALES_DESC(3, "按销量降序"),
    RATE_ASC(4, "按佣金比例升序"),
    RATE_DESC(5, "按佣金比例降序")
    ;

    private int code;
    private String name;

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    LemonGoodsSortType(int code, String name){
        this.code = code;
        this.name = name;
    }

}
