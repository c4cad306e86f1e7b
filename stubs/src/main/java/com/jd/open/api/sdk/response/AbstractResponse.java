// Stand-in for JD's open SDK (not served by any registry here): only what JtkService calls.
package com.jd.open.api.sdk.response;

import lombok.Data;

@Data
public abstract class AbstractResponse {
    private Integer code;
}
