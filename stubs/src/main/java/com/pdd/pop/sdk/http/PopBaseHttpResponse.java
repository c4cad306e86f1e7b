// Stand-in for PDD's POP SDK (not served by any registry here): only what DdkService calls.
package com.pdd.pop.sdk.http;

import lombok.Data;

@Data
public class PopBaseHttpResponse {
    private ErrorResponse errorResponse;

    @Data
    public static class ErrorResponse {
        private Integer errorCode;
        private String errorMsg;
    }
}
