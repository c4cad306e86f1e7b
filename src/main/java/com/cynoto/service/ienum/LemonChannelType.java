/*
 * Lists coupon channels, each pairing an int code and name with the LemonSourceType it belongs to;
 * all three point to DDK.
 */
package com.cynoto.service.ienum;

/***
 * @descirption：优惠圈的频道，会分到不同的平台
 */
public enum  LemonChannelType {
    /**
     * Codes start at 0 though the names start at 1, so CT_3 has code 2.
     */
    CT_1(0, "1.9包邮", LemonSourceType.DDK),
    CT_2(1, "今日爆款", LemonSourceType.DDK),
    CT_3(2, "品牌清仓", LemonSourceType.DDK)
    ;

    private int code;
    private String name;
    private LemonSourceType sourceType;

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public LemonSourceType getSourceType() {
        return sourceType;
    }

    LemonChannelType(int code, String name, LemonSourceType sourceType){
        this.code = code;
        this.name = name;
        this.sourceType = sourceType;
    }

}
