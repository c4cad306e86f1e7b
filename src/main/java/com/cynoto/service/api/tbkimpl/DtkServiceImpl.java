/*
 * Fetches goods lists from a remote coupon-goods API over HTTP GET and maps each returned item
 * into a LemonGoods. The three public finders only build a parameter map (a type, page or id) and
 * hand it to getGoodsList. That method adds the app key from the TbkConfig given to the
 * constructor, the route under "r" and version 2, then parses the JSON "result" array. Prices and
 * ratings are scaled by Constant.RATIO into longs, and any failure in the request or in parsing is
 * rethrown as LemonException.
 */
package com.cynoto.service.api.tbkimpl;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cynoto.service.base.AbstractTkService;
import com.cynoto.service.base.exception.LemonException;
import com.cynoto.service.condition.BaseSearchCondition;
import com.cynoto.service.condition.DtkGoodsSearchCondition;
import com.cynoto.service.ienum.LemonSourceType;
import com.cynoto.service.model.LemonGoods;
import com.cynoto.service.model.TbkConfig;
import com.cynoto.service.utils.Constant;
import com.cynoto.service.utils.CynoToPropertyUtil;
import com.cynoto.service.utils.LocalDateTimeUtils;
import com.cynoto.service.utils.httputil.HttpClientUtil;
import com.cynoto.service.utils.httputil.HttpResult;

import java.text.MessageFormat;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DtkServiceImpl extends AbstractTkService {

    private static final Log log = LogFactory.getLog(DtkServiceImpl.class);

    private final static String API_URL = CynoToPropertyUtil.getProperty("dtk_api_url", "http://api.dataoke.com/index.php");
    private final static String ERROR_CODE_KEY = "error_code";
    private final static String DATA_KEY = "data";

    /**
     * Supplies the app key sent with every request; it is set once by the constructor and never
     * replaced.
     */
    private TbkConfig configModel;

    public DtkServiceImpl(TbkConfig baseConfigModel) {
        configModel = baseConfigModel;
    }

    /**
     * Requests the full listing ("type" total) for one page, defaulting to page 1 when the
     * condition has none. A condition of another subclass fails the cast with ClassCastException
     * before the null check runs.
     */
    @Override
    public List<LemonGoods> findGoodsList(BaseSearchCondition baseSearchCondition) throws LemonException {
        DtkGoodsSearchCondition searchCondition = (DtkGoodsSearchCondition) baseSearchCondition;
        if (searchCondition == null) {
            throw new LemonException("缺少输入参数");
        }
        String action = "Port/index";
        Map<String, Object> map = new HashMap<>();
        map.put("type", "total");
        if (searchCondition.getPage() != null) {
            map.put("page", searchCondition.getPage());
        } else {
            map.put("page", 1);
        }
        return getGoodsList(action, map);
    }

    /**
     * Looks a single item up by id through the same mapping path and returns the first mapped
     * item, or null when the response gives no items.
     */
    @Override
    public LemonGoods findGoodsDetails(Long goodsId) throws LemonException {
        String action = "port/index";
        Map<String, Object> map = new HashMap<>();
        map.put("id", goodsId);
        List<LemonGoods> lemonGoods = getGoodsList(action, map);
        if (lemonGoods != null && lemonGoods.size() > 0) {
            return lemonGoods.get(0);
        } else {
            return null;
        }
    }

    /**
     * Asks for the "top100" listing and sends no page parameter.
     */
    @Override
    public List<LemonGoods> findTop100() throws LemonException {
        String action = "Port/index";
        Map<String, Object> map = new HashMap<>();
        map.put("type", "top100");
        return getGoodsList(action, map);
    }

    /**
     * Adds appkey, r and v to the caller's map before sending it, so the map passed in is changed.
     * A non-200 status or a body without a "result" key yields an empty list rather than an error.
     * A missing numeric field such as Quan_price makes getBigDecimal return null and the multiply
     * throw, which ends the whole call with LemonException instead of skipping that item.
     */
    private List<LemonGoods> getGoodsList(String action, Map<String, Object> map) throws LemonException {
        map.put("appkey", configModel.getDtkAppKey());
        map.put("r", action);
        map.put("v", 2);
        List<LemonGoods> list = new ArrayList<>();
        try {
            HttpResult result = HttpClientUtil.get(API_URL, map);
            if (result.getHttpStatus() == 200) {
                JSONObject jsonObject = JSONObject.parseObject(result.getHttpContent());
                if (jsonObject.containsKey("result")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("result");
                    for (int i = 0; i < jsonArray.size(); i++) {
                        JSONObject item = jsonArray.getJSONObject(i);
                        LemonGoods goods = new LemonGoods();
                        goods.setGoodsId(item.getLong("GoodsID"));
                        goods.setGoodsName(item.getString("Title"));
                        goods.setCouponLink(item.getString("Quan_link"));
                        goods.setImgUrl(item.getString("Pic"));
                        goods.setCategoryId(item.getLong("Cid"));
                        // The gallery holds just the main picture, since Pic is the only image
                        // read.
                        goods.setGalleryUrls(Arrays.asList(goods.getImgUrl()));
                        // Money values are kept as longs: the decimal is multiplied by
                        // Constant.RATIO and any remaining fraction is dropped by longValue.
                        goods.setCouponMoney(item.getBigDecimal("Quan_price").multiply(Constant.RATIO).longValue());
                        goods.setGoodsPrice(item.getBigDecimal("Org_Price").multiply(Constant.RATIO).longValue());
                        goods.setLastPrice(item.getBigDecimal("Price").multiply(Constant.RATIO).longValue());
                        // The coupon start is taken from the current time, not from the response;
                        // only the end time comes from Quan_time.
                        goods.setCouponStartTime(LocalDateTimeUtils.localDateTimeConvertToDate(LocalDateTimeUtils.convertTODate(LocalDateTime.now())));
                        goods.setCouponEndTime(LocalDateTimeUtils.localDateTimeConvertToDate(item.getString("Quan_time")));
                        // Builds the minimum-order text from Quan_condition; for example, a value
                        // of 99 gives "单笔满99元可用".
                        goods.setCouponMinOrderDesc(MessageFormat.format("单笔满{0}元可用", item.getString("Quan_condition")));
                        goods.setCouponId(item.getString("Quan_id"));
                        goods.setSaleCount(item.getLong("Sales_num"));

                        // use the higher of the plan and queqiao commission rates
                        Long jihua = item.getBigDecimal("Commission_jihua").multiply(Constant.PROMOTION_RATIO).longValue();
                        Long queqiao = item.getBigDecimal("Commission_queqiao").multiply(Constant.PROMOTION_RATIO).longValue();
                        goods.setPromotionRate(queqiao > jihua ? queqiao : jihua);

                        goods.setGoodsDesc(item.getString("Introduce"));
                        // Total coupons are the remaining ones plus the claimed ones: Quan_surplus
                        // 30 and Quan_receive 70 give a count of 100 and a sale count of 70.
                        goods.setCouponCount(item.getLong("Quan_surplus") + item.getLong("Quan_receive"));
                        goods.setCouponSaleCount(item.getLong("Quan_receive"));
                        // getIntValue reads a missing IsTmall as 0, so such items count as TB and
                        // get the Taobao item link.
                        goods.setSourceType(item.getIntValue("IsTmall") == 1 ? LemonSourceType.TM : LemonSourceType.TB);
                        if (goods.getSourceType() == LemonSourceType.TM) {
                            goods.setGoodsLink("https://detail.tmall.com/item.htm?id=" + goods.getGoodsId().toString());
                        } else {
                            goods.setGoodsLink("https://item.taobao.com/item.htm?id=" + goods.getGoodsId().toString());
                        }
                        goods.setCommissionType(item.getInteger("CommssionType"));
                        goods.setHasCoupon(true);
                        goods.setAvgDesc(item.getBigDecimal("Dsr").multiply(Constant.RATIO).longValue());
                        goods.setSellerId(item.getString("SellerID"));
                        goods.setCommissionType(item.getInteger("Yongjin_type"));
                        list.add(goods);
                    }
                }
            }
        } catch (Exception e) {
            // The original exception is kept as the cause, so its stack trace stays reachable from
            // the LemonException.
            log.error(e.getMessage());
            throw new LemonException(e.getMessage(), e);
        }

        return list;
    }

}
