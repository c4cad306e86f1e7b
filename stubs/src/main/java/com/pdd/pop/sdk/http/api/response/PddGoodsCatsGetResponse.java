// Stand-in for PDD's POP SDK (not served by any registry here): only what DdkService calls.
package com.pdd.pop.sdk.http.api.response;

import com.pdd.pop.sdk.http.PopBaseHttpResponse;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.List;

@Data
@EqualsAndHashCode(callSuper = false)
public class PddGoodsCatsGetResponse extends PopBaseHttpResponse {
    private GoodsCatsGetResponse goodsCatsGetResponse;

    @Data
    public static class GoodsCatsGetResponse {
        private List<GoodsCatsGetResponseGoodsCatsListItem> goodsCatsList;
    }

    @Data
    public static class GoodsCatsGetResponseGoodsCatsListItem {
        private Long catId;
        private String catName;
        private Integer level;
        private Long parentCatId;
    }
}
