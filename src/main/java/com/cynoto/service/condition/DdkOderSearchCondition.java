/*
 * Holds order-query parameters for 多多进宝: an update-time window in unix seconds plus paging. @Data
 * supplies the accessors, and the source type is fixed at DDK.
 */
package com.cynoto.service.condition;

import com.cynoto.service.ienum.LemonSourceType;
import lombok.Data;

/**
 * 多多进宝订单查询参数实体
 */
@Data
public class DdkOderSearchCondition implements BaseSearchCondition {
    /**
     * 最近90天内多多进宝商品订单更新时间--查询时间开始(unix时间戳，秒)
     */
    private Long startUpdateTime;
    /**
     * 查询结束时间(unix时间戳，秒)
     */
    private Long endUpdateTime;
    /**
     * 每页订单数量
     */
    private Integer pageSize;
    /**
     * 页码
     */
    private Integer page;

    @Override
    public LemonSourceType getSourceType() {
        return LemonSourceType.DDK;
    }
}
