/*
 * A platform-neutral order record built on OrderModel. @EqualsAndHashCode(callSuper = true) makes
 * equality and hashing include the inherited OrderModel fields as well as those declared here.
 */
package com.cynoto.service.model;

import com.cynoto.service.ienum.LemonOrderStatus;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 联盟订单，金额以分为单位，时间为时间戳；京东联盟订单的字段见 OrderModel
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class LemonOrder extends OrderModel {
    /**
     * Lombok derives the accessors from this exact name, giving getGoodId and setGoodId.
     */
    private Long goodId;
    private String goodsName;
    private String goodsImg;
    private Long goodsPrice;
    private Long quantity;
    private Long finalAmount;
    private Long promotionRate;
    private Long promotionAmount;
    private Long totalCommissionFee;
    private LemonOrderStatus orderStatus;
    private Long orderCreateAt;
    private Long orderPayAt;
    private Long orderModifyAt;
    private Long settlementAt;
    private String pid;
    private Long relationId;
    private Long specialId;
}
