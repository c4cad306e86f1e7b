// Stand-in for PDD's POP SDK (not served by any registry here): only what DdkService calls.
package com.pdd.pop.sdk.http;

import com.alibaba.fastjson.JSON;
import com.cynoto.stub.StubHttp;

import java.util.LinkedHashMap;
import java.util.Map;

public class PopHttpClient implements PopClient {
    private final String serverUrl = System.getProperty("pdd_api_url", "https://gw-api.pinduoduo.com/api/router");
    private final String clientId;

    /**
     * clientSecret is ignored and calls go unsigned here, unlike the PDD SDK, which signs with it.
     */
    public PopHttpClient(String clientId, String clientSecret) {
        this.clientId = clientId;
    }

    @Override
    public <T extends PopBaseHttpResponse> T syncInvoke(PopBaseHttpRequest<T> request) throws Exception {
        Map<String, String> query = new LinkedHashMap<>();
        query.put("method", request.getType());
        query.put("app_key", clientId);
        String text = StubHttp.post(serverUrl, query, JSON.toJSONString(request));
        return JSON.parseObject(text, request.getResponseClass());
    }
}
