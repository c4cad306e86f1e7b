// Stand-in for PDD's POP SDK (not served by any registry here): only what DdkService calls.
package com.pdd.pop.sdk.http.api.response;

import com.pdd.pop.sdk.http.PopBaseHttpResponse;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.List;

@Data
@EqualsAndHashCode(callSuper = false)
public class PddDdkGoodsRecommendGetResponse extends PopBaseHttpResponse {
    private GoodsBasicDetailResponse goodsBasicDetailResponse;

    @Data
    public static class GoodsBasicDetailResponse {
        private List<GoodsBasicDetailResponseListItem> list;
    }

    @Data
    public static class GoodsBasicDetailResponseListItem {
        private Long goodsId;
        private String goodsName;
        private String goodsDesc;
        private String categoryId;
        private String goodsThumbnailUrl;
        private String goodsImageUrl;
        private String goodsGalleryUrls;
        private Boolean hasCoupon;
        private Long couponId;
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
        private Long avgDesc;
        private Long avgLgst;
        private Long avgServ;
    }
}
