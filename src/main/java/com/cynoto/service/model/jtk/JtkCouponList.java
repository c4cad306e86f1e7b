package com.cynoto.service.model.jtk;

import lombok.Data;

/**
 * 优惠券信息
 *
 */
@Data
public class JtkCouponList {
    /**
     * 绑定类型
     * 1/PID
     * 2/媒体ID
     */
    private int bindType;

    /**
     * 优惠券额度或者折扣率
     */
    private double discount;
    /**
     * 优惠券领取链接
     */
    private String link;
    /**
     * 平台类型
     * 14/PC
     * 15/M 移动频道
     * 31/优惠券二合一
     */
    private int platformType;
    /**
     * 优惠券使用门槛(满多少元才能使用)
     */
    private double quota;
    /**
     * 优惠券领取开始时间 (yyyyMMddHHmmss)
     */
    private long getStartTime;
    /**
     * 优惠券领取结束时间 (yyyyMMddHHmmss)
     */
    private long getEndTime;
    /**
     * 优惠券使用开始时间 (yyyyMMddHHmmss)
     */
    private long useStartTime;
    /**
     * 优惠券使用结束时间(yyyyMMddHHmmss)
     */
    private long useEndTime;
}
