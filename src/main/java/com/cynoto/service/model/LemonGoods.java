/*
 * Product listing record holding a product's identity, category, images, pricing, coupon terms,
 * sales, rating scores and source type. Lombok generates its accessors, and one private helper
 * converts the stored promotion rate into a fraction.
 */
package com.cynoto.service.model;

import com.cynoto.service.ienum.LemonSourceType;
import com.cynoto.service.utils.Constant;
import lombok.Data;

import java.util.List;

/**
 * Lombok generates getters, setters, equals, hashCode and toString over every field; boolean
 * fields get is-prefixed getters such as isHasCoupon.
 */
@Data
public class LemonGoods {
    private Long goodsId;

    private String goodsName;

    private String goodsDesc;

    private String goodsLink;

    private Long categoryId;

    private String categoryName;

    private String rootCategoryName;

    private String categoryPath;

    private String couponLink;

    private String couponId;

    private String couponMe;

    private String imgUrl;

    private List<String> galleryUrls;

    private List<String> goodsDescUrls;

    private Long goodsPrice;

    private Long couponMoney;

    private Long lastPrice;

    private Long couponStartTime;

    private Long couponEndTime;

    private String couponMinOrderDesc;

    private Long couponCount;

    private Long couponSaleCount;

    private Long saleCount;

    private String saleCountText;

    private Long promotionRate;

    private Double goodsEvalScore;

    private Long goodsEvalCount;

    private Long avgDesc;

    private Long avgLogistic;

    private Long avgService;

    private LemonSourceType sourceType;

    private boolean hasCoupon;

    private boolean hasMallCoupon;

    /**
     * Starts at 0 rather than null, so unset objects still carry an activity type.
     */
    private Integer activityType = 0;

    private Integer commissionType;

    private String sellerId;

    private double getPromotionMoney() {
        // A null rate returns 0 instead of failing when the Long is unboxed.
        if (promotionRate != null) {
            // Multiplying by 1.0 forces floating-point division, so a rate of 15 over a ratio of
            // 10 gives 1.5 rather than 1.
            return promotionRate * 1.0 / Constant.PROMOTION_RATIO.doubleValue();
        }
        return 0;
    }
}
