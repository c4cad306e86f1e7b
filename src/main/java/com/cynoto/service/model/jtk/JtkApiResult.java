/*
 * Holds one page of a paged result. The items are untyped Objects, so callers must cast or convert
 * each entry.
 */
package com.cynoto.service.model.jtk;

import lombok.Data;

import java.util.List;

/**
 * 京东联盟分页结果（推广位列表）
 */
@Data
public class JtkApiResult {
    private Integer pageNo;
    private Integer pageSize;
    private Long total;
    private List<Object> result;
}
