/*
 * Carries commission amount and share as primitive doubles, defaulting to zero.
 */
package com.cynoto.service.model.jtk.goods;

import lombok.Data;

@Data
public class JtkGoodsCommissionInfoModel {
    //佣金
    private double commission;
    //佣金比例
    private double commissionShare;

}
