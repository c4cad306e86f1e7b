// Stand-in for the Taobao TOP SDK (not served by any registry here): only what TbkServiceImpl calls.
package com.taobao.api.response;

import com.taobao.api.TaobaoResponse;
import lombok.Data;

import java.util.List;

@Data
public class TbkDgMaterialOptionalResponse extends TaobaoResponse {
    /**
     * Only the result list is kept here; the real SDK's response also carries a total results
     * count.
     */
    private List<MapData> resultList;

    @Data
    public static class MapData {
        private Long numIid;
        private String title;
        private Long categoryId;
        private String categoryName;
        private String zkFinalPrice;
        private String couponInfo;
        private String couponStartTime;
        private String couponEndTime;
        private Long couponTotalCount;
        private Long couponRemainCount;
        private String couponShareUrl;
        private String couponAmount;
        private String couponId;
        private String commissionRate;
        private String itemUrl;
        private String itemDescription;
        private String pictUrl;
        private List<String> smallImages;
        private Long volume;
        private Long sellerId;
    }
}
