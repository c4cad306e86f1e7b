package com.cynoto.service.condition;

import com.cynoto.service.ienum.LemonOrderStatus;
import lombok.Data;

/**
 * 淘宝联盟订单查询参数实体
 */
@Data
public class TbkOrderSearchCondition {
    /**
     * 订单查询开始时间，格式yyyy-MM-dd HH:mm:ss
     */
    private String startTime;
    /**
     * 订单场景类型，1:常规订单，2:渠道订单，3:会员运营订单，默认2
     */
    private Long orderScene;
    /**
     * 订单查询时间范围，单位秒，默认20分钟
     */
    private Long span;
    /**
     * 订单状态
     */
    private LemonOrderStatus orderStatus;
    /**
     * 查询时间类型，create_time或settle_time，默认create_time
     */
    private String orderQueryType;
    /**
     * 第几页，默认1
     */
    private Long pageNo;
    /**
     * 每页数量，默认100
     */
    private Long pageSize;
}
