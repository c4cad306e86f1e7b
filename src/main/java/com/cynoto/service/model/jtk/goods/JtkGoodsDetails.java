package com.cynoto.service.model.jtk.goods;

import lombok.Data;

/**
 * Primitive fields such as skuId, prices, flags and ratios read 0 when unset, so 0 cannot be told
 * from absent. Long fields read null instead. Ratios run 0 to 1, so 0.05 means 5%.
 */
@Data
public class JtkGoodsDetails {
    //商品申推 推广ID
    private long skuId;
    //商品名称
    private String goodsName;
    //单价
    private double unitPrice;
    //商品推广短链
    private String materialUrl;
    //推广开始时间
    private Long startDate;
    //推广结束时间
    private Long endDate;
    //是否包邮（不区分是否需要税费）
    private int isFreeFreightRisk;
    //是否包邮(0:不包邮 1:包邮)
    private int isFreeShipping;
    //无线佣金比例(0到1)
    private double commisionRatioWl;
    //pc端佣金比例(0到1)
    private double commisionRatioPc;
    //白版主图地址
    private String imgUrl;
    //视频ID(可获取视频信息)
    private Long vid;
    //一级类目ID
    private Long cid;
    //一级类目名称
    private String cidName;
    //无线京东价
    private double wlUnitPrice;
    //二级类目ID
    private Long cid2;
    //二级类目名称
    private String cid2Name;
    //是否是京东秒杀商品 0:否 1:是
    private int isSeckill;
    //三级类目名称
    private String cid3Name;
    //当日引单量
    private Long inOrderCount;
    //三级类目ID
    private Long cid3;
    //店铺ID
    private Long shopId;
    //是否为京东自营商品 0:不是 1:是
    private int isJdSale;
}
