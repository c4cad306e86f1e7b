// Stand-in for PDD's POP SDK (not served by any registry here): the goods fields that DdkService reads
// from every goods answer (details, search, recommend, top, theme goods).
package com.pdd.pop.sdk.http.api.response;

import lombok.Data;

@Data
public class GoodsItem {
    private Long goodsId;
    private String goodsName;
    private String goodsDesc;
    private String goodsImageUrl;
    private String goodsThumbnailUrl;
    private Long minGroupPrice;
    private Long couponDiscount;
    private Long couponStartTime;
    private Long couponEndTime;
    private Long couponMinOrderAmount;
    private Long couponTotalQuantity;
    private Long couponRemainQuantity;
    private Long promotionRate;
    private String salesTip;
    private Long goodsEvalCount;
    private Double goodsEvalScore;
}
