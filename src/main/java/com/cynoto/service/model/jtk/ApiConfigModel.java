/*
 * Carries the keys, token, site id, position key and union ids that JtkService puts into its
 * requests, such as pids built from unionId and siteId.
 */
package com.cynoto.service.model.jtk;

import lombok.Data;

/**
 * 京东联盟配置信息
 */
@Data
public class ApiConfigModel {
    private String appKey;
    private String appSecret;
    private String accessToken;
    /**
     * 联盟网站 id
     */
    private String siteId;
    /**
     * 推广位接口的授权 key
     */
    private String authKey;
    private String unionId;
    private String childUnionId;
}
