// Stand-in for JD's open SDK (not served by any registry here): only what JtkService calls.
package com.jd.open.api.sdk.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.cynoto.stub.StubHttp;
import com.jd.open.api.sdk.response.AbstractResponse;

public abstract class JdRequest<T extends AbstractResponse> {
    @JSONField(serialize = false)
    public String getApiMethodName() {
        return StubHttp.apiName("jd.", getClass());
    }

    @JSONField(serialize = false)
    public Class<T> getResponseClass() {
        return StubHttp.typeArgument(getClass());
    }
}
