/*
 * Carries one order line item as a Lombok @Data bean, which generates accessors, equals, hashCode
 * and toString from these fields.
 */
package com.cynoto.service.model;

import lombok.Data;

@Data
public class OrderItemsModel {

    /**
     * Primitive double and int fields read as zero when unset, while Long fields read as null.
     */
    private double actualCosPrice;
    private double actualFee;
    private double commissionRate ;
    private double estimateCosPrice;
    private double estimateFee;
    private double finalRate ;
    private Long cid1;
    private Long frozenSkuNum;
    private String pid;
    private String positionId;
    private double price;
    private Long cid2;
    private Long skuId;
    private String skuName;
    private Long skuNum;
    private Long skuReturnNum;
    private String unionTag;
    private int unionTrafficGroup;
    private int validCode;
    private String subUnionId;
    private int traceType;
    private int payMonth;
    private Long popId;
    private String ext1;
}
