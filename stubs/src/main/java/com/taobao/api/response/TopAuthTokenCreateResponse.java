// Stand-in for the Taobao TOP SDK (not served by any registry here): only what TbkServiceImpl calls.
package com.taobao.api.response;

import com.taobao.api.TaobaoResponse;
import lombok.Data;

@Data
public class TopAuthTokenCreateResponse extends TaobaoResponse {
    private String tokenResult;
}
