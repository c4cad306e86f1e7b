// Stand-in for PDD's POP SDK (not served by any registry here): only what DdkService calls.
package com.pdd.pop.sdk.http.api.response;

import com.pdd.pop.sdk.http.PopBaseHttpResponse;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.List;

@Data
@EqualsAndHashCode(callSuper = false)
public class PddDdkGoodsSearchResponse extends PopBaseHttpResponse {
    private GoodsSearchResponse goodsSearchResponse;

    @Data
    public static class GoodsSearchResponse {
        private List<GoodsSearchResponseGoodsListItem> goodsList;
    }

    @Data
    @EqualsAndHashCode(callSuper = true)
    public static class GoodsSearchResponseGoodsListItem extends GoodsItem {
        private Long categoryId;
        private List<String> goodsGalleryUrls;
        private Boolean hasCoupon;
        private Long avgDesc;
        private Long avgLgst;
        private Long avgServ;
        private Boolean hasMallCoupon;
        private Integer mallCouponDiscountPct;
        private Long mallCouponStartTime;
        private Long mallCouponEndTime;
        private Long mallCouponTotalQuantity;
        private Long mallCouponRemainQuantity;
    }
}
