/*
 * Holds 选单库 goods filters: paging, minimum sales and commission, a price range, sort, activity and
 * category id. All are nullable wrappers, so a freshly built instance sets none of them.
 */
package com.cynoto.service.condition;

import com.cynoto.service.ienum.LemonSourceType;
import lombok.Data;

/**
 * 选单库商品搜索参数实体
 */
@Data
public class XdkGoodsSearchCondition implements BaseSearchCondition {
    /**
     * 页码
     */
    private Integer page;
    /**
     * 每页商品数量
     */
    private Integer pageSize;
    /**
     * 最低销量，默认0
     */
    private Integer saleCount;
    /**
     * 最低佣金比例，默认0
     */
    private Integer yjRatio;
    /**
     * 活动类型
     */
    private Integer activity;
    /**
     * 券后价最高价格
     */
    private Double maxPrice;
    /**
     * 券后价最低价格
     */
    private Double minPrice;
    /**
     * 排序方式
     */
    private Integer sort;
    /**
     * 分类id，见XdkCategoryType，默认全部
     */
    private Integer cid;

    /**
     * Always XDK.
     */
    @Override
    public LemonSourceType getSourceType() {
        return LemonSourceType.XDK;
    }
}
