/*
 * A @Data holder for a channel record: account name, description, and relation and special ids.
 */
package com.cynoto.service.model;

import lombok.Data;

/**
 * 淘宝联盟渠道备案信息
 */
@Data
public class LemonPublisherInfo {
    private String accountName;
    private String desc;
    private Long relationId;
    private Long specialId;
}
