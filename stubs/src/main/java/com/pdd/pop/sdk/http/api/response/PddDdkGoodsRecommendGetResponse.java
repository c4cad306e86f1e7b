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
    @EqualsAndHashCode(callSuper = true)
    public static class GoodsBasicDetailResponseListItem extends GoodsItem {
        private String categoryId;
        private String goodsGalleryUrls;
        private Boolean hasCoupon;
        private Long couponId;
        private Long avgDesc;
        private Long avgLgst;
        private Long avgServ;
    }
}
