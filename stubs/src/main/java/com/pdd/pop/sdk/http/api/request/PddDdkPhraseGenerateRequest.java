// Stand-in for PDD's POP SDK (not served by any registry here): only what DdkService calls.
package com.pdd.pop.sdk.http.api.request;

import com.pdd.pop.sdk.http.PopBaseHttpRequest;
import com.pdd.pop.sdk.http.api.response.PddDdkPhraseGenerateResponse;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.List;

@Data
@EqualsAndHashCode(callSuper = false)
public class PddDdkPhraseGenerateRequest extends PopBaseHttpRequest<PddDdkPhraseGenerateResponse> {
    private String pId;
    private List<Long> goodsIdList;
}
