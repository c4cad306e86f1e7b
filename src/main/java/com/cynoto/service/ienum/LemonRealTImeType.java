/*
 * Two real-time ranking types with codes 1 and 2 and labels. Each code is its ordinal plus one.
 */
package com.cynoto.service.ienum;

/**
 * 实时数据榜单类型
 */
public enum LemonRealTImeType {
    CT_1(1, "实时热销榜"),
    CT_2(2, "实时收益榜"),
    ;

    private int code;
    private String name;

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
    LemonRealTImeType(int code, String name){
        this.code = code;
        this.name = name;
    }

}
