/*
 * Wraps one affiliate union open API account behind a single object: category lookup, goods detail
 * and search, promotion positions and pids, promotion links, and order queries. The constructor
 * copies the account ids and the auth key from ApiConfigModel into fields and builds one JdClient
 * from the configured server URL, app key, app secret and access token. Each method then fills an
 * SDK request object, sends it through that shared client, and accepts the response only when its
 * code is 200. List and object payloads are turned into local model classes by serializing the SDK
 * data to JSON with fastjson and parsing it back, while pid and link methods return a single
 * string. A null response, a non-200 code, empty JSON text or a JdException (which is logged) all
 * make a method return null, so callers must treat null as no result.
 */
package com.cynoto.service.api;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jd.open.api.sdk.DefaultJdClient;
import com.jd.open.api.sdk.JdClient;
import com.jd.open.api.sdk.JdException;
import com.cynoto.service.condition.JtkGoodsSearchCondition;
import com.cynoto.service.ienum.OrderTimeType;
import com.cynoto.service.ienum.SiteType;
import com.cynoto.service.ienum.UnionType;
import com.cynoto.service.model.LemonCategory;
import com.cynoto.service.model.LemonOrder;
import com.cynoto.service.model.PidModel;
import com.cynoto.service.model.jtk.ApiConfigModel;
import com.cynoto.service.model.jtk.JtkApiResult;
import com.cynoto.service.model.jtk.JtkGoods;
import com.cynoto.service.model.jtk.goods.JtkGoodsDetails;
import com.cynoto.service.utils.CynoToPropertyUtil;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jd.union.open.category.goods.get.request.CategoryReq;
import jd.union.open.category.goods.get.request.UnionOpenCategoryGoodsGetRequest;
import jd.union.open.category.goods.get.response.UnionOpenCategoryGoodsGetResponse;
import jd.union.open.goods.promotiongoodsinfo.query.request.UnionOpenGoodsPromotiongoodsinfoQueryRequest;
import jd.union.open.goods.promotiongoodsinfo.query.response.UnionOpenGoodsPromotiongoodsinfoQueryResponse;
import jd.union.open.goods.query.request.GoodsReq;
import jd.union.open.goods.query.request.UnionOpenGoodsQueryRequest;
import jd.union.open.goods.query.response.UnionOpenGoodsQueryResponse;
import jd.union.open.order.query.request.OrderReq;
import jd.union.open.order.query.request.UnionOpenOrderQueryRequest;
import jd.union.open.order.query.response.UnionOpenOrderQueryResponse;
import jd.union.open.position.create.request.PositionReq;
import jd.union.open.position.create.request.UnionOpenPositionCreateRequest;
import jd.union.open.position.create.response.UnionOpenPositionCreateResponse;
import jd.union.open.position.query.request.UnionOpenPositionQueryRequest;
import jd.union.open.position.query.response.UnionOpenPositionQueryResponse;
import jd.union.open.promotion.byunionid.get.request.UnionOpenPromotionByunionidGetRequest;
import jd.union.open.promotion.byunionid.get.response.UnionOpenPromotionByunionidGetResponse;
import jd.union.open.promotion.common.get.request.PromotionCodeReq;
import jd.union.open.promotion.common.get.request.UnionOpenPromotionCommonGetRequest;
import jd.union.open.promotion.common.get.response.UnionOpenPromotionCommonGetResponse;
import jd.union.open.user.pid.get.request.PidReq;
import jd.union.open.user.pid.get.request.UnionOpenUserPidGetRequest;
import jd.union.open.user.pid.get.response.UnionOpenUserPidGetResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.util.StringUtils;

/**
 * The duplicate-code inspection is silenced because every public method repeats the same build,
 * execute, check-code, convert and log sequence.
 */
@SuppressWarnings("Duplicates")
public class JtkService {
    /**
     * Only written to inside the catch blocks, where the SDK error message is prefixed with an API
     * method name and the exception is attached for its stack trace.
     */
    private static final Log log = LogFactory.getLog(JtkService.class);


    /**
     * 联盟网站 id
     */
    private String siteId;

    /**
     * 推广位接口的授权 key
     */
    private String authKey;

    /**
     * 推广者在联盟的身份ID与子联盟ID
     */
    private String unionId;

    /**
     * Sub-union id, read only by getPid, where Long.valueOf parses it, so it must hold a decimal
     * number when that method is called.
     */
    private String childUnionId;

    /**
     * 京推客接口请求成功返回的code
     */
    private static final int SUCCESS_CODE = 200;

    /**
     * Built once in the constructor and reused by every request, so all calls share its access
     * token and app credentials.
     */
    private JdClient client;


    /**
     * Copies the account fields first and then builds the client; the server URL is read from the
     * jtk_api_url property, with the router address passed as the default value.
     */
    public JtkService(ApiConfigModel configModel) {
        siteId = configModel.getSiteId();
        authKey = configModel.getAuthKey();
        unionId = configModel.getUnionId();
        childUnionId = configModel.getChildUnionId();
        // 京推客API请求url
        String serverUrl = CynoToPropertyUtil.getProperty("jtk_api_url", "https://router.jd.com/api");
        // 接入app的key
        String appKey = configModel.getAppKey();
        // 接入app的秘钥
        String appSecret = configModel.getAppSecret();
        // 授权accessToken
        String accessToken = configModel.getAccessToken();
        // The argument order is server URL, access token, app key, app secret, which is not the
        // order in which the values are read above.
        client = new DefaultJdClient(serverUrl, accessToken, appKey, appSecret);
    }


    /**
     * 获取京推客后台类目
     * @param parentId 父分类 id
     * @param grade 分类级别
     */
    public List<LemonCategory> getCategory(Integer parentId, int grade) {

        // Grade and parentId together select one level of the category tree; parentId is set as
        // given, including null.
        UnionOpenCategoryGoodsGetRequest request = new UnionOpenCategoryGoodsGetRequest();
        CategoryReq categoryReq = new CategoryReq();
        categoryReq.setGrade(grade);
        categoryReq.setParentId(parentId);
        request.setReq(categoryReq);

        try {
            UnionOpenCategoryGoodsGetResponse response = client.execute(request);
            // A null response or any code other than 200 returns null without logging; only a
            // JdException is logged below.
            if (response == null || !response.getCode().equals(SUCCESS_CODE)) {
                return null;
            }
            // The SDK data is rendered to JSON text and parsed back into LemonCategory, so fields
            // map by property name and SDK properties with no matching LemonCategory property are
            // dropped.
            String json = JSONArray.toJSONString(response.getData());
            if (StringUtils.isEmpty(json)) {
                return null;
            }
            return JSONArray.parseArray(json, LemonCategory.class);
        } catch (JdException e) {
            // The exception is swallowed after logging, and control falls through to the final
            // return null.
            log.error("jtk api jd.union.open.category.goods.get exception:" + e.getErrMsg(), e);
        }
        return null;
    }

    /**
     * 获取商品推广信息
     * @param skuIds 商品ID
     */
    public JtkGoodsDetails getGoodsDetail(String skuIds) {

        UnionOpenGoodsPromotiongoodsinfoQueryRequest request = new UnionOpenGoodsPromotiongoodsinfoQueryRequest();
        // skuIds is sent as one string, exactly as given, and the result is parsed as a single
        // JtkGoodsDetails object rather than a list.
        request.setSkuIds(skuIds);

        try {
            UnionOpenGoodsPromotiongoodsinfoQueryResponse response = client.execute(request);
            if (response == null || !response.getCode().equals(SUCCESS_CODE)) {
                return null;
            }
            // Same JSON round trip as the category lookup, but through JSONObject into one object.
            String json = JSONObject.toJSONString(response.getData());
            if (StringUtils.isEmpty(json)) {
                return null;
            }

            return JSONObject.parseObject(json, JtkGoodsDetails.class);
        } catch (JdException e) {
            log.error("jtk api jd.union.open.goods.promotiongoodsinfo.query exception:" + e.getErrMsg(), e);
        }
        return null;
    }

    /**
     * 按条件查询商品列表
     */
    public List<JtkGoods> getGoodsList(JtkGoodsSearchCondition condition) {

        try {
            // Every search field is copied from the condition even when null, so the condition
            // alone decides which filters reach the API; condition itself must not be null,
            // because its getters are called directly.
            UnionOpenGoodsQueryRequest request = new UnionOpenGoodsQueryRequest();
            GoodsReq goodsReq = new GoodsReq();
            goodsReq.setCid1(condition.getCid1());
            goodsReq.setCid2(condition.getCid2());
            goodsReq.setCid3(condition.getCid3());
            goodsReq.setPageIndex(condition.getPageIndex());
            goodsReq.setPageSize(condition.getPageSize());
            goodsReq.setSkuIds(condition.getSkuIds());
            goodsReq.setKeyword(condition.getKeyword());
            goodsReq.setPricefrom(condition.getPricefrom());
            goodsReq.setPriceto(condition.getPriceto());
            goodsReq.setCommissionShareStart(condition.getCommissionShareStart());
            goodsReq.setCommissionShareEnd(condition.getCommissionShareEnd());
            goodsReq.setOwner(condition.getOwner());
            goodsReq.setSortName(condition.getSortName());
            goodsReq.setSort(condition.getSort());
            goodsReq.setIsCoupon(condition.getIsCoupon());
            goodsReq.setIsPG(condition.getIsPG());
            goodsReq.setPingouPriceStart(condition.getPingouPriceStart());
            goodsReq.setPingouPriceEnd(condition.getPingouPriceEnd());
            goodsReq.setIsHot(condition.getIsHot());
            goodsReq.setBrandCode(condition.getBrandCode());
            goodsReq.setShopId(condition.getShopId());

            request.setGoodsReqDTO(goodsReq);

            // The goods data is converted through JSONArray, so it must serialize to a JSON array
            // for parsing to succeed.
            UnionOpenGoodsQueryResponse response = client.execute(request);
            if (response == null || !response.getCode().equals(SUCCESS_CODE)) {
                return null;
            }
            String json = JSONArray.toJSONString(response.getData());
            if (StringUtils.isEmpty(json)) {
                return null;
            }

            return JSONArray.parseArray(json, JtkGoods.class);

        } catch (JdException e) {
            log.error("jtk api jd.union.open.goods.promotiongoodsinfo.query exception:" + e.getErrMsg(), e);
        }
        return null;
    }

    /**
     * 创建推客推广位
     * @param unionType 推客身份
     * @param siteType 推广位渠道属性，聊天渠道不传网站 id
     * @param spaceNameList 推广位名字，多个以逗号分隔
     */
    public List<PidModel> createPosition(UnionType unionType, SiteType siteType, String spaceNameList) {
        // This PositionReq is the create-package class, distinct from the query-package class of
        // the same name used in getPidList.
        UnionOpenPositionCreateRequest request = new UnionOpenPositionCreateRequest();
        PositionReq positionReq = new PositionReq();
        if (!StringUtils.isEmpty(spaceNameList)) {
            // Names are split on plain commas with no trimming, so "a, b" yields "a" and " b"; a
            // null or empty string leaves the name list unset.
            positionReq.setSpaceNameList(spaceNameList.split(","));
        }
        // unionId must parse as a long; this line runs before the try, and a NumberFormatException
        // is not a JdException, so it escapes the method.
        positionReq.setUnionId(Long.valueOf(unionId));
        positionReq.setType(siteType.getCode());
        positionReq.setUnionType(unionType.getCode());
        positionReq.setKey(authKey);
        // Chat positions are created without a site id, so siteId is parsed only for other site
        // types; siteType and unionType must be non-null, since their methods are called directly.
        if (!siteType.equals(SiteType.CHAT)) {
            positionReq.setSiteId(Long.valueOf(siteId));
        }
        request.setPositionReq(positionReq);

        try {
            UnionOpenPositionCreateResponse response = client.execute(request);
            if (response == null || !response.getCode().equals(SUCCESS_CODE)) {
                return null;
            }
            List<PidModel> list = new ArrayList<>();
            // Each map value is a created position id; the keys are not used, and the list order
            // follows the map's iteration order.
            for (Map.Entry<String, Long> entry : response.getData().getResultList().entrySet()) {
                // Builds the pid as unionId_siteId_positionId, so unionId "100", siteId "200" and
                // value 300 give "100_200_300"; every argument is a String, so MessageFormat
                // applies no number grouping.
                list.add(new PidModel(MessageFormat.format("{0}_{1}_{2}", unionId, siteId, entry.getValue().toString())));
            }
            return list;
        } catch (JdException e) {
            log.error("jtk api jd.union.open.position.create exception:" + e.getErrMsg(), e);
        }
        return null;
    }

    /**
     * 生成网站站长推广的推广链接 pid
     * @param promotionType 申请推广链接渠道类型
     * @param mediaName 媒体名称，仅在推广类型为 1 时传入
     * @param positionName 推广位名称，可不传
     */
    public String getPid(int promotionType, String mediaName, String positionName) {

        try {
            UnionOpenUserPidGetRequest unionOpenUserPidGetRequest = new UnionOpenUserPidGetRequest();
            PidReq pidReq = new PidReq();
            // Both union ids are parsed inside the try, but a NumberFormatException is not a
            // JdException, so it still propagates to the caller.
            pidReq.setUnionId(Long.valueOf(unionId));
            pidReq.setChildUnionId(Long.valueOf(childUnionId));
            pidReq.setPromotionType(promotionType);
            // The media name is sent only for promotion type 1 and is ignored for every other
            // type.
            if (promotionType == 1) {
                pidReq.setMediaName(mediaName);
            }
            // positionName is optional; null or empty leaves it unset on the request.
            if (!StringUtils.isEmpty(positionName)) {
                pidReq.setPositionName(positionName);
            }

            unionOpenUserPidGetRequest.setPidReq(pidReq);
            UnionOpenUserPidGetResponse response = client.execute(unionOpenUserPidGetRequest);
            if (response == null || !response.getCode().equals(SUCCESS_CODE)) {
                return null;
            }

            // The pid string is returned straight from the response data, with no JSON conversion,
            // and may itself be null.
            return response.getData();
        } catch (JdException e) {
            log.error("jtk api jd.union.open.promotion.common.get exception:" + e.getErrMsg(), e);
        }
        return null;
    }

    /**
     * 获取推广位
     * @param unionType 推客身份
     */
    public JtkApiResult getPidList(UnionType unionType, Integer pageIndex, Integer pageSize) {
        UnionOpenPositionQueryRequest request = new UnionOpenPositionQueryRequest();
        // Fully qualified because the create-package PositionReq is already imported under the
        // same simple name.
        jd.union.open.position.query.request.PositionReq positionReq = new jd.union.open.position.query.request.PositionReq();
        positionReq.setUnionId(Long.valueOf(unionId));
        positionReq.setUnionType(unionType.getCode());
        positionReq.setKey(authKey);
        // pageIndex and pageSize are passed through unchecked, unlike getOrderList, which clamps
        // the page index.
        positionReq.setPageIndex(pageIndex);
        positionReq.setPageSize(pageSize);
        request.setPositionReq(positionReq);

        try {
            UnionOpenPositionQueryResponse response = client.execute(request);
            if (response == null || !response.getCode().equals(SUCCESS_CODE)) {
                return null;
            }
            String json = JSONObject.toJSONString(response.getData());
            if (StringUtils.isEmpty(json)) {
                return null;
            }

            // The position page is parsed into the JtkApiResult wrapper rather than into a typed
            // list.
            return JSONObject.parseObject(json, JtkApiResult.class);
        } catch (JdException e) {
            log.error("jtk api jd.union.open.position.query exception:" + e.getErrMsg(), e);
        }
        return null;
    }

    /**
     * 生成普通站长推广链接
     * @param materialId 推广物料Url
     * @param pid 推广位Id
     * @param ext1 扩展字段
     */
    public String buildPromotionToUrl(String materialId, String pid, String ext1) {
        try {
            UnionOpenPromotionCommonGetRequest request = new UnionOpenPromotionCommonGetRequest();
            PromotionCodeReq promotionCodeReq = new PromotionCodeReq();
            promotionCodeReq.setMaterialId(materialId);
            // The common-link request identifies the account by siteId as a string, while the
            // coupon variant below uses the numeric unionId.
            promotionCodeReq.setSiteId(siteId);
            // A null or empty pid or ext1 is left off the request rather than sent as an empty
            // string.
            if (!StringUtils.isEmpty(pid)) {
                promotionCodeReq.setPid(pid);
            }
            if (!StringUtils.isEmpty(ext1)) {
                promotionCodeReq.setExt1(ext1);
            }
            request.setPromotionCodeReq(promotionCodeReq);
            UnionOpenPromotionCommonGetResponse response = client.execute(request);
            if (response == null || !response.getCode().equals(SUCCESS_CODE)) {
                return null;
            }
            // Only the click URL is taken from the response data; the coupon variant returns the
            // short URL instead.
            return response.getData().getClickURL();
        } catch (JdException e) {
            log.error("jtk api jd.union.open.promotion.common.get exception:" + e.getErrMsg(), e);
        }
        return null;
    }

    /**
     * 生成优惠券站长推广链接
     * @param materialId 推广物料Url
     * @param pid 推广位Id
     * @param couponUrl 优惠券链接
     */
    public String buildPromotionCouponToUrl(String materialId, String pid, String couponUrl) {
        try {
            UnionOpenPromotionByunionidGetRequest request = new UnionOpenPromotionByunionidGetRequest();
            // Fully qualified because this PromotionCodeReq comes from the by-union-id package and
            // differs from the common-link class imported above.
            jd.union.open.promotion.byunionid.get.request.PromotionCodeReq promotionCodeReq = new jd.union.open.promotion.byunionid.get.request.PromotionCodeReq();
            promotionCodeReq.setMaterialId(materialId);
            promotionCodeReq.setUnionId(Long.valueOf(unionId));
            if (!StringUtils.isEmpty(pid)) {
                promotionCodeReq.setPid(pid);
            }
            if (!StringUtils.isEmpty(couponUrl)) {
                // couponUrl, like pid, is attached only when it is non-empty.
                promotionCodeReq.setCouponUrl(couponUrl);
            }
            request.setPromotionCodeReq(promotionCodeReq);
            UnionOpenPromotionByunionidGetResponse response = client.execute(request);
            if (response == null || !response.getCode().equals(SUCCESS_CODE)) {
                return null;
            }
            // Returns only the short URL field of the response data.
            return response.getData().getShortURL();
        } catch (JdException e) {
            log.error("jtk api jd.union.open.promotion.byunionid.get exception:" + e.getErrMsg(), e);
        }
        return null;
    }

    /**
     * 查询推客订单
     * @param pageIndex 最小为1
     * @param pageSize 每页数量
     * @param orderTimeType 时间类型
     * @param time 查询的时间
     */
    public List<LemonOrder> getOrderList(Integer pageIndex, Integer pageSize, OrderTimeType orderTimeType, String time) {
        // Clamps the page index to at least 1, so 0 or -3 both request page 1 while 2 stays 2;
        // pageIndex must be non-null, because the comparison unboxes it.
        pageIndex = pageIndex <= 0 ? 1 : pageIndex;
        UnionOpenOrderQueryRequest unionOpenOrderQueryRequest = new UnionOpenOrderQueryRequest();
        OrderReq orderReq = new OrderReq();
        orderReq.setPageNo(pageIndex);
        orderReq.setPageSize(pageSize);
        // The time type code tells the request how the time string is to be read; the string is
        // sent as given, with no format check here.
        orderReq.setType(orderTimeType.getCode());
        orderReq.setTime(time);
        unionOpenOrderQueryRequest.setOrderReq(orderReq);

        try {
            UnionOpenOrderQueryResponse response = client.execute(unionOpenOrderQueryRequest);
            if (response == null || !response.getCode().equals(SUCCESS_CODE)) {
                return null;
            }
            // Orders go through the same JSON round trip into LemonOrder, matching fields by
            // property name.
            String json = JSONArray.toJSONString(response.getData());
            if (StringUtils.isEmpty(json)) {
                return null;
            }

            return JSONArray.parseArray(json, LemonOrder.class);

        } catch (JdException e) {
            log.error("jtk api jd.union.open.order.query exception:" + e.getErrMsg(), e);
        }
        return null;
    }

}
