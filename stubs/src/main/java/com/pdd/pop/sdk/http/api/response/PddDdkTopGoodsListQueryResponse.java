// Stand-in for PDD's POP SDK (not served by any registry here): only what DdkService calls.
package com.pdd.pop.sdk.http.api.response;

import com.pdd.pop.sdk.http.PopBaseHttpResponse;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.List;

@Data
@EqualsAndHashCode(callSuper = false)
public class PddDdkTopGoodsListQueryResponse extends PopBaseHttpResponse {
    private TopGoodsListGetResponse topGoodsListGetResponse;

    @Data
    public static class TopGoodsListGetResponse {
        private Integer total;
        private List<TopGoodsListGetResponseListItem> list;
    }

    @Data
    @EqualsAndHashCode(callSuper = true)
    public static class TopGoodsListGetResponseListItem extends GoodsItem {
        private Long categoryId;
        private List<String> goodsGalleryUrls;
        private Long avgDesc;
        private Long avgLgst;
        private Long avgServ;
    }
}
