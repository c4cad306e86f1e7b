/*
 * Carries share parameters as strings, all null until set; Lombok's @Data generates the getters,
 * setters, equals, hashCode and toString.
 */
package com.cynoto.service.condition;

import lombok.Data;

@Data
public class TkShareCondition {
    /**
     * 推广位pid
     */
    private String pid;
    /**
     * 活动id
     */
    private String activityId;
    /**
     * 用户sessionKey
     */
    private String sessionKey;
    /**
     * 自定义推广参数
     */
    private String para;
    /**
     * 渠道关系id
     */
    private String relationId;
}
