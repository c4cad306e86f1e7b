// Stand-in for PDD's POP SDK (not served by any registry here): only what DdkService calls.
package com.pdd.pop.sdk.http.api.response;

import com.pdd.pop.sdk.http.PopBaseHttpResponse;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.List;

@Data
@EqualsAndHashCode(callSuper = false)
public class PddDdkPhraseGenerateResponse extends PopBaseHttpResponse {
    private DdkPhraseGenerateResponse ddkPhraseGenerateResponse;

    @Data
    public static class DdkPhraseGenerateResponse {
        private List<DdkPhraseGenerateResponsePromotionPhraseListItem> promotionPhraseList;
    }

    @Data
    public static class DdkPhraseGenerateResponsePromotionPhraseListItem {
        private String phrase;
    }
}
