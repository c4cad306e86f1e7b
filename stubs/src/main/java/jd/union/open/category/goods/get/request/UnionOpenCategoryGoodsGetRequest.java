// Stand-in for JD's open SDK (not served by any registry here): only what JtkService calls.
package jd.union.open.category.goods.get.request;

import com.jd.open.api.sdk.request.JdRequest;
import lombok.Getter;
import lombok.Setter;
import jd.union.open.category.goods.get.response.UnionOpenCategoryGoodsGetResponse;

@Getter
@Setter
public class UnionOpenCategoryGoodsGetRequest extends JdRequest<UnionOpenCategoryGoodsGetResponse> {
    private CategoryReq req;
}
