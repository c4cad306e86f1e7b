/*
 * Holds mutable search parameters for 多多进宝 goods, with Lombok @Data supplying accessors, equals,
 * hashCode and toString. withCoupon is a primitive and defaults to false, while every other field
 * starts as null.
 */
package com.cynoto.service.condition;

import com.cynoto.service.ienum.DdkSortTypeEnum;
import com.cynoto.service.ienum.LemonSourceType;
import lombok.Data;

import java.util.List;

/**
 * 多多进宝商品搜索参数实体
 */
@Data
public class DdkGoodsSearchCondition implements BaseSearchCondition {
    /**
     * 关键字
     */
    private String keyword;
    /**
     * 页码
     */
    private Integer page;
    /**
     * 每页商品数量，最小10
     */
    private Integer pageSize;
    /**
     * 排序方式
     */
    private DdkSortTypeEnum sortType;
    /**
     * 是否只返回有优惠券的商品
     */
    private boolean withCoupon;
    /**
     * 商品类目id
     */
    private Long catId;
    /**
     * 商品id列表
     */
    private List<Long> goodsIds;
    /**
     * 推广位pid，为空时使用默认pid
     */
    private String pid;
    /**
     * 自定义参数
     */
    private String customParameters;

    /**
     * Always DDK, whatever the fields hold.
     */
    @Override
    public LemonSourceType getSourceType() {
        return LemonSourceType.DDK;
    }
}
