// Stand-in for the Taobao TOP SDK (not served by any registry here): only what TbkServiceImpl calls.
package com.taobao.api.request;

import com.taobao.api.TaobaoRequest;
import com.taobao.api.response.TbkCouponGetResponse;
import lombok.Data;

@Data
public class TbkCouponGetRequest extends TaobaoRequest<TbkCouponGetResponse> {
    private String me;
    private String activityId;
    private Long itemId;
}
