/*
 * Defines top-level product categories, each with an Integer code, a name and a remark, read
 * through the CodeDescCommonEnum getters plus getRemark.
 */
package com.cynoto.service.ienum;

import com.cynoto.service.ienum.base.CodeDescCommonEnum;

/**
 * 商品大分类维护
 */
public enum LemonCategoryType implements CodeDescCommonEnum {

    /**
     * Every remark begins with its own category name, so splitting on commas gives the name as the
     * first tag; CAT_5, for example, yields three tags.
     */
    CAT_1(1, "女装", "女装,连衣裙,小吊带,大码女装,打底裤,半身裙,阔腿裤,中老年女装"),
    CAT_2(2, "母婴", "母婴,婴童服饰,玩具,玩具乐器,婴童鞋靴,尿不湿,孕妈用品,孕妇用品,宝宝用品,奶瓶,奶瓶奶嘴,婴童湿巾,儿童玩具,宝宝食品,婴儿推车,童装,婴儿装,亲子装,童车,益智,积木,孕妇装,童鞋,婴儿鞋,亲子鞋"),
    CAT_3(3, "化妆品", "化妆品,美妆,唇妆,眼妆,面膜,洗面奶,洗发护发,眉妆,底妆,卸妆品,基础护肤,护手霜,身体乳,化妆工具"),
    CAT_4(4, "居家日用", "居家日用,居家,日常用品,日用,床上用品,清洁工具,厨房用具,餐饮用具,收纳整理,沐浴用品"),
    CAT_5(5, "鞋品", "鞋品,女鞋,男鞋"),
    CAT_6(6, "美食", "美食,零食"),
    CAT_7(7, "文娱车品", "文娱车品,文体车品"),
    CAT_8(8, "数码家电", "数码家电,数码,家电,手机,数码配件,相机,平板电脑,电脑,DV"),
    CAT_9(9, "男装", "男装"),
    CAT_10(10, "内衣", "内衣"),
    CAT_11(11, "箱包", "箱包"),
    CAT_12(12, "配饰", "配饰"),
    CAT_13(13, "户外运动", "户外运动,运动户外,运动鞋,运动服,骑行装备"),
    CAT_14(14, "家装家纺", "家装家纺,家装,住宅家具,家具,五金,电工,办公家具,家居饰品,建材,装修设计"),
    CAT_15(15, "书籍", "书籍,试卷,考研,考试指南"),
    /**
     * CAT_999 breaks the contiguous 1–15 run, so its ordinal is 15 while its code is 999.
     */
    CAT_999(999, "其他", "其他");

    private Integer code;
    private String name;
    private String remark;// 关联产品的标签,以逗号分隔

    @Override
    public Integer getCode() {
        return code;
    }

    @Override
    public String getName() {
        return name;
    }

    public String getRemark() {
        return remark;
    }

    LemonCategoryType(Integer code, String name, String remark) {
        this.code = code;
        this.name = name;
        this.remark = remark;
    }
}
