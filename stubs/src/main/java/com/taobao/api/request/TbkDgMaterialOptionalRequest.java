// Stand-in for the Taobao TOP SDK (not served by any registry here): only what TbkServiceImpl calls.
package com.taobao.api.request;

import com.taobao.api.TaobaoRequest;
import com.taobao.api.response.TbkDgMaterialOptionalResponse;
import lombok.Data;

@Data
public class TbkDgMaterialOptionalRequest extends TaobaoRequest<TbkDgMaterialOptionalResponse> {
    private Long adzoneId;
    private Boolean hasCoupon;
    private String q;
    private String sort;
    private Long materialId;
    private Long startTkRate;
    private Long startKaTkRate;
    private Boolean needPrepay;
    private String cat;
    private Long platform;
    private Long pageNo;
    private Long pageSize;
}
