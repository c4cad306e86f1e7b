// Stand-in for JD's open SDK (not served by any registry here): only what JtkService calls.
package jd.union.open.goods.query.request;

import lombok.Data;

@Data
public class GoodsReq {
    private Long cid1;
    private Long cid2;
    private Long cid3;
    private Integer pageIndex;
    private Integer pageSize;
    private Long[] skuIds;
    private String keyword;
    private Double pricefrom;
    private Double priceto;
    private Integer commissionShareStart;
    private Integer commissionShareEnd;
    private String owner;
    private String sortName;
    private String sort;
    private Integer isCoupon;
    private Integer isPG;
    private Double pingouPriceStart;
    private Double pingouPriceEnd;
    private Integer isHot;
    private String brandCode;
    private Integer shopId;
}
