/*
 * Returns one capture group from the first match of a regex.
 */
package com.cynoto.service.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @description: 正则工具
 **/
public class LemonRegexUtils {

    /**
     * 返回第一个匹配中指定分组的内容，输入为空或不匹配时返回null
     */
    public static String find(String regex, String input, int group) {
        if (input == null) {
            return null;
        }
        // The pattern is compiled on each call. A group number past the pattern's count throws
        // IndexOutOfBoundsException, and a group that took no part in the match yields null.
        Matcher matcher = Pattern.compile(regex).matcher(input);
        return matcher.find() ? matcher.group(group) : null;
    }
}
