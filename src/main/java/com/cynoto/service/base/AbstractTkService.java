package com.cynoto.service.base;

import com.alibaba.fastjson.JSONObject;
import com.cynoto.service.utils.httputil.HttpClientUtil;
import com.cynoto.service.utils.httputil.HttpResult;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @description: 联盟及平台服务基类
 **/
public class AbstractTkService {
    /**
     * 金额字符串转换为以分为单位的数值
     */
    protected Long stringToLong(String input) {
        Double out = Double.valueOf(input) * 100;
        return Math.round(out);
    }

    /**
     * 生成短链接，失败时返回原链接
     */
    protected String getShortUrl(String url_long) {
        try {
            String url = "http://api.t.sina.com.cn/short_url/shorten.json";
            Map requestMap = new HashMap(2);
            requestMap.put("source", "YOUR_SINA_APP_KEY");
            requestMap.put("url_long", URLEncoder.encode(url_long, "utf-8"));
            HttpResult httpResult = HttpClientUtil.get(url, requestMap);
            String json = httpResult.getHttpContent();
            List<JSONObject> jsonObjects = JSONObject.parseArray(json, JSONObject.class);
            String shortUrl = url_long;
            String shortUrlKey = "url_short";
            if (jsonObjects != null && jsonObjects.size() > 0 && jsonObjects.get(0).containsKey(shortUrlKey)) {
                shortUrl = jsonObjects.get(0).getString(shortUrlKey);
            }
            return shortUrl;
        } catch (Exception ex) {
            return url_long;
        }
    }



}
