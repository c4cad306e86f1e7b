// Stand-in for JD's open SDK (not served by any registry here): only what JtkService calls.
package jd.union.open.promotion.common.get.request;

import com.jd.open.api.sdk.request.JdRequest;
import lombok.Getter;
import lombok.Setter;
import jd.union.open.promotion.common.get.response.UnionOpenPromotionCommonGetResponse;

@Getter
@Setter
public class UnionOpenPromotionCommonGetRequest extends JdRequest<UnionOpenPromotionCommonGetResponse> {
    private PromotionCodeReq promotionCodeReq;
}
