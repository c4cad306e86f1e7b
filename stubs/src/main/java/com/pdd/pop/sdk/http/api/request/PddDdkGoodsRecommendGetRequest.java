// Stand-in for PDD's POP SDK (not served by any registry here): only what DdkService calls.
package com.pdd.pop.sdk.http.api.request;

import com.pdd.pop.sdk.http.PopBaseHttpRequest;
import com.pdd.pop.sdk.http.api.response.PddDdkGoodsRecommendGetResponse;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class PddDdkGoodsRecommendGetRequest extends PopBaseHttpRequest<PddDdkGoodsRecommendGetResponse> {
    private Integer offset;
    private Integer limit;
    private Integer channelType;
}
