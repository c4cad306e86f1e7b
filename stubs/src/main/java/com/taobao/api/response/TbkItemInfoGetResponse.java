// Stand-in for the Taobao TOP SDK (not served by any registry here): only what TbkServiceImpl calls.
package com.taobao.api.response;

import com.taobao.api.TaobaoResponse;
import lombok.Data;

import java.util.List;

@Data
public class TbkItemInfoGetResponse extends TaobaoResponse {
    private List<NTbkItem> results;

    @Data
    public static class NTbkItem {
        private Long numIid;
        private String title;
        private String catName;
        private String catLeafName;
        private String zkFinalPrice;
        private String itemUrl;
        private String pictUrl;
        private List<String> smallImages;
        private Long volume;
        private Long sellerId;
    }
}
