/*
 * Plain Lombok data holder for one goods item's coupon and share-link fields.
 */
package com.cynoto.service.model;

import lombok.Data;

@Data
public class LemonShare {

    /**
     * Primitive boolean, so Lombok generates isHasCoupon and it defaults to false.
     */
    private boolean hasCoupon;
    private String tbkPwd;
    private String couponClickUrl;
    private String goodsId;
    private String couponType;
    private String mmCouponClickUrl;
    private String couponShortUrl;
    private Long commissionRate;
    private Long couponMoney;
    private Long couponCount;
    private Long couponSaleCount;
    private String couponMinOrderDesc;
    private Long couponStartTime;
    private Long couponEndTime;
}
