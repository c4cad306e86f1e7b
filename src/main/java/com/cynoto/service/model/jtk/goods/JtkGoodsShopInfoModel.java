/*
 * Holds the shop id and name attached to a goods item.
 */
package com.cynoto.service.model.jtk.goods;

import lombok.Data;

@Data
public class JtkGoodsShopInfoModel {
    //店铺id
    private long shopId;
    //店铺名称
    private String shopName;
}
