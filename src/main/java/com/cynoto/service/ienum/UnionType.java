/*
 * Defines two constants, each pairing a numeric code (1 or 2) with a display name. The fields are
 * assigned only by the constructor and read through getters.
 */
package com.cynoto.service.ienum;

/**
 * 京东联盟推客身份
 */
public enum UnionType {
    CPS(1, "cps推广位"),
    CPC(2, "cpc推广位")
    ;

    private int code;
    private String name;

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    UnionType(int code, String name){
        this.code = code;
        this.name = name;
    }

}
