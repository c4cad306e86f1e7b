/*
 * Holds three primitive double prices, so any value never set reads as 0.0 rather than null.
 */
package com.cynoto.service.model.jtk.goods;

import lombok.Data;

@Data
public class JtkGoodsPriceInfoModel {
    //无线价格
    private double price;
    //最低价格
    private double lowestPrice;
    //最低价后的优惠券价
    private double lowestCouponPrice;
}
