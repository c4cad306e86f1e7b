// Stand-in for JD's open SDK (not served by any registry here): only what JtkService calls.
package jd.union.open.position.query.request;

import lombok.Data;

@Data
public class PositionReq {
    private Long unionId;
    private String key;
    private Integer unionType;
    private Integer pageIndex;
    private Integer pageSize;
}
