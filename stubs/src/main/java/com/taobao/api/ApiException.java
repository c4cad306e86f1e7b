// Stand-in for the Taobao TOP SDK (not served by any registry here): only what TbkServiceImpl calls.
package com.taobao.api;

public class ApiException extends Exception {
    private static final long serialVersionUID = 1L;
    private final String errCode;
    private final String errMsg;
    private String subErrCode;
    private String subErrMsg;

    public ApiException(String errCode, String errMsg) {
        super(errCode + ":" + errMsg);
        this.errCode = errCode;
        this.errMsg = errMsg;
    }

    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getSubErrCode() {
        return subErrCode;
    }

    public String getSubErrMsg() {
        return subErrMsg;
    }
}
