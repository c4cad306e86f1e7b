// Stand-in for JD's open SDK (not served by any registry here): only what JtkService calls.
package jd.union.open.category.goods.get.request;

import lombok.Data;

@Data
public class CategoryReq {
    private Integer parentId;
    private Integer grade;
}
