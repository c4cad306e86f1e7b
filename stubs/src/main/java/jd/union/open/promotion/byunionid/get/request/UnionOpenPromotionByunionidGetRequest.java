// Stand-in for JD's open SDK (not served by any registry here): only what JtkService calls.
package jd.union.open.promotion.byunionid.get.request;

import com.jd.open.api.sdk.request.JdRequest;
import lombok.Getter;
import lombok.Setter;
import jd.union.open.promotion.byunionid.get.response.UnionOpenPromotionByunionidGetResponse;

@Getter
@Setter
public class UnionOpenPromotionByunionidGetRequest extends JdRequest<UnionOpenPromotionByunionidGetResponse> {
    private PromotionCodeReq promotionCodeReq;
}
