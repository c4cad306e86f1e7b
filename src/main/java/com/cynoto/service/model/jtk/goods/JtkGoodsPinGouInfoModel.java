/*
 * Holds group-buy price, group size and link for one goods item.
 */
package com.cynoto.service.model.jtk.goods;

import lombok.Data;

@Data
public class JtkGoodsPinGouInfoModel {
    //拼购价格 -1不是拼购商品
    private double pingouPrice;
    //成团数
    private long pingouTmCount;
    //拼购地址
    private String pingouUrl;
}
