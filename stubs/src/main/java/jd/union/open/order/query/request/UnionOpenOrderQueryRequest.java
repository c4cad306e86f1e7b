// Stand-in for JD's open SDK (not served by any registry here): only what JtkService calls.
package jd.union.open.order.query.request;

import com.jd.open.api.sdk.request.JdRequest;
import lombok.Getter;
import lombok.Setter;
import jd.union.open.order.query.response.UnionOpenOrderQueryResponse;

@Getter
@Setter
public class UnionOpenOrderQueryRequest extends JdRequest<UnionOpenOrderQueryResponse> {
    private OrderReq orderReq;
}
