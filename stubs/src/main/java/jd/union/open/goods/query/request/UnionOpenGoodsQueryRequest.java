// Stand-in for JD's open SDK (not served by any registry here): only what JtkService calls.
package jd.union.open.goods.query.request;

import com.jd.open.api.sdk.request.JdRequest;
import lombok.Getter;
import lombok.Setter;
import jd.union.open.goods.query.response.UnionOpenGoodsQueryResponse;

@Getter
@Setter
public class UnionOpenGoodsQueryRequest extends JdRequest<UnionOpenGoodsQueryResponse> {
    private GoodsReq goodsReqDTO;
}
