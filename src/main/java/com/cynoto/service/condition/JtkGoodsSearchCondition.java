package com.cynoto.service.condition;

import lombok.Data;

/**
 * JtkGoodsSearchCondition 商品搜索参数实体
 */
@Data
public class JtkGoodsSearchCondition {
    /**
     * 一级类目
     */
    private Long cid1;
    /**
     * 二级类目
     */
    private Long cid2;
    /**
     * 三级类目
     */
    private Long cid3;
    /**
     * 京东商品sku
     */
    private Long[] skuIds;
    /**
     * 页码
     */
    private Integer pageIndex;
    /**
     * 每页商品数量
     */
    private Integer pageSize;
    /**
     * 关键字
     */
    private String keyword;
    /**
     * 券后价起始价格(如果需要按价格区间搜索)
     */
    private Double pricefrom;
    /**
     * 券后价结束价格(如果需要按价格区间搜索)
     */
    private Double priceto;
    /**
     * 佣金比例起始比例(输入参数时请去掉百分比,例如3%写3)
     */
    private Integer commissionShareStart;
    /**
     * 佣金比例结束比例(输入参数时请去掉百分比,例如3%写3)
     */
    private Integer commissionShareEnd;
    /**
     * g : 自营商品 p：POP店铺商品
     */
    private String owner;
    /**
     * 排序字段
     */
    private String sortName;
    /**
     * asc,desc升降序
     */
    private String sort;
    /**
     * 标识是否有优惠券，1：有优惠券
     */
    private Integer isCoupon;
    /**
     * 标识是否拼购商品，1：拼购商品
     */
    private Integer isPG;
    /**
     * 拼购价起始价格(如果需要按拼购价区间搜索)
     */
    private Double pingouPriceStart;
    /**
     * 拼购价结束价格(如果需要按拼购价区间搜索)
     */
    private Double pingouPriceEnd;
    /**
     * 0：不筛选其它商品；1：筛选爆款行列商品；2：筛选好券商品
     */
    private Integer isHot;
    /**
     * 品牌code
     */
    private String brandCode;
    /**
     * 店铺id
     */
    private Integer shopId;
}
