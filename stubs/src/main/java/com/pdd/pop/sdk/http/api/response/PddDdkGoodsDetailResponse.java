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
    @EqualsAndHashCode(callSuper = true)
    public static class GoodsDetailResponseGoodsDetailsItem extends GoodsItem {
        private Long catId;
        private List<String> goodsGalleryUrls;
        private Long avgDesc;
        private Long avgLgst;
        private Long avgServ;
    }
}
