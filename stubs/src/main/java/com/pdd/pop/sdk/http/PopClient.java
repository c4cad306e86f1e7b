// Stand-in for PDD's POP SDK (not served by any registry here): only what DdkService calls.
package com.pdd.pop.sdk.http;

public interface PopClient {
    <T extends PopBaseHttpResponse> T syncInvoke(PopBaseHttpRequest<T> request) throws Exception;
}
