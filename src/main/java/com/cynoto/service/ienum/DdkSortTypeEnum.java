/*
 * Pairs each sort option with an int code and a label read through getCode and getName, with no
 * lookup from code to constant. SORT_0 is the combined ordering.
 */
package com.cynoto.service.ienum;

/***
 * @Description: 多多进宝：排序类型
 *
 */
public enum DdkSortTypeEnum {

    SORT_0(0, "综合排序"),
    /**
     * From code 1 onward, odd codes sort ascending and even codes descending on the same key, e.g.
     * 3 and 4 are price.
     */
    SORT_1(1, "按佣金比率升序"),
    SORT_2(2, "按佣金比例降序"),
    SORT_3(3, "按价格升序"),
    SORT_4(4, "按价格降序"),
    SORT_5(5,"按销量升序"),
    SORT_6(6,"按销量降序"),
    SORT_7(7,"优惠券金额排序升序"),
    SORT_8(8,"优惠券金额排序降序"),
    SORT_9(9,"券后价升序排序"),
    SORT_10(10,"券后价降序排序"),
    SORT_11(11,"按照加入多多进宝时间升序"),
    SORT_12(12,"按照加入多多进宝时间降序"),
    SORT_13(13,"按佣金金额升序排序"),
    SORT_14(14,"按佣金金额降序排序"),
    SORT_15(15,"店铺描述评分升序"),
    SORT_16(16,"店铺描述评分降序"),
    SORT_17(17,"店铺物流评分升序"),
    SORT_18(18,"店铺物流评分降序"),
    SORT_19(19,"店铺服务评分升序"),
    SORT_20(20,"店铺服务评分降序"),
    /**
     * Codes 21–26 are absent, so from here ordinal() no longer equals the code: SORT_27 has
     * ordinal 21.
     */
    SORT_27(27,"描述评分击败同类店铺百分比升序"),
    SORT_28(28,"描述评分击败同类店铺百分比降序"),
    SORT_29(29,"物流评分击败同类店铺百分比升序"),
    SORT_30(30,"物流评分击败同类店铺百分比降序"),
    SORT_31(31,"服务评分击败同类店铺百分比升序"),
    SORT_32(32,"服务评分击败同类店铺百分比降序")
            ;

    private int code;
    private String name;

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    DdkSortTypeEnum(int code, String name) {
        this.code = code;
        this.name = name;
    }
}
