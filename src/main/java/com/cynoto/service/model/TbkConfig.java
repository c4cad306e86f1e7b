/*
 * Lombok data holder for Taobao affiliate API credentials and settings.
 */
package com.cynoto.service.model;

import lombok.Data;

//淘宝联盟配置信息类
@Data
public class TbkConfig {
    private String appKey;
    private String appSecret;
    private Long defaultAdzoneId;
    private String dtkAppKey;
    private String veKey;
    private String xdkAppKey;
    /**
     * Defaults to false when not set.
     */
    private boolean sandBox = false;
    private String tbMemberId;
}
