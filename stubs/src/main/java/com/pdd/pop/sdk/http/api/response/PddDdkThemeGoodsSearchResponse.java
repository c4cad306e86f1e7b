// Stand-in for PDD's POP SDK (not served by any registry here): only what DdkService calls.
package com.pdd.pop.sdk.http.api.response;

import com.pdd.pop.sdk.http.PopBaseHttpResponse;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.List;

@Data
@EqualsAndHashCode(callSuper = false)
public class PddDdkThemeGoodsSearchResponse extends PopBaseHttpResponse {
    private ThemeListGetResponse themeListGetResponse;

    @Data
    public static class ThemeListGetResponse {
        private List<ThemeListGetResponseGoodsListItem> goodsList;
    }

    @Data
    public static class ThemeListGetResponseGoodsListItem {
        private Long goodsId;
        private String goodsName;
        private String goodsDesc;
        private String goodsImageUrl;
        private String goodsThumbnailUrl;
        private List<String> goodsGalleryUrls;
        private Boolean hasCoupon;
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
}
