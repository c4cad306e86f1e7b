// Stand-in for JD's open SDK (not served by any registry here): only what JtkService calls.
package com.jd.open.api.sdk;

import com.alibaba.fastjson.JSON;
import com.cynoto.stub.StubHttp;
import com.jd.open.api.sdk.request.JdRequest;
import com.jd.open.api.sdk.response.AbstractResponse;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public class DefaultJdClient implements JdClient {
    private final String serverUrl;
    private final String accessToken;
    private final String appKey;

    /**
     * appSecret is ignored and no signature is sent in this stub, unlike the JD SDK, which signs
     * each request with it.
     */
    public DefaultJdClient(String serverUrl, String accessToken, String appKey, String appSecret) {
        this.serverUrl = serverUrl;
        this.accessToken = accessToken;
        this.appKey = appKey;
    }

    @Override
    public <T extends AbstractResponse> T execute(JdRequest<T> request) throws JdException {
        Map<String, String> query = new LinkedHashMap<>();
        query.put("method", request.getApiMethodName());
        query.put("app_key", appKey);
        query.put("access_token", accessToken);
        try {
            String text = StubHttp.post(serverUrl, query, JSON.toJSONString(request));
            return JSON.parseObject(text, request.getResponseClass());
        } catch (IOException e) {
            throw new JdException(e.getMessage(), e);
        }
    }
}
