package com.cynoto.service.model.jtk;

import com.cynoto.service.model.jtk.goods.JtkGoodsCategoryInfoModel;
import com.cynoto.service.model.jtk.goods.JtkGoodsCommissionInfoModel;
import com.cynoto.service.model.jtk.goods.JtkGoodsCouponInfoModel;
import com.cynoto.service.model.jtk.goods.JtkGoodsImageInfoModel;
import com.cynoto.service.model.jtk.goods.JtkGoodsPinGouInfoModel;
import com.cynoto.service.model.jtk.goods.JtkGoodsPriceInfoModel;
import com.cynoto.service.model.jtk.goods.JtkGoodsShopInfoModel;
import lombok.Data;

/**
 * 返回类 jingtuiguang.goods.query.m
 * 京推广商品查询API
 *
 */
@Data
public class JtkGoods {
    /**
     * 商品分类信息
     */
    private JtkGoodsCategoryInfoModel categoryInfo;

    /**
     * 累计评论
     */
    private long comments;

    /**
     * 佣金信息
     */
    private JtkGoodsCommissionInfoModel commissionInfo;

    /**
     * 优惠券信息
     */
    private JtkGoodsCouponInfoModel couponInfo;

    /**
     * 好评率
     */
    private double goodCommentsShare;

    /**
     * 图片信息
     */
    private JtkGoodsImageInfoModel imageInfo;

    /**
     * 30天内销量
     */
    private long inOrderCount30Days;

    /**
     * 0/非京东自营，1/京东自营商品
     */
    private int isJdSale;

    /**
     * 商品所属店铺类型
     * g/自营
     * p/pop
     */
    private String owner;

    /**
     * 商品推广URL，推广URL转换PID为空时传入
     */
    private String materialUrl;

    /**
     * 价格信息
     */
    private JtkGoodsPriceInfoModel priceInfo;

    /**
     * 店铺信息
     */
    private JtkGoodsShopInfoModel shopInfo;

    /**
     * skuId
     */
    private long skuId;

    /**
     * sku名称
     */
    private String skuName;

    /**
     * 爆款标记(0-无标记，1-爆款，2-秒杀，4-满返送，5-满赠)
     */
    private int isHot;

    /**
     * 标准品ID
     */
    private long spuid;

    /**
     * 品牌编码
     */
    private String brandCode;

    /**
     * 品牌名称
     */
    private String brandName;

    /**
     * 拼购信息
     */
    private JtkGoodsPinGouInfoModel pinGouInfo;

}
