/*
 * Delegates to System.getProperty, so a value set earlier with System.setProperty overrides the
 * default.
 */
package com.cynoto.service.utils;

/**
 * @description: 配置读取，取 JVM 系统属性，没有时用默认值
 **/
public class CynoToPropertyUtil {

    public static String getProperty(String key, String defaultValue) {
        return System.getProperty(key, defaultValue);
    }
}
