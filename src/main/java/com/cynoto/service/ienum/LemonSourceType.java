/*
 * Source platforms for goods, each an int code 0–5 with a name, exposed through
 * CodeDescCommonEnum.
 */
package com.cynoto.service.ienum;

import com.cynoto.service.ienum.base.CodeDescCommonEnum;

/***
 * @descirption：商品的来源平台
 */
public enum LemonSourceType implements CodeDescCommonEnum {
    TB(0, "淘宝"),
    TM(1, "天猫"),
    DDK(2, "多多进宝"),
    DTK(3, "大淘客"),
    XDK(4, "选单库"),
    JTK(5, "京东"),

    ;

    private int code;
    private String name;

    @Override
    public Integer getCode() {
        return code;
    }

    /**
     * Each constant is one shared instance, so these setters change what every later reader of it
     * sees. A null argument to setCode throws NullPointerException on unboxing.
     */
    public void setCode(Integer code) {
        this.code = code;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String desc) {
        this.name = desc;
    }

    LemonSourceType(int code, String name){
        this.code = code;
        this.name = name;
    }

}
