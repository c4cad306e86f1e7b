/*
 * Wraps a coupon list; the field stays null until a setter assigns it.
 */
package com.cynoto.service.model.jtk.goods;

import com.cynoto.service.model.jtk.JtkCouponList;

import lombok.Data;

import java.util.List;

@Data
public class JtkGoodsCouponInfoModel {
    private List<JtkCouponList> couponList;
}
