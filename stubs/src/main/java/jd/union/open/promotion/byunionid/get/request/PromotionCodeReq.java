// Stand-in for JD's open SDK (not served by any registry here): only what JtkService calls.
package jd.union.open.promotion.byunionid.get.request;

import lombok.Data;

@Data
public class PromotionCodeReq {
    private String materialId;
    private Long unionId;
    private String pid;
    private String couponUrl;
}
