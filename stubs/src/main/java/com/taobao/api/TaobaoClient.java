// Stand-in for the Taobao TOP SDK (not served by any registry here): only what TbkServiceImpl calls.
package com.taobao.api;

public interface TaobaoClient {
    <T extends TaobaoResponse> T execute(TaobaoRequest<T> request) throws ApiException;

    <T extends TaobaoResponse> T execute(TaobaoRequest<T> request, String session) throws ApiException;
}
