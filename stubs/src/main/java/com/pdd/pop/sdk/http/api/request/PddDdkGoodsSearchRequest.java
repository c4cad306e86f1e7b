// Stand-in for PDD's POP SDK (not served by any registry here): only what DdkService calls.
package com.pdd.pop.sdk.http.api.request;

import com.pdd.pop.sdk.http.PopBaseHttpRequest;
import com.pdd.pop.sdk.http.api.response.PddDdkGoodsSearchResponse;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.List;

@Data
@EqualsAndHashCode(callSuper = false)
public class PddDdkGoodsSearchRequest extends PopBaseHttpRequest<PddDdkGoodsSearchResponse> {
    private String keyword;
    private Integer page;
    private Integer pageSize;
    private Integer sortType;
    private Boolean withCoupon;
    private Long catId;
    private List<Long> goodsIdList;
    private Integer merchantType;
    private String pid;
    private String customParameters;
}
