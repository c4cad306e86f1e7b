// Stand-in for the Taobao TOP SDK (not served by any registry here): only what TbkServiceImpl calls.
package com.taobao.api.domain;

import lombok.Data;

import java.util.List;

@Data
public class UatmTbkItem {
    private Long numIid;
    private String title;
    private Long category;
    private String zkFinalPriceWap;
    private String couponInfo;
    private String couponStartTime;
    private String couponEndTime;
    private Long couponTotalCount;
    private Long couponRemainCount;
    private String couponClickUrl;
    private String tkRate;
    private String itemUrl;
    private String pictUrl;
    private List<String> smallImages;
    private Long volume;
    private Long sellerId;
}
