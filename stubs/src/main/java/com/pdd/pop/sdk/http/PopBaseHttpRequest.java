// Stand-in for PDD's POP SDK (not served by any registry here): only what DdkService calls.
package com.pdd.pop.sdk.http;

import com.alibaba.fastjson.annotation.JSONField;
import com.cynoto.stub.StubHttp;

public abstract class PopBaseHttpRequest<T extends PopBaseHttpResponse> {

    @JSONField(serialize = false)
    public String getType() {
        return StubHttp.apiName("", getClass());
    }

    @JSONField(serialize = false)
    public Class<T> getResponseClass() {
        return StubHttp.typeArgument(getClass());
    }
}
