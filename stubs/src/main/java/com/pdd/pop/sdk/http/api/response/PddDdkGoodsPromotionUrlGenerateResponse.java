// Stand-in for PDD's POP SDK (not served by any registry here): only what DdkService calls.
package com.pdd.pop.sdk.http.api.response;

import com.pdd.pop.sdk.http.PopBaseHttpResponse;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.List;

@Data
@EqualsAndHashCode(callSuper = false)
public class PddDdkGoodsPromotionUrlGenerateResponse extends PopBaseHttpResponse {
    private GoodsPromotionUrlGenerateResponse goodsPromotionUrlGenerateResponse;

    @Data
    public static class GoodsPromotionUrlGenerateResponse {
        private List<GoodsPromotionUrlGenerateResponseGoodsPromotionUrlListItem> goodsPromotionUrlList;
    }

    @Data
    public static class GoodsPromotionUrlGenerateResponseGoodsPromotionUrlListItem {
        private String url;
        private String shortUrl;
        private String mobileUrl;
        private String mobileShortUrl;
        private String weAppWebViewUrl;
        private String weAppWebViewShortUrl;
        private GoodsPromotionUrlGenerateResponseGoodsPromotionUrlListItemWeAppInfo weAppInfo;
    }

    @Data
    public static class GoodsPromotionUrlGenerateResponseGoodsPromotionUrlListItemWeAppInfo {
        private String appId;
        private String bannerUrl;
        private String desc;
        private String pagePath;
        private String sourceDisplayName;
        private String title;
        private String userName;
        private String weAppIconUrl;
    }
}
