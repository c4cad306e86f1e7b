// Stand-in for JD's open SDK (not served by any registry here): only what JtkService calls.
package jd.union.open.promotion.common.get.response;

import lombok.Data;

@Data
public class PromotionCodeResp {
    private String clickURL;
}
