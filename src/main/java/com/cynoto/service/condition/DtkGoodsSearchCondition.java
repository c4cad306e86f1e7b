/*
 * Holds only a nullable page number for 大淘客 goods searches and always reports DTK as its source
 * type.
 */
package com.cynoto.service.condition;

import com.cynoto.service.ienum.LemonSourceType;
import lombok.Data;

/**
 * 大淘客商品搜索参数实体
 */
@Data
public class DtkGoodsSearchCondition implements BaseSearchCondition {
    /**
     * 页码，默认1
     */
    private Integer page;

    @Override
    public LemonSourceType getSourceType() {
        return LemonSourceType.DTK;
    }
}
