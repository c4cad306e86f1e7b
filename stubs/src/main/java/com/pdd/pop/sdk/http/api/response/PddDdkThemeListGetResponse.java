// Stand-in for PDD's POP SDK (not served by any registry here): only what DdkService calls.
package com.pdd.pop.sdk.http.api.response;

import com.pdd.pop.sdk.http.PopBaseHttpResponse;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.List;

@Data
@EqualsAndHashCode(callSuper = false)
public class PddDdkThemeListGetResponse extends PopBaseHttpResponse {
    private ThemeListGetResponse themeListGetResponse;

    @Data
    public static class ThemeListGetResponse {
        private List<ThemeListGetResponseThemeListItem> themeList;
    }

    @Data
    public static class ThemeListGetResponseThemeListItem {
        private Long id;
        private String name;
        private String imageUrl;
        private Long goodsNum;
    }
}
