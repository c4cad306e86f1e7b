// Stand-in for JD's open SDK (not served by any registry here): only what JtkService calls.
package com.jd.open.api.sdk;

public class JdException extends Exception {
    public JdException(String errMsg, Throwable cause) {
        super(errMsg, cause);
    }

    public String getErrMsg() {
        return getMessage();
    }
}
