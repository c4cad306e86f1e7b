// Stand-in for the Taobao TOP SDK (not served by any registry here): only what TbkServiceImpl calls.
package com.taobao.api.request;

import com.taobao.api.TaobaoRequest;
import com.taobao.api.response.TbkScInvitecodeGetResponse;
import lombok.Data;

@Data
public class TbkScInvitecodeGetRequest extends TaobaoRequest<TbkScInvitecodeGetResponse> {
    private Long relationId;
    private String relationApp;
    private Long codeType;
}
