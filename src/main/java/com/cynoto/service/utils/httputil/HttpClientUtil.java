/*
 * Performs a blocking GET and returns the status code and the UTF-8 body in an HttpResult. Error
 * statuses come back in the result rather than as exceptions.
 */
package com.cynoto.service.utils.httputil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * @description: http请求工具
 **/
public class HttpClientUtil {

    /**
     * GET 请求，参数按 UTF-8 编码拼到 url 后
     */
    public static HttpResult get(String url, Map<String, Object> params) throws IOException {
        StringBuilder sb = new StringBuilder(url);
        // If the URL already has a query, the first parameter joins with & instead of ?, so a?x=1
        // plus {k=v} gives a?x=1&k=v.
        char sep = url.contains("?") ? '&' : '?';
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                sb.append(sep).append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
                sep = '&';
            }
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(sb.toString()).openConnection();
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(30000);
        HttpResult result = new HttpResult();
        result.setHttpStatus(conn.getResponseCode());
        // For status 400 and above, the body is read from getErrorStream, which may return null,
        // hence the check below. This reads error bodies where getInputStream would throw.
        InputStream in = result.getHttpStatus() < 400 ? conn.getInputStream() : conn.getErrorStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (in != null) {
            try (InputStream input = in) {
                byte[] buffer = new byte[4096];
                for (int n; (n = input.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
        }
        result.setHttpContent(new String(out.toByteArray(), StandardCharsets.UTF_8));
        return result;
    }
}
