// Stand-in for JD's open SDK (not served by any registry here): only what JtkService calls.
package com.jd.open.api.sdk;

import com.jd.open.api.sdk.request.JdRequest;
import com.jd.open.api.sdk.response.AbstractResponse;

public interface JdClient {
    <T extends AbstractResponse> T execute(JdRequest<T> request) throws JdException;
}
