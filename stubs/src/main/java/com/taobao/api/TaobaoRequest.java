// Stand-in for the Taobao TOP SDK (not served by any registry here): only what TbkServiceImpl calls.
package com.taobao.api;

import com.alibaba.fastjson.annotation.JSONField;
import com.cynoto.stub.StubHttp;

public abstract class TaobaoRequest<T extends TaobaoResponse> {

    @JSONField(serialize = false)
    public String getApiMethodName() {
        return StubHttp.apiName("taobao.", getClass());
    }

    @JSONField(serialize = false)
    public Class<T> getResponseClass() {
        return StubHttp.typeArgument(getClass());
    }
}
