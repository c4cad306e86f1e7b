// Stand-in for the Taobao TOP SDK (not served by any registry here): only what TbkServiceImpl calls.
package com.taobao.api.request;

import com.taobao.api.TaobaoRequest;
import com.taobao.api.response.TbkOrderGetResponse;
import lombok.Data;

import java.util.Date;

@Data
public class TbkOrderGetRequest extends TaobaoRequest<TbkOrderGetResponse> {
    private String fields;
    private Date startTime;
    private Long orderScene;
    private Long span;
    private Long pageNo;
    private Long pageSize;
    private Long tkStatus;
    private String orderQueryType;
}
