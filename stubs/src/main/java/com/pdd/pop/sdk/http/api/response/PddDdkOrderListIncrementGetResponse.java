// Stand-in for PDD's POP SDK (not served by any registry here): only what DdkService calls.
package com.pdd.pop.sdk.http.api.response;

import com.pdd.pop.sdk.http.PopBaseHttpResponse;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.List;

@Data
@EqualsAndHashCode(callSuper = false)
public class PddDdkOrderListIncrementGetResponse extends PopBaseHttpResponse {
    private OrderListGetResponse orderListGetResponse;

    /**
     * Holds only the order list; the real SDK's wrapper also carries a total count.
     */
    @Data
    public static class OrderListGetResponse {
        private List<OrderListGetResponseOrderListItem> orderList;
    }

    @Data
    public static class OrderListGetResponseOrderListItem {
        private String orderSn;
        private Long goodsId;
        private String goodsName;
        private Long goodsPrice;
        private Long goodsQuantity;
        private String goodsThumbnailUrl;
        private Long orderAmount;
        private Long orderCreateTime;
        private Long orderPayTime;
        private Long orderModifyAt;
        private Integer orderStatus;
        private String pId;
        private Long promotionAmount;
        private Long promotionRate;
    }
}
