// Stand-in for the Taobao TOP SDK (not served by any registry here): only what TbkServiceImpl calls.
package com.taobao.api.response;

import com.taobao.api.TaobaoResponse;
import lombok.Data;

@Data
public class TbkTpwdCreateResponse extends TaobaoResponse {
    private MapData data;

    @Data
    public static class MapData {
        private String model;
    }
}
