// Stand-in for PDD's POP SDK (not served by any registry here): only what DdkService calls.
package com.pdd.pop.sdk.http.api.response;

import com.pdd.pop.sdk.http.PopBaseHttpResponse;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.List;

@Data
@EqualsAndHashCode(callSuper = false)
public class PddDdkGoodsDetailResponse extends PopBaseHttpResponse {
    private GoodsDetailResponse goodsDetailResponse;

    @Data
    public static class GoodsDetailResponse {
        private List<GoodsDetailResponseGoodsDetailsItem> goodsDetails;
    }

    @Data
    public static class GoodsDetailResponseGoodsDetailsItem {
        private Long goodsId;
        private String goodsName;
        private String goodsDesc;
        private Long catId;
        private String goodsImageUrl;
        private List<String> goodsGalleryUrls;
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
