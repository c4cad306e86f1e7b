// Stand-in for the Taobao TOP SDK (not served by any registry here): only what TbkServiceImpl calls.
package com.taobao.api;

import com.alibaba.fastjson.annotation.JSONField;
import lombok.Data;

@Data
public abstract class TaobaoResponse {
    private String errorCode;
    private String msg;
    private String subCode;
    private String subMsg;
    @JSONField(serialize = false, deserialize = false)
    private String body;

    @JSONField(serialize = false, deserialize = false)
    public boolean isSuccess() {
        return errorCode == null;
    }
}
