package com.cynoto.service.model;

import com.cynoto.service.ienum.LemonOrderStatus;
import lombok.Data;

/**
 * 联盟订单，金额以分为单位，时间为时间戳
 */
@Data
public class LemonOrder {
    private String orderId;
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
