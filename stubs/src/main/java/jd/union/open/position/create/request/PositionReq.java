// Stand-in for JD's open SDK (not served by any registry here): only what JtkService calls.
package jd.union.open.position.create.request;

import lombok.Data;

@Data
public class PositionReq {
    private Long unionId;
    private String key;
    private Integer unionType;
    private Integer type;
    private String[] spaceNameList;
    private Long siteId;
}
