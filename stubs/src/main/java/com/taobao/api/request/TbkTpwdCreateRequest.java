// Stand-in for the Taobao TOP SDK (not served by any registry here): only what TbkServiceImpl calls.
package com.taobao.api.request;

import com.taobao.api.TaobaoRequest;
import com.taobao.api.response.TbkTpwdCreateResponse;
import lombok.Data;

@Data
public class TbkTpwdCreateRequest extends TaobaoRequest<TbkTpwdCreateResponse> {
    private String text;
    private String url;
}
