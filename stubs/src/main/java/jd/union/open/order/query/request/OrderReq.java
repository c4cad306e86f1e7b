// Stand-in for JD's open SDK (not served by any registry here): only what JtkService calls.
package jd.union.open.order.query.request;

import lombok.Data;

@Data
public class OrderReq {
    private Integer pageNo;
    private Integer pageSize;
    private Integer type;
    private String time;
}
