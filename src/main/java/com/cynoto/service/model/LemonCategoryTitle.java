/*
 * A plain @Data holder linking a goods id and title to its top-level and leaf category names.
 */
package com.cynoto.service.model;

import lombok.Data;

/**
 * 商品所属类目
 */
@Data
public class LemonCategoryTitle {
    private Long goodsId;
    private String goodsTitle;
    /**
     * 一级类目名称
     */
    private String rootName;
    /**
     * 叶子类目名称
     */
    private String name;
}
