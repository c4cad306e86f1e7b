package com.cynoto.service.model.ddk;

import lombok.Data;

/**
 * 返回类 pdd.ddk.goods.promotion.url.generate
 * 生成推广链接
 *
 */
@Data
public class DdkUrlGenerateModel {

    /**
     * 微信小程序跳转页面short_url
     */
    private String weAppWebViewShortUrl;

    /**
     * 微信小程序跳转页面url
     */
    private String weAppWebViewUrl;

    /**
     * 手机领券页面short_url
     */
    private String mobileShortUrl;

    /**
     * 手机领券页面url
     */
    private String mobileUrl;

    /**
     * 商品或商品多多进宝推广短链接
     */
    private String shortUrl;

    /**
     * 商品或商品多多进宝推广链接
     */
    private String url;


    /**
     * 唤起微信小程序
     */
    private DdkWeAppInfoModel weAppInfo;

    }
