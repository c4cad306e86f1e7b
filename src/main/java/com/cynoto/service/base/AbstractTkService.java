/*
 * Gives platform services two shared helpers: one turns amount strings into whole-number units,
 * and one shortens links over HTTP, falling back to the original link. It also adds many platform
 * operations whose default bodies return null, so a subclass overrides only those its platform
 * supports and callers must check for null. findGoodsList stays abstract from the parent, so every
 * concrete subclass must still implement it.
 */
package com.cynoto.service.base;

import com.alibaba.fastjson.JSONObject;
import com.cynoto.service.base.exception.LemonException;
import com.cynoto.service.condition.TbkOrderSearchCondition;
import com.cynoto.service.model.LemonCategory;
import com.cynoto.service.model.LemonCategoryTitle;
import com.cynoto.service.model.LemonGoods;
import com.cynoto.service.model.LemonOrder;
import com.cynoto.service.model.LemonPublisherInfo;
import com.cynoto.service.model.LemonTheme;
import com.cynoto.service.model.LemonTokenResult;
import com.cynoto.service.utils.Constant;
import com.cynoto.service.utils.httputil.HttpClientUtil;
import com.cynoto.service.utils.httputil.HttpResult;
import com.taobao.api.response.TbkCouponGetResponse;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @description: 联盟及平台服务基类
 **/
public abstract class AbstractTkService extends AbstractBaseService {
    /**
     * 金额字符串转换为以分为单位的数值
     */
    protected Long stringToLong(String input) {
        // Parses the string as a double, scales it by Constant.RATIO and rounds to the nearest
        // long, with halves rounding upward; a null string throws NullPointerException and a
        // non-numeric one throws NumberFormatException, and neither is caught here.
        return Math.round(Double.valueOf(input) * Constant.RATIO.doubleValue());
    }

    /**
     * 生成短链接，失败时返回原链接
     */
    protected String getShortUrl(String url_long) {
        try {
            String url = "http://api.t.sina.com.cn/short_url/shorten.json";
            Map requestMap = new HashMap(2);
            requestMap.put("source", "YOUR_SINA_APP_KEY");
            // The long URL is percent-encoded as UTF-8 before it goes into the query map.
            requestMap.put("url_long", URLEncoder.encode(url_long, "utf-8"));
            HttpResult httpResult = HttpClientUtil.get(url, requestMap);
            String json = httpResult.getHttpContent();
            // The response body is expected to be a JSON array, and only its first element is
            // read.
            List<JSONObject> jsonObjects = JSONObject.parseArray(json, JSONObject.class);
            String shortUrl = url_long;
            String shortUrlKey = "url_short";
            // An empty array, a null parse result or a first element without url_short leaves the
            // original link in place.
            if (jsonObjects != null && jsonObjects.size() > 0 && jsonObjects.get(0).containsKey(shortUrlKey)) {
                shortUrl = jsonObjects.get(0).getString(shortUrlKey);
            }
            return shortUrl;
        } catch (Exception ex) {
            return url_long;
        }
    }



    /*
     * 以下为各平台按需覆盖的接口，平台不提供时返回null
     */

    public List<LemonCategory> findCategoryList() throws LemonException {
        return null;
    }

    public LemonGoods findGoodsDetails(Long goodsId) throws LemonException {
        return null;
    }

    public LemonGoods findGoodsDetails(Long goodsId, String couponId) throws LemonException {
        return null;
    }

    public List<LemonGoods> findHotGoods(int type, Integer page) throws LemonException {
        return null;
    }

    public List<LemonGoods> findTop100() throws LemonException {
        return null;
    }

    public List<LemonGoods> findTop100(int type, Integer cid) throws LemonException {
        return null;
    }

    public TbkCouponGetResponse.MapData getCouponId(String me) throws LemonException {
        return null;
    }

    public List<LemonCategoryTitle> findGoodsCategoryTitleList(String goodsIds) throws LemonException {
        return null;
    }

    public List<LemonGoods> findGoodsByThemeId(Long themeId, Long adzoneId, Integer page, Integer pageSize) throws LemonException {
        return null;
    }

    public List<LemonTheme> findThemes(Integer page, Integer pageSize) throws LemonException {
        return null;
    }

    public String createTpwd(String text, String url) throws LemonException {
        return null;
    }

    /**
     * The default session key exchange yields null, so code-based authorization works only on
     * subclasses that override it.
     */
    public LemonTokenResult getSessionKey(String code) throws LemonException {
        return null;
    }

    public LemonTokenResult getRefreshSessionKey(String refreshToken) throws LemonException {
        return null;
    }

    public String getInviteCode(String sessionKey) throws LemonException {
        return null;
    }

    public LemonPublisherInfo saveTkPublisher(String inviterCode, String sessionKey) throws LemonException {
        return null;
    }

    public List<LemonOrder> findOrderByTime2(TbkOrderSearchCondition condition) throws LemonException {
        return null;
    }
}
