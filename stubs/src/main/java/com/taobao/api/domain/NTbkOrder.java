// Stand-in for the Taobao TOP SDK (not served by any registry here): only what TbkServiceImpl calls.
package com.taobao.api.domain;

import lombok.Data;

import java.util.Date;

@Data
public class NTbkOrder {
    private Long tradeId;
    private Long numIid;
    private String itemTitle;
    private Long itemNum;
    private String price;
    private String totalCommissionRate;
    private String commission;
    private String alipayTotalPrice;
    private String pubSharePreFee;
    private String totalCommissionFee;
    private Long tkStatus;
    private Date createTime;
    private Date earningTime;
    private Long siteId;
    private Long adzoneId;
    private Long relationId;
    private Long specialId;
}
