/*
 * Holds 淘宝联盟 material search parameters. Every field is a nullable wrapper type, so an unset
 * filter stays null rather than taking a primitive zero or false.
 */
package com.cynoto.service.condition;

import com.cynoto.service.ienum.LemonSourceType;
import lombok.Data;

/**
 * 淘宝联盟物料搜索参数实体
 */
@Data
public class TbkGoodsSearchCondition implements BaseSearchCondition {
    /**
     * 推广位id
     */
    private Long adzoneId;
    /**
     * 关键字
     */
    private String keyword;
    /**
     * 排序，默认tk_rate_des
     */
    private String sort;
    /**
     * 物料id
     */
    private Long materialId;
    /**
     * 淘客佣金比率下限，如：1234表示12.34%
     */
    private Long startTkRate;
    /**
     * 是否加入消费者保障
     */
    private Boolean needPrepay;
    /**
     * 后台类目id
     */
    private Long catId;
    /**
     * 链接形式：1：PC，2：无线
     */
    private Long platform;
    /**
     * 页码
     */
    private Long page;
    /**
     * 页大小
     */
    private Long pageSize;

    /**
     * Fixed at TB for every instance.
     */
    @Override
    public LemonSourceType getSourceType() {
        return LemonSourceType.TB;
    }
}
