// Stand-in for JD's open SDK (not served by any registry here): only what JtkService calls.
package jd.union.open.goods.promotiongoodsinfo.query.request;

import com.jd.open.api.sdk.request.JdRequest;
import lombok.Getter;
import lombok.Setter;
import jd.union.open.goods.promotiongoodsinfo.query.response.UnionOpenGoodsPromotiongoodsinfoQueryResponse;

@Getter
@Setter
public class UnionOpenGoodsPromotiongoodsinfoQueryRequest extends JdRequest<UnionOpenGoodsPromotiongoodsinfoQueryResponse> {
    private String skuIds;
}
