// Stand-in for PDD's POP SDK (not served by any registry here): only what DdkService calls.
package com.pdd.pop.sdk.http.api.response;

import com.pdd.pop.sdk.http.PopBaseHttpResponse;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.List;

@Data
@EqualsAndHashCode(callSuper = false)
public class PddDdkGoodsPidGenerateResponse extends PopBaseHttpResponse {
    private PIdGenerateResponse pIdGenerateResponse;

    @Data
    public static class PIdGenerateResponse {
        private List<PIdGenerateResponsePIdListItem> pIdList;
    }

    @Data
    public static class PIdGenerateResponsePIdListItem {
        private String pId;
    }
}
