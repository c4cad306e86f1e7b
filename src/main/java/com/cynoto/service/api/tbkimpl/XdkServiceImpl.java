/*
 * Wraps a second remote goods API whose routes are path segments appended to a configured base
 * URL, and maps its JSON into LemonGoods. Each public finder builds a query map with its filters
 * and defaults. getGoodsList then adds the app key from the constructor's TbkConfig, sends a GET
 * request, and accepts the body only when its "error" field is 0. Each item is also given a
 * LemonCategoryType by matching its GoodsClass against the enum's remarks. The category list
 * itself comes from the local XdkCategoryType enum rather than from the API.
 */
package com.cynoto.service.api.tbkimpl;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cynoto.service.base.AbstractTkService;
import com.cynoto.service.base.exception.LemonException;
import com.cynoto.service.condition.BaseSearchCondition;
import com.cynoto.service.condition.XdkGoodsSearchCondition;
import com.cynoto.service.ienum.LemonCategoryType;
import com.cynoto.service.ienum.LemonSourceType;
import com.cynoto.service.ienum.XdkCategoryType;
import com.cynoto.service.model.LemonCategory;
import com.cynoto.service.model.LemonGoods;
import com.cynoto.service.model.TbkConfig;
import com.cynoto.service.utils.Constant;
import com.cynoto.service.utils.CynoToPropertyUtil;
import com.cynoto.service.utils.LemonRegexUtils;
import com.cynoto.service.utils.LocalDateTimeUtils;
import com.cynoto.service.utils.httputil.HttpClientUtil;
import com.cynoto.service.utils.httputil.HttpResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class XdkServiceImpl extends AbstractTkService {

    private static final Log log = LogFactory.getLog(XdkServiceImpl.class);

    private final static String API_URL = CynoToPropertyUtil.getProperty("xdk_api_url", "http://api.xuandan.com/DataApi/");
    /**
     * Name of the status field in the response body; getGoodsList treats 0 as success.
     */
    private final static String ERROR_CODE_KEY = "error";
    /**
     * Field holding the array of goods when the request succeeds.
     */
    private final static String DATA_KEY = "data";

    private TbkConfig configModel;

    public XdkServiceImpl(TbkConfig baseConfigModel) {
        configModel = baseConfigModel;
    }

    /**
     * Builds a flat, one-level list locally, without any request: each XdkCategoryType becomes a
     * grade 1 category with parent id 0, in the enum's declaration order.
     */
    @Override
    public List<LemonCategory> findCategoryList() {
        List<LemonCategory> list = new ArrayList<>();
        for (XdkCategoryType categoryType : XdkCategoryType.values()) {
            LemonCategory lemonCategory = new LemonCategory();
            lemonCategory.setName(categoryType.getName());
            lemonCategory.setGrade(1);
            lemonCategory.setId(categoryType.getCode());
            lemonCategory.setParentId(0L);
            list.add(lemonCategory);
        }
        return list;
    }

    /**
     * Translates the search condition into query parameters. Page, pagesize, activity, prices and
     * sort are left out when null. SaleCount and YjRatio default to 0 and cid defaults to
     * XdkCategoryType.ALL, so those three are always sent.
     */
    @Override
    public List<LemonGoods> findGoodsList(BaseSearchCondition baseSearchCondition) throws LemonException {
        XdkGoodsSearchCondition searchCondition = (XdkGoodsSearchCondition) baseSearchCondition;
        if (searchCondition == null) {
            throw new LemonException("缺少输入参数");
        }

        String action = "index";
        Map<String, Object> map = new HashMap<>();
        if (searchCondition.getPage() != null) {
            map.put("page", searchCondition.getPage());
        }
        if (searchCondition.getPageSize() != null) {
            map.put("pagesize", searchCondition.getPageSize());
        }
        if (searchCondition.getSaleCount() != null) {
            map.put("SaleCount", searchCondition.getSaleCount());
        } else {
            map.put("SaleCount", 0);
        }
        if (searchCondition.getYjRatio() != null) {
            map.put("YjRatio", searchCondition.getYjRatio());
        } else {
            map.put("YjRatio", 0);
        }
        if (searchCondition.getActivity() != null) {
            map.put("activity", searchCondition.getActivity());
        }
        if (searchCondition.getMaxPrice() != null) {
            map.put("Maxp", searchCondition.getMaxPrice());
        }
        if (searchCondition.getMinPrice() != null) {
            map.put("Minp", searchCondition.getMinPrice());
        }
        if (searchCondition.getSort() != null) {
            map.put("sort", searchCondition.getSort());
        }
        if (searchCondition.getCid() != null) {
            map.put("cid", searchCondition.getCid());
        } else {
            map.put("cid", XdkCategoryType.ALL.getCode());
        }
        return getGoodsList(action, map);
    }

    /**
     * Passes type through unchanged and defaults page to 1 when none is given.
     */
    @Override
    public List<LemonGoods> findHotGoods(int type, Integer page) throws LemonException {
        String action = "HotGoods";
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        if (page != null) {
            map.put("page", page);
        } else {
            map.put("page", 1);
        }
        return getGoodsList(action, map);
    }

    /**
     * Calls the item route with the id and returns the first mapped goods, or null when the data
     * array is empty.
     */
    @Override
    public LemonGoods findGoodsDetails(Long goodsId) throws LemonException {
        String action = "item";
        Map<String, Object> map = new HashMap<>();
        map.put("id", goodsId);
        List<LemonGoods> lemonGoods = getGoodsList(action, map);
        if (lemonGoods != null && lemonGoods.size() > 0) {
            return lemonGoods.get(0);
        } else {
            return null;
        }
    }

    @Override
    public List<LemonGoods> findTop100(int type, Integer cid) throws LemonException {
        String action = "Top100";
        Map<String, Object> map = new HashMap<>();
        // the remote API uses 0 for type 1 and 1 for everything else
        map.put("type", type == 1 ? 0 : 1);
        // cid is sent only when given, so a null cid sends no category filter.
        if (cid != null) {
            map.put("cid", cid);
        }
        return getGoodsList(action, map);
    }


    /**
     * Builds the URL by appending the action, such as "item" or "Top100", to API_URL, and adds
     * appkey to the caller's map, which is therefore changed. A non-200 status, a missing error
     * field or a nonzero error yields an empty list. Parse failures and missing required numbers
     * throw and are rethrown as LemonException, ending the whole call.
     */
    private List<LemonGoods> getGoodsList(String action, Map<String, Object> map) throws LemonException {
        String url = API_URL + action;
        map.put("appkey", configModel.getXdkAppKey());
        List<LemonGoods> list = new ArrayList<>();
        try {
            HttpResult result = HttpClientUtil.get(url, map);
            if (result.getHttpStatus() == 200) {
                JSONObject jsonObject = JSONObject.parseObject(result.getHttpContent());
                if (jsonObject.containsKey(ERROR_CODE_KEY) && jsonObject.getInteger(ERROR_CODE_KEY).equals(0)) {
                    JSONArray jsonArray = jsonObject.getJSONArray(DATA_KEY);
                    // Captures the word characters after "activityId=" in the coupon link: for a
                    // link ending "activityId=ab12&x=1" the coupon id is "ab12", since & is not a
                    // word character.
                    String reg = "activityId=(\\w+)";
                    for (int i = 0; i < jsonArray.size(); i++) {
                        JSONObject item = jsonArray.getJSONObject(i);
                        LemonGoods goods = new LemonGoods();
                        goods.setGoodsId(item.getLong("GoodsId"));
                        goods.setGoodsName(item.getString("GoodsName"));
                        goods.setGoodsLink(item.getString("GoodsLink"));
                        goods.setCouponLink(item.getString("ActLink"));
                        // Every item starts in CAT_999 and keeps it unless a category matches in
                        // the loop below.
                        goods.setCategoryId((long) LemonCategoryType.CAT_999.getCode());
                        goods.setCategoryName(LemonCategoryType.CAT_999.getName());
                        // The first enum value whose remark contains GoodsClass as a substring
                        // wins and the loop stops, so declaration order decides between
                        // overlapping remarks. An item without GoodsClass passes null to contains,
                        // which throws and fails the whole request.
                        for(LemonCategoryType categoryType : LemonCategoryType.values()) {
                            if (categoryType.getRemark().contains(item.getString("GoodsClass"))) {
                                goods.setCategoryId((long) categoryType.getCode());
                                goods.setCategoryName(categoryType.getName());
                                break;
                            }
                        }
                        goods.setCouponId(LemonRegexUtils.find(reg, goods.getCouponLink(), 1));
                        goods.setImgUrl(item.getString("ImgUrl"));
                        // Only the main image is known, so the gallery is a one-element list.
                        goods.setGalleryUrls(Arrays.asList(goods.getImgUrl()));
                        // Amounts are scaled by Constant.RATIO and truncated to longs, the same
                        // scaling DtkServiceImpl applies.
                        goods.setCouponMoney(item.getBigDecimal("ActMoney").multiply(Constant.RATIO).longValue());
                        goods.setGoodsPrice(item.getBigDecimal("GoodsPrice").multiply(Constant.RATIO).longValue());
                        goods.setLastPrice(item.getBigDecimal("LastPrice").multiply(Constant.RATIO).longValue());
                        goods.setCouponStartTime(LocalDateTimeUtils.localDateTimeConvertToDate(item.getString("BeginDate")));
                        goods.setCouponEndTime(LocalDateTimeUtils.localDateTimeConvertToDate(item.getString("EndDate")));
                        goods.setSaleCount(item.getLong("SaleCount"));
                        // Unlike the BigDecimal path in DtkServiceImpl, the rate is read as a long
                        // and multiplied by the long value of PROMOTION_RATIO, so both factors are
                        // whole numbers before multiplying.
                        goods.setPromotionRate(item.getLong("TKMoneyRate") * Constant.PROMOTION_RATIO.longValue());
                        goods.setGoodsDesc(item.getString("TjRemark"));
                        goods.setCouponCount(item.getLong("Coupon_Count"));
                        goods.setCouponSaleCount(item.getLong("Coupon_SaleCount"));
                        // An ly of 1 marks a TM item; any other or missing value gives TB. The
                        // link itself comes from GoodsLink, not from this type.
                        goods.setSourceType(item.getIntValue("ly") == 1 ? LemonSourceType.TM : LemonSourceType.TB);
                        goods.setActivityType(item.getInteger("ActivityType"));
                        goods.setCommissionType(item.getInteger("CommssionType"));
                        goods.setSellerId(item.getString("sellerId"));
                        // Every item is flagged as having a coupon, without checking ActMoney.
                        goods.setHasCoupon(true);
                        list.add(goods);
                    }
                }
            }
        } catch (Exception e) {
            log.error(e.getMessage());
            throw new LemonException(e.getMessage(), e);
        }

        return list;
    }

}
