/*
 * Promotion site kinds (website, app, social media, chat tool and QR code) as int codes 1–5 with
 * labels read through getCode and getName.
 */
package com.cynoto.service.ienum;

/**
 * 站点类型
 */
public enum SiteType {
    SITE_WEB(1, "网站推广"),
    APP(2, "APP推广"),
    SOCIAL_MEDIA(3, "社交媒体推广位"),
    CHAT(4, "聊天工具推广位"),
    QR_CODE(5, "二维码推广")
    ;

    private int code;
    private String name;

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    SiteType(int code, String name){
        this.code = code;
        this.name = name;
    }

}
