// Stand-in for JD's open SDK (not served by any registry here): only what JtkService calls.
package jd.union.open.user.pid.get.request;

import lombok.Data;

@Data
public class PidReq {
    private Long unionId;
    private Long childUnionId;
    private Integer promotionType;
    private String mediaName;
    private String positionName;
}
