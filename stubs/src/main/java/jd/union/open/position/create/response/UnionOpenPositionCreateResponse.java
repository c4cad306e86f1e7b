// Stand-in for JD's open SDK (not served by any registry here): only what JtkService calls.
package jd.union.open.position.create.response;

import com.jd.open.api.sdk.response.AbstractResponse;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class UnionOpenPositionCreateResponse extends AbstractResponse {
    private PositionResp data;
}
