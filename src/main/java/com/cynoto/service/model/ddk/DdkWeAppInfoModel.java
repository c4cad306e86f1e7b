/*
 * Holds the mini-program details sent back with a generated promotion link; createUrl maps the
 * reply's weAppInfo into it.
 */
package com.cynoto.service.model.ddk;

import lombok.Data;

/**
 * 拼多多推广链接唤起的微信小程序信息
 */
@Data
public class DdkWeAppInfoModel {
    private String appId;
    private String bannerUrl;
    private String desc;
    private String pagePath;
    private String sourceDisplayName;
    private String title;
    private String userName;
    private String weAppIconUrl;
}
