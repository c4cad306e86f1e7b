// Stand-in for JD's open SDK (not served by any registry here): only what JtkService calls.
package jd.union.open.position.query.request;

import com.jd.open.api.sdk.request.JdRequest;
import lombok.Getter;
import lombok.Setter;
import jd.union.open.position.query.response.UnionOpenPositionQueryResponse;

@Getter
@Setter
public class UnionOpenPositionQueryRequest extends JdRequest<UnionOpenPositionQueryResponse> {
    private PositionReq positionReq;
}
