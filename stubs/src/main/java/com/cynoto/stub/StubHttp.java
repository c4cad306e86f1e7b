/*
 * Stand-in helper (stubs/): the one HTTP exchange that the Taobao, PDD and JD SDK stand-ins make
 * with their server (see UnionApiServer), and the API name each derives from its request class.
 */
package com.cynoto.stub;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public final class StubHttp {

    private StubHttp() {
    }

    /**
     * POST 请求：query 中非空的参数拼到 url 后，body 为 JSON；200 时返回应答文本，否则抛出 IOException
     */
    public static String post(String url, Map<String, String> query, String body) throws IOException {
        StringBuilder sb = new StringBuilder(url);
        char sep = url.contains("?") ? '&' : '?';
        for (Map.Entry<String, String> e : query.entrySet()) {
            if (e.getValue() != null) {
                sb.append(sep).append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
                sep = '&';
            }
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(sb.toString()).openConnection();
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
        try (OutputStream out = conn.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        int status = conn.getResponseCode();
        if (status != 200) {
            throw new IOException("HTTP " + status + " from " + url);
        }
        try (InputStream in = conn.getInputStream()) {
            return new String(readAll(in), StandardCharsets.UTF_8);
        }
    }

    /**
     * 读完输入流
     */
    public static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) {
            buf.write(b, 0, n);
        }
        return buf.toByteArray();
    }

    /**
     * 由请求类名得到接口名：TbkDgMaterialOptionalRequest + "taobao." -> taobao.tbk.dg.material.optional
     */
    public static String apiName(String prefix, Class<?> requestClass) {
        String name = requestClass.getSimpleName().replaceAll("Request$", "");
        return prefix + name.replaceAll("(?<=[a-z0-9])(?=[A-Z])", ".").toLowerCase();
    }

    /**
     * 泛型父类的第一个类型参数，即请求对应的响应类
     */
    @SuppressWarnings("unchecked")
    public static <T> Class<T> typeArgument(Class<?> c) {
        Type t = c.getGenericSuperclass();
        while (!(t instanceof ParameterizedType)) {
            c = c.getSuperclass();
            t = c.getGenericSuperclass();
        }
        return (Class<T>) ((ParameterizedType) t).getActualTypeArguments()[0];
    }
}
