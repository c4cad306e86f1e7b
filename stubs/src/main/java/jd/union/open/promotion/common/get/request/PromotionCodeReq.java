// Stand-in for JD's open SDK (not served by any registry here): only what JtkService calls.
package jd.union.open.promotion.common.get.request;

import lombok.Data;

@Data
public class PromotionCodeReq {
    private String materialId;
    private String siteId;
    private String pid;
    private String ext1;
}
