// Stand-in for JD's open SDK (not served by any registry here): only what JtkService calls.
package jd.union.open.category.goods.get.response;

import com.jd.open.api.sdk.response.AbstractResponse;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class UnionOpenCategoryGoodsGetResponse extends AbstractResponse {
    private Object data;
}
