// Stand-in for JD's open SDK (not served by any registry here): only what JtkService calls.
package jd.union.open.position.create.request;

import com.jd.open.api.sdk.request.JdRequest;
import lombok.Getter;
import lombok.Setter;
import jd.union.open.position.create.response.UnionOpenPositionCreateResponse;

@Getter
@Setter
public class UnionOpenPositionCreateRequest extends JdRequest<UnionOpenPositionCreateResponse> {
    private PositionReq positionReq;
}
