package com.cynoto.service.model;

import lombok.Data;

/**
 * 商品分类
 */
@Data
public class LemonCategory {
    /**
     * 分类id
     */
    private long id;
    /**
     * 分类名称
     */
    private String name;
    /**
     * 分类级别
     */
    private Integer grade;
    /**
     * 父分类id
     */
    private Long parentId;
}
