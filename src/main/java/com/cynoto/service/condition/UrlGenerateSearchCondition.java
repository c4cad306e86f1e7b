package com.cynoto.service.condition;

import lombok.Data;

/**
 * @description: 分享路径生成类
 **/
@Data
public class UrlGenerateSearchCondition {
    /**
     * 商品id
     */
    private long goodsId;
    /**
     * 是否生成短链接
     */
    private boolean generateShortUrl;
    /**
     * 是否拼购商品true:拼购，false:非拼购
     */
    private boolean multiGroup;
    /**
     * 自定义返回参数
     */
    private String customParameters;
    /**
     * 是否生成新人单页url
     */
    private boolean pullNew;
    /**
     * 是否微信打开
     */
    private boolean generateWeAppWebView;
    /**
     * 生成推广链接是否唤醒微信小程序
     */
    private boolean generateWeApp;
    /**
     * 推广位标识
     */
    private String pid;
}
