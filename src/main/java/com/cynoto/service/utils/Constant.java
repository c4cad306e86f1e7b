/*
 * Shared scaling factors. RATIO turns yuan into fen by multiplying, so 1.23 becomes 123, and
 * PROMOTION_RATIO scales commission rates by 1000.
 */
package com.cynoto.service.utils;

import java.math.BigDecimal;

/**
 * @description: 公共常量
 **/
public class Constant {
    /**
     * 元转分
     */
    public static final BigDecimal RATIO = BigDecimal.valueOf(100);
    /**
     * 佣金比例的放大倍数
     */
    public static final BigDecimal PROMOTION_RATIO = BigDecimal.valueOf(1000);

    public static final long RATIO_10 = 10;
}
