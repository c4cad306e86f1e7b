// Stand-in for PDD's POP SDK (not served by any registry here): only what DdkService calls.
package com.pdd.pop.sdk.http.api.request;

import com.pdd.pop.sdk.http.PopBaseHttpRequest;
import com.pdd.pop.sdk.http.api.response.PddDdkOrderListIncrementGetResponse;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class PddDdkOrderListIncrementGetRequest extends PopBaseHttpRequest<PddDdkOrderListIncrementGetResponse> {
    private Long startUpdateTime;
    private Long endUpdateTime;
    private Integer pageSize;
    private Integer page;
    private Boolean returnCount;
}
