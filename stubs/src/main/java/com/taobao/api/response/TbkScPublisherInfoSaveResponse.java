// Stand-in for the Taobao TOP SDK (not served by any registry here): only what TbkServiceImpl calls.
package com.taobao.api.response;

import com.taobao.api.TaobaoResponse;

@lombok.Data
public class TbkScPublisherInfoSaveResponse extends TaobaoResponse {
    private Data data;

    @lombok.Data
    public static class Data {
        private String accountName;
        private String desc;
        private Long relationId;
        private Long specialId;
    }
}
