/*
 * Holds one order as a Lombok @Data bean whose skuList carries its OrderItemsModel line items.
 */
package com.cynoto.service.model;

import java.util.List;

import lombok.Data;

@Data
// 订单信息
public class OrderModel {

    private String finishTime;
    private int orderEmt;
    private String orderId;
    private String orderTime;
    private Long parentId;
    /**
     * payMonth is a String here but an int in OrderItemsModel.
     */
    private String payMonth;
    private List<OrderItemsModel> skuList;
    private String unionId;
    private String ext1;
    private int validCode;
}
