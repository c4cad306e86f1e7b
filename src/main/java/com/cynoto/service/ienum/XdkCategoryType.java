/*
 * Category values with int codes 0–10 and labels. ALL takes code 0 and each CID_n has code n, so
 * every code equals its ordinal.
 */
package com.cynoto.service.ienum;

/**
 * 选单库商品分类
 */
public enum XdkCategoryType {
    ALL(0,"全部"),
    CID_1(1,"女装"),
    CID_2(2,"男装"),
    CID_3(3,"内衣"),
    CID_4(4,"母婴"),
    CID_5(5,"化妆品"),
    CID_6(6,"居家"),
    CID_7(7,"鞋包配饰"),
    CID_8(8,"美食"),
    CID_9(9,"文本车品"),
    CID_10(10,"数码家电"),
    ;

    private int code;
    private String name;

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    XdkCategoryType(int code, String name){
        this.code = code;
        this.name = name;
    }

}
