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
    @EqualsAndHashCode(callSuper = true)
    public static class ThemeListGetResponseGoodsListItem extends GoodsItem {
        private List<String> goodsGalleryUrls;
        private Boolean hasCoupon;
    }
}
