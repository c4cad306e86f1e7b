/*
 * Pairs an HTTP status code with the response body text.
 */
package com.cynoto.service.utils.httputil;

import lombok.Data;

/**
 * @description: http请求结果
 **/
@Data
public class HttpResult {
    private int httpStatus;
    private String httpContent;
}
