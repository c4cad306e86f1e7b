// Stand-in for the Taobao TOP SDK (not served by any registry here): only what TbkServiceImpl calls.
package com.taobao.api;

import com.alibaba.fastjson.JSON;
import com.cynoto.stub.StubHttp;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public class DefaultTaobaoClient implements TaobaoClient {
    private final String serverUrl;
    private final String appKey;

    /**
     * appSecret is ignored and requests carry no sign in this stub, unlike the TOP SDK, which
     * signs every call with it.
     */
    public DefaultTaobaoClient(String serverUrl, String appKey, String appSecret) {
        this.serverUrl = serverUrl;
        this.appKey = appKey;
    }

    @Override
    public <T extends TaobaoResponse> T execute(TaobaoRequest<T> request) throws ApiException {
        return execute(request, null);
    }

    @Override
    public <T extends TaobaoResponse> T execute(TaobaoRequest<T> request, String session) throws ApiException {
        Map<String, String> query = new LinkedHashMap<>();
        query.put("method", request.getApiMethodName());
        query.put("app_key", appKey);
        query.put("session", session);
        try {
            String text = StubHttp.post(serverUrl, query, JSON.toJSONString(request));
            T rsp = JSON.parseObject(text, request.getResponseClass());
            rsp.setBody(text);
            return rsp;
        } catch (IOException e) {
            throw new ApiException("HTTP", e.getMessage());
        }
    }
}
