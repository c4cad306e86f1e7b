// Stand-in for the Taobao TOP SDK (not served by any registry here): only what TbkServiceImpl calls.
package com.taobao.api.response;

import com.taobao.api.TaobaoResponse;
import com.taobao.api.domain.NTbkOrder;
import lombok.Data;

import java.util.List;

@Data
public class TbkOrderGetResponse extends TaobaoResponse {
    private List<NTbkOrder> results;
}
