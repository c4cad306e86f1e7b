// Stand-in for the Taobao TOP SDK (not served by any registry here): only what TbkServiceImpl calls.
package com.taobao.api.request;

import com.taobao.api.TaobaoRequest;
import com.taobao.api.response.TbkItemInfoGetResponse;
import lombok.Data;

@Data
public class TbkItemInfoGetRequest extends TaobaoRequest<TbkItemInfoGetResponse> {
    private String numIids;
    private Long platform;
}
