/*
 * Wraps Taobao Open Platform requests from the com.taobao.api SDK and turns their responses into
 * the application's Lemon model objects. Each public method builds one request from its arguments
 * or a search condition and sends it through the single client created in the constructor. It then
 * maps a successful response into LemonGoods, LemonOrder, LemonTheme, LemonCategoryTitle,
 * LemonTokenResult or LemonPublisherInfo values. An unsuccessful response yields null, an empty
 * list, an empty string or a sentinel object, depending on the method. An ApiException is rethrown
 * as a LemonException carrying the platform's error code, message, sub-code and sub-message. The
 * two token methods share getTokenResult to parse the token JSON, and the invite-code and
 * publisher methods sign their requests with a caller-supplied session key.
 */
package com.cynoto.service.api.tbkimpl;

import com.alibaba.fastjson.JSONObject;
import com.cynoto.service.base.AbstractTkService;
import com.cynoto.service.base.exception.LemonException;
import com.cynoto.service.condition.BaseSearchCondition;
import com.cynoto.service.condition.TbkGoodsSearchCondition;
import com.cynoto.service.condition.TbkOrderSearchCondition;
import com.cynoto.service.ienum.LemonCategoryType;
import com.cynoto.service.ienum.LemonOrderStatus;
import com.cynoto.service.ienum.LemonSourceType;
import com.cynoto.service.model.LemonCategoryTitle;
import com.cynoto.service.model.LemonGoods;
import com.cynoto.service.model.LemonOrder;
import com.cynoto.service.model.LemonPublisherInfo;
import com.cynoto.service.model.LemonTheme;
import com.cynoto.service.model.LemonTokenResult;
import com.cynoto.service.model.TbkConfig;
import com.cynoto.service.utils.Constant;
import com.cynoto.service.utils.CynoToPropertyUtil;
import com.cynoto.service.utils.LemonRegexUtils;
import com.cynoto.service.utils.LocalDateTimeUtils;
import com.pdd.pop.sdk.common.util.StringUtils;
import com.taobao.api.ApiException;
import com.taobao.api.DefaultTaobaoClient;
import com.taobao.api.TaobaoClient;
import com.taobao.api.domain.NTbkOrder;
import com.taobao.api.domain.TbkFavorites;
import com.taobao.api.domain.UatmTbkItem;
import com.taobao.api.request.TbkCouponGetRequest;
import com.taobao.api.request.TbkDgMaterialOptionalRequest;
import com.taobao.api.request.TbkItemInfoGetRequest;
import com.taobao.api.request.TbkOrderGetRequest;
import com.taobao.api.request.TbkScInvitecodeGetRequest;
import com.taobao.api.request.TbkScPublisherInfoSaveRequest;
import com.taobao.api.request.TbkTpwdCreateRequest;
import com.taobao.api.request.TbkUatmFavoritesGetRequest;
import com.taobao.api.request.TbkUatmFavoritesItemGetRequest;
import com.taobao.api.request.TopAuthTokenCreateRequest;
import com.taobao.api.request.TopAuthTokenRefreshRequest;
import com.taobao.api.response.TbkCouponGetResponse;
import com.taobao.api.response.TbkDgMaterialOptionalResponse;
import com.taobao.api.response.TbkItemInfoGetResponse;
import com.taobao.api.response.TbkOrderGetResponse;
import com.taobao.api.response.TbkScInvitecodeGetResponse;
import com.taobao.api.response.TbkScPublisherInfoSaveResponse;
import com.taobao.api.response.TbkTpwdCreateResponse;
import com.taobao.api.response.TbkUatmFavoritesGetResponse;
import com.taobao.api.response.TbkUatmFavoritesItemGetResponse;
import com.taobao.api.response.TopAuthTokenCreateResponse;
import com.taobao.api.response.TopAuthTokenRefreshResponse;

import java.text.MessageFormat;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TbkServiceImpl extends AbstractTkService {
    /**
     * Created once in the constructor and reused by every request method, so the endpoint, app key
     * and secret stay fixed for the life of the instance.
     */
    private TaobaoClient client;
    private static final Log log = LogFactory.getLog(TbkServiceImpl.class);


    /**
     * Production endpoint, read from the tbk_api_url property with a fallback value passed as the
     * second argument. Being static final, it is resolved once when the class initialises.
     */
    private static final String API_URL = CynoToPropertyUtil.getProperty("tbk_api_url", "https://eco.taobao.com/router/rest");
    /**
     * Endpoint used instead of API_URL when the configuration reports sandbox mode.
     */
    private static final String API_URL_SAND_BOX = "https://gw.api.tbsandbox.com/router/rest";
    /**
     * Kept after construction because findOrderByTime2 reads the member id from it to build each
     * order's pid.
     */
    private TbkConfig tbkConfig;


    /**
     * Picks the endpoint from isSandBox() and builds the client from the configured app key and
     * secret. A null config fails here with a NullPointerException.
     */
    public TbkServiceImpl(TbkConfig baseConfigModel) {
        tbkConfig = baseConfigModel;
        client = new DefaultTaobaoClient(baseConfigModel.isSandBox() ? API_URL_SAND_BOX : API_URL,
                baseConfigModel.getAppKey(), baseConfigModel.getAppSecret());
    }

    /**
     * 搜索商品列表
     *
     * @param baseSearchCondition :
     * @return java.util.List<com.cynoto.service.model.LemonGoods>
     */
    @Override
    public List<LemonGoods> findGoodsList(BaseSearchCondition baseSearchCondition) throws LemonException {
        // The cast runs before the null check. A null passes the cast and is rejected just below,
        // while a BaseSearchCondition of another subtype throws ClassCastException rather than
        // LemonException.
        TbkGoodsSearchCondition condition = (TbkGoodsSearchCondition) baseSearchCondition;
        if (condition == null) {
            throw new LemonException("缺少输入参数");
        }
        TbkDgMaterialOptionalRequest req = new TbkDgMaterialOptionalRequest();
        req.setAdzoneId(condition.getAdzoneId());
        // Every search asks only for items with a coupon, which is why each mapped goods is marked
        // hasCoupon true further down.
        req.setHasCoupon(true);

        // A null or empty keyword is sent as an empty query rather than left unset.
        if (!StringUtils.isEmpty(condition.getKeyword())) {
            req.setQ(condition.getKeyword());
        } else {
            req.setQ("");
        }
        // Without a caller sort, results are requested with the sort value tk_rate_des.
        if (!StringUtils.isEmpty(condition.getSort())) {
            req.setSort(condition.getSort());
        } else {
            req.setSort("tk_rate_des");
        }
        if (condition.getMaterialId() != null) {
            req.setMaterialId(condition.getMaterialId());
        }
        // One threshold fills both the start rate and the start KA rate parameters.
        if (condition.getStartTkRate() != null) {
            req.setStartTkRate(condition.getStartTkRate());
            req.setStartKaTkRate(condition.getStartTkRate());
        }
        if (condition.getNeedPrepay() != null) {
            req.setNeedPrepay(condition.getNeedPrepay());
        }

        // A null category id is sent as the string -1 instead of being omitted.
        if (condition.getCatId() != null) {
            req.setCat(condition.getCatId().toString());
        } else {
            req.setCat("-1");
        }
        // Platform is passed through as given, null included, unlike the optional fields above,
        // which are skipped when null.
        req.setPlatform(condition.getPlatform());
        if (condition.getPage() != null) {
            req.setPageNo(condition.getPage());
        }
        if (condition.getPageSize() != null) {
            req.setPageSize(condition.getPageSize());
        }

        // The list is created inside the try. An unsuccessful response or a null result list
        // therefore returns it empty, never null.
        try {
            List<LemonGoods> list = new ArrayList<>();
            TbkDgMaterialOptionalResponse rsp = client.execute(req);
            if (rsp.isSuccess()) {
                if (rsp.getResultList() != null) {
                    // Each item is mapped in its own try. Any exception while mapping one item,
                    // such as a null seller id, image URL or remaining count, is logged, and only
                    // that item is dropped while the rest continue.
                    for (TbkDgMaterialOptionalResponse.MapData item : rsp.getResultList()) {
                        try {
                            LemonGoods goods = new LemonGoods();
                            goods.setGoodsId(item.getNumIid());
                            goods.setCategoryId(item.getCategoryId());
                            goods.setCategoryName(item.getCategoryName());
                            goods.setGoodsPrice(this.stringToLong(item.getZkFinalPrice()));
                            goods.setCouponMinOrderDesc(item.getCouponInfo());
                            if (StringUtils.isEmpty(item.getCouponStartTime())) {
                                // An empty coupon start time is replaced with one derived from the
                                // current time through LocalDateTimeUtils. The end time below is
                                // always parsed from the response.
                                goods.setCouponStartTime(LocalDateTimeUtils.localDateTimeConvertToDate(LocalDateTimeUtils.convertTODate(LocalDateTime.now())));
                            } else {
                                goods.setCouponStartTime(LocalDateTimeUtils.stringToTimestamp(item.getCouponStartTime()));
                            }

                            goods.setCouponEndTime(LocalDateTimeUtils.stringToTimestamp(item.getCouponEndTime()));
                            goods.setCouponCount(item.getCouponTotalCount());
                            // Sold coupons are total minus remaining; for example, 100 total and
                            // 30 remaining gives 70.
                            goods.setCouponSaleCount(goods.getCouponCount() - item.getCouponRemainCount());
                            goods.setCouponLink(item.getCouponShareUrl());
                            goods.setCouponMoney(this.stringToLong(item.getCouponAmount()));
                            // The last price is the converted price minus the converted coupon
                            // amount, both produced by stringToLong. With values 5000 and 1000,
                            // the last price is 4000 in the same unit.
                            goods.setLastPrice(goods.getGoodsPrice() - goods.getCouponMoney());
                            goods.setCouponId(item.getCouponId());
                            // The commission rate string is parsed with Long.valueOf and
                            // multiplied by Constant.RATIO_10. A string that is not a plain
                            // integer makes Long.valueOf throw, and the item is dropped by the
                            // catch below.
                            goods.setPromotionRate(Long.valueOf(item.getCommissionRate()) * Constant.RATIO_10);
                            goods.setGoodsLink(item.getItemUrl());
                            goods.setGoodsDesc(item.getItemDescription());
                            goods.setImgUrl(item.getPictUrl());
                            // Without small images, the gallery is built by splitting the main
                            // image URL on commas, so a single URL becomes a one-element list.
                            if(item.getSmallImages()==null){
                                goods.setGalleryUrls(Arrays.asList(goods.getImgUrl().split(",")));
                            }else{
                                goods.setGalleryUrls(item.getSmallImages());
                            }
                            goods.setSaleCount(item.getVolume());
                            goods.setCommissionType(0);
                            goods.setHasCoupon(true);
                            goods.setSellerId(item.getSellerId().toString());
                            // The source type is TM when the goods link contains the mall host
                            // checked here, and TB otherwise. A null link throws and drops the
                            // item.
                            goods.setSourceType(goods.getGoodsLink().contains("tmall.com") ? LemonSourceType.TM : LemonSourceType.TB);
                            goods.setGoodsName(item.getTitle());
                            list.add(goods);
                        } catch (Exception e) {
                            log.error(e);
                        }
                    }
                }
            }
            return list;
        } catch (ApiException e) {
            // The platform error code, message, sub-code and sub-message are flattened into the
            // LemonException text. MessageFormat prints any missing part as null.
            throw new LemonException(MessageFormat.format("code:{0},msg:{1},sub_code:{2},sub_msg:{3}", e.getErrCode(), e.getErrMsg(), e.getSubErrCode(), e.getSubErrMsg()));
        }
    }

    /**
     * 判断是否是二合一的CouponID，是则转换
     *
     * @param me ;
     * @return TbkCouponGetResponse.MapData
     */
    @Override
    public TbkCouponGetResponse.MapData getCouponId(String me) throws LemonException {
        try {
            TbkCouponGetRequest req = new TbkCouponGetRequest();
            // Strings longer than 32 characters are sent as the me parameter, and anything shorter
            // as an activity id. A 32-character value is therefore treated as an activity id and a
            // 33-character one as me. A null argument throws NullPointerException from length()
            // before any request is sent.
            if (me.length() > 32) {
                req.setMe(me);
            } else {
                req.setActivityId(me);
            }
            TbkCouponGetResponse rsp = client.execute(req);
            // Null is returned both for an unsuccessful response and for a successful one without
            // data.
            if (rsp.isSuccess() && rsp.getData() != null) {
                return rsp.getData();
            } else {
                return null;
            }
        } catch (ApiException e) {
            throw new LemonException(MessageFormat.format("getCouponId code:{0},msg:{1},sub_code:{2},sub_msg:{3}", e.getErrCode(), e.getErrMsg(), e.getSubErrCode(), e.getSubErrMsg()));
        }
    }

    /**
     * 查找产品详情列表，并返回三级目录
     *
     * @param goodsIds :
     * @return java.util.List<com.cynoto.service.model.LemonCategoryTitle>
     */
    @Override
    public List<LemonCategoryTitle> findGoodsCategoryTitleList(String goodsIds) throws LemonException {
        TbkItemInfoGetRequest req = new TbkItemInfoGetRequest();
        // The ids string is sent exactly as given, with platform fixed to 2, as in
        // findGoodsDetails.
        req.setNumIids(goodsIds);
        req.setPlatform(2L);
        try {
            TbkItemInfoGetResponse rsp = client.execute(req);
            // An unsuccessful response returns null. A successful one yields one entry per
            // returned item in response order, with the category name as root name and the leaf
            // category name as name.
            if (rsp.isSuccess()) {
                List<LemonCategoryTitle> list = new ArrayList<>();
                for (TbkItemInfoGetResponse.NTbkItem item : rsp.getResults()) {
                    LemonCategoryTitle categoryTitle = new LemonCategoryTitle();
                    categoryTitle.setRootName(item.getCatName());
                    categoryTitle.setName(item.getCatLeafName());
                    categoryTitle.setGoodsId(item.getNumIid());
                    categoryTitle.setGoodsTitle(item.getTitle());
                    list.add(categoryTitle);
                }
                return list;
            } else {
                return null;
            }
        } catch (ApiException e) {
            throw new LemonException(MessageFormat.format("code:{0},msg:{1},sub_code:{2},sub_msg:{3}", e.getErrCode(), e.getErrMsg(), e.getSubErrCode(), e.getSubErrMsg()));
        }
    }

    /**
     * 查找推广商品信息
     *
     * @param goodsId  ：商品ID
     * @param couponId ：优惠券/活动ID
     * @return com.cynoto.service.model.LemonGoods
     */
    @Override
    public LemonGoods findGoodsDetails(Long goodsId, String couponId) throws LemonException {
        TbkItemInfoGetRequest req = new TbkItemInfoGetRequest();
        // goodsId.toString() makes a null id fail with NullPointerException before any request is
        // sent.
        req.setNumIids(goodsId.toString());
        req.setPlatform(2L);
        try {
            TbkItemInfoGetResponse rsp = client.execute(req);
            if (rsp.isSuccess()) {
                // Only the first result is read, matching the single id sent in the request.
                TbkItemInfoGetResponse.NTbkItem item = rsp.getResults().get(0);
                LemonGoods goods = new LemonGoods();
                goods.setGoodsId(item.getNumIid());
                // CAT_999 is the fallback category, kept when no LemonCategoryType keyword
                // matches.
                goods.setCategoryId(LemonCategoryType.CAT_999.getCode().longValue());
                goods.setCategoryName(LemonCategoryType.CAT_999.getName());
                // Types are tried in declaration order, and the first one wins if any keyword in
                // its comma-separated remark is contained in either the category name or the leaf
                // category name. For example, a remark a,b matches a name containing b. An empty
                // keyword matches any name, since every string contains the empty string.
                for (LemonCategoryType categoryType : LemonCategoryType.values()) {
                    List<String> cats = Arrays.asList(categoryType.getRemark().split(","));
                    // Null or empty names are replaced with empty strings so that contains() below
                    // does not throw. This writes back into the response item.
                    if (StringUtils.isEmpty(item.getCatName()))
                        item.setCatName("");
                    if (StringUtils.isEmpty(item.getCatLeafName()))
                        item.setCatLeafName("");
                    boolean matched = (cats.stream().filter(r -> item.getCatName().contains(r)).count() > 0 ||
                            cats.stream().filter(r -> item.getCatLeafName().contains(r)).count() > 0);
                    if (matched) {
                        goods.setCategoryId(categoryType.getCode().longValue());
                        goods.setCategoryName(categoryType.getName());
                        break;
                    }
                }
                goods.setGoodsPrice(this.stringToLong(item.getZkFinalPrice()));
                // Coupon money starts at zero, so the price arithmetic on the no-coupon paths is
                // defined.
                goods.setCouponMoney(0L);
                goods.setGoodsLink(item.getItemUrl());
                // The coupon lookup runs only for a non-empty couponId. It uses the same
                // 32-character rule as getCouponId and also sends the goods id as the item id.
                if (StringUtils.isEmpty(couponId) == false) {
                    TbkCouponGetRequest couponReq = new TbkCouponGetRequest();
                    couponReq.setItemId(goodsId);
                    if (couponId.length() > 32) {
                        couponReq.setMe(couponId);
                    } else {
                        couponReq.setActivityId(couponId);
                    }
                    TbkCouponGetResponse couponRsp = client.execute(couponReq);
                    if (couponRsp.isSuccess() && couponRsp.getData() != null) {
                        TbkCouponGetResponse.MapData data = couponRsp.getData();
                        // The description is built from start fee and amount; a start fee of 30
                        // and an amount of 5 give the text 满30元减5元.
                        goods.setCouponMinOrderDesc(MessageFormat.format("满{0}元减{1}元", data.getCouponStartFee(), data.getCouponAmount()));
                        goods.setCouponStartTime(LocalDateTimeUtils.stringToTimestamp(data.getCouponStartTime()));
                        goods.setCouponEndTime(LocalDateTimeUtils.stringToTimestamp(data.getCouponEndTime()));
                        goods.setCouponCount(data.getCouponTotalCount());
                        goods.setCouponSaleCount(goods.getCouponCount() - data.getCouponRemainCount());
                        goods.setCouponMoney(this.stringToLong(data.getCouponAmount()));
                        goods.setLastPrice(goods.getGoodsPrice() - goods.getCouponMoney());
                        // The stored coupon id is the activity id from the response, not the
                        // couponId argument, which may have been a long me string.
                        goods.setCouponId(data.getCouponActivityId());
                        // Promotion rate is zero on every path of this method.
                        goods.setPromotionRate(0L);

                        goods.setHasCoupon(true);
                    } else {
                        // A failed or empty coupon lookup leaves coupon money at zero and the last
                        // price equal to the goods price.
                        goods.setHasCoupon(false);
                        goods.setLastPrice(goods.getGoodsPrice());
                        goods.setPromotionRate(0L);
                    }
                } else {
                    // With no couponId, the stored coupon id is that null or empty argument, and
                    // the last price ends up equal to the goods price.
                    goods.setHasCoupon(false);
                    goods.setLastPrice(goods.getGoodsPrice() - goods.getCouponMoney());
                    goods.setCouponId(couponId);
                    goods.setPromotionRate(0L);
                    goods.setLastPrice(goods.getGoodsPrice());
                }
                goods.setImgUrl(item.getPictUrl());
                // Without small images, the gallery is the main image alone, unlike findGoodsList,
                // which splits the URL on commas.
                if(item.getSmallImages()==null){
                    goods.setGalleryUrls(Arrays.asList(goods.getImgUrl()));
                }else{
                    goods.setGalleryUrls(item.getSmallImages());
                }
                goods.setSaleCount(item.getVolume());
                goods.setCommissionType(0);
                goods.setSellerId(item.getSellerId().toString());
                goods.setSourceType(goods.getGoodsLink().contains("tmall.com") ? LemonSourceType.TM : LemonSourceType.TB);
                goods.setGoodsName(item.getTitle());
                return goods;
            } else {
                // An unsuccessful item lookup returns null without attempting the coupon request.
                return null;
            }
        } catch (ApiException e) {
            throw new LemonException(MessageFormat.format("code:{0},msg:{1},sub_code:{2},sub_msg:{3}", e.getErrCode(), e.getErrMsg(), e.getSubErrCode(), e.getSubErrMsg()));
        }
    }

    /**
     * 通过精选主题ID查找与之匹配的商品
     *
     * @param themeId
     * @return
     */
    @Override
    public List<LemonGoods> findGoodsByThemeId(Long themeId, Long adzoneId, Integer page, Integer pageSize)
            throws LemonException {
        TbkUatmFavoritesItemGetRequest req = new TbkUatmFavoritesItemGetRequest();
        // Platform is fixed to 1 here, while the item info lookups use 2. Page and page size are
        // sent only when given.
        req.setPlatform(1L);
        if (page != null)
            req.setPageNo(page.longValue());
        if (pageSize != null)
            req.setPageSize(pageSize.longValue());
        req.setAdzoneId(adzoneId);
        req.setUnid("");
        req.setFavoritesId(themeId);
        // Every field the mapping below reads is named in this list, so a field added to the
        // mapping needs adding here too.
        req.setFields(
                "category,coupon_click_url,coupon_end_time,coupon_info,coupon_remain_count,coupon_start_time,num_iid,coupon_total_count,title,pict_url,small_images,reserve_price,zk_final_price,user_type,provcity,item_url,seller_id,volume,nick,shop_title,zk_final_price_wap,event_start_time,event_end_time,tk_rate,status,type");
        try {
            List<LemonGoods> list = new ArrayList<>();
            TbkUatmFavoritesItemGetResponse rsp = client.execute(req);
            if (rsp.isSuccess()) {
                // The first regex captures the text between 减 and 元 in the coupon info, so 满30元减5元
                // yields 5. The second captures the e parameter of the coupon click URL up to the
                // next ampersand, so ?e=abc&x=1 yields abc. It finds no match when e is the last
                // parameter.
                String couponMoneyRegex = "减(.*?)元";
                String couponIdRegex = "e=([^&]+)&";
                // Declared outside the loop, but reassigned before it is read in each coupon
                // branch, so no value carries over between items.
                String couponMoney = "";
                // Unlike findGoodsList, there is no per-item try. One item that fails to map, for
                // example with a null seller id, aborts the whole call with that exception rather
                // than a LemonException.
                for (UatmTbkItem item : rsp.getResults()) {
                    LemonGoods goods = new LemonGoods();
                    goods.setCategoryId(item.getCategory());
                    goods.setGoodsId(item.getNumIid());
                    goods.setGoodsPrice(stringToLong(item.getZkFinalPriceWap()));
                    // Coupon fields are filled only when the total coupon count is positive.
                    // Otherwise the item has no coupon, and its last price equals the goods price.
                    if (item.getCouponTotalCount() != null && item.getCouponTotalCount() > 0) {
                        goods.setCouponMinOrderDesc(item.getCouponInfo());
                        goods.setCouponStartTime(LocalDateTimeUtils.stringToTimestamp(item.getCouponStartTime()));
                        goods.setCouponEndTime(LocalDateTimeUtils.stringToTimestamp(item.getCouponEndTime()));
                        goods.setCouponCount(item.getCouponTotalCount());
                        goods.setCouponSaleCount(goods.getCouponCount() - item.getCouponRemainCount());
                        goods.setCouponLink(item.getCouponClickUrl());

                        couponMoney = LemonRegexUtils.find(couponMoneyRegex, item.getCouponInfo(), 1);
                        // When the regex finds no non-empty amount, coupon money is zero and the
                        // last price equals the goods price.
                        if (!StringUtils.isEmpty(couponMoney)) {
                            goods.setCouponMoney(stringToLong(couponMoney));
                        } else {
                            goods.setCouponMoney(0L);
                        }
                        // 优惠价
                        goods.setLastPrice(goods.getGoodsPrice() - goods.getCouponMoney());
                        goods.setCouponId(LemonRegexUtils.find(couponIdRegex, item.getCouponClickUrl(), 1));
                        goods.setHasCoupon(true);
                    } else {
                        goods.setHasCoupon(false);
                        goods.setLastPrice(goods.getGoodsPrice());
                    }
                    // Here the tk_rate value is divided by Constant.RATIO_10, whereas
                    // findGoodsList multiplies the commission rate by the same constant.
                    goods.setPromotionRate(stringToLong(item.getTkRate()) / Constant.RATIO_10);
                    goods.setGoodsLink(item.getItemUrl());
                    goods.setGoodsDesc("");
                    goods.setImgUrl(item.getPictUrl());
                    if(item.getSmallImages()==null){
                        goods.setGalleryUrls(Arrays.asList(goods.getImgUrl()));
                    }else{
                        goods.setGalleryUrls(item.getSmallImages());
                    }
                    goods.setSaleCount(item.getVolume());
                    goods.setCommissionType(0);
                    goods.setSellerId(item.getSellerId().toString());
                    goods.setSourceType(goods.getGoodsLink().contains("tmall.com") ? LemonSourceType.TM : LemonSourceType.TB);
                    goods.setGoodsName(item.getTitle());
                    list.add(goods);
                }
                return list;
            } else {
                return null;
            }
        } catch (ApiException e) {
            throw new LemonException(MessageFormat.format("code:{0},msg:{1},sub_code:{2},sub_msg:{3}", e.getErrCode(), e.getErrMsg(), e.getSubErrCode(), e.getSubErrMsg()));
        }
    }

    /**
     * 查找淘宝精选主题
     *
     * @param page     ：当前页
     * @param pageSize ：每次最大数量
     * @return
     */
    @Override
    public List<LemonTheme> findThemes(Integer page, Integer pageSize) throws LemonException {
        TbkUatmFavoritesGetRequest req = new TbkUatmFavoritesGetRequest();
        if (page != null)
            req.setPageNo(page.longValue());
        if (pageSize != null)
            req.setPageSize(pageSize.longValue());
        req.setFields("favorites_title,favorites_id,type");
        // Only favorites of type 1 are requested, with exactly the three fields the mapping reads.
        req.setType(1L);
        try {
            TbkUatmFavoritesGetResponse rsp = client.execute(req);
            // A successful response maps each favorite to a theme id and name. Any other response
            // returns null.
            if (rsp.isSuccess()) {
                List<LemonTheme> list = new ArrayList<>();
                for (TbkFavorites item : rsp.getResults()) {
                    LemonTheme themeModel = new LemonTheme();
                    themeModel.setId(item.getFavoritesId());
                    themeModel.setName(item.getFavoritesTitle());
                    list.add(themeModel);
                }
                return list;
            }
            return null;
        } catch (ApiException e) {
            throw new LemonException(MessageFormat.format("code:{0},msg:{1},sub_code:{2},sub_msg:{3}", e.getErrCode(), e.getErrMsg(), e.getSubErrCode(), e.getSubErrMsg()));
        }
    }

    /**
     * Sends the text and url and returns the model string from the response data, or null when the
     * response is unsuccessful.
     */
    @Override
    public String createTpwd(String text, String url) throws LemonException {
        try {
            TbkTpwdCreateRequest req = new TbkTpwdCreateRequest();
            req.setText(text);
            req.setUrl(url);
            TbkTpwdCreateResponse rsp = client.execute(req);
            if (rsp.isSuccess()) {
                return rsp.getData().getModel();
            } else {
                return null;
            }
        } catch (ApiException e) {
            throw new LemonException(MessageFormat.format("code:{0},msg:{1},sub_code:{2},sub_msg:{3}", e.getErrCode(), e.getErrMsg(), e.getSubErrCode(), e.getSubErrMsg()));
        }
    }

    /**
     * 创建sessionKey
     *
     * @param code
     * @return
     */
    @Override
    public LemonTokenResult getSessionKey(String code) throws LemonException {
        // Exchanges the code for a token payload. An unsuccessful response returns null before
        // parsing, and a successful one goes through getTokenResult, which may also return null.
        TopAuthTokenCreateRequest req = new TopAuthTokenCreateRequest();
        req.setCode(code);
        try {
            TopAuthTokenCreateResponse rsp = client.execute(req);
            if (rsp.isSuccess() == false) {
                return null;
            }
            return getTokenResult(rsp.getTokenResult());
        } catch (ApiException e) {
            throw new LemonException(MessageFormat.format("code:{0},msg:{1},sub_code:{2},sub_msg:{3}", e.getErrCode(), e.getErrMsg(), e.getSubErrCode(), e.getSubErrMsg()));
        }
    }

    /**
     * 刷新KEY
     *
     * @param refreshToken
     * @return
     */
    @Override
    public LemonTokenResult getRefreshSessionKey(String refreshToken) throws LemonException {
        // Same flow as getSessionKey but with a refresh token; its error text is prefixed with the
        // method name.
        TopAuthTokenRefreshRequest req = new TopAuthTokenRefreshRequest();
        req.setRefreshToken(refreshToken);
        try {
            TopAuthTokenRefreshResponse rsp = client.execute(req);
            if (rsp.isSuccess() == false) {
                return null;
            }
            return getTokenResult(rsp.getTokenResult());
        } catch (ApiException e) {
            throw new LemonException(MessageFormat.format("getRefreshSessionKey code:{0},msg:{1},sub_code:{2},sub_msg:{3}", e.getErrCode(), e.getErrMsg(), e.getSubErrCode(), e.getSubErrMsg()));
        }
    }

    /**
     * Copies only the keys present in the token JSON. Empty input or a failure in parsing or
     * string reads returns null. String fields are read first and numeric fields in a nested try,
     * so a value that fails as a long is logged and the result keeps what was set before it.
     */
    private LemonTokenResult getTokenResult(String json) {
        try {
            LemonTokenResult result = new LemonTokenResult();
            if (StringUtils.isEmpty(json)) {
                return null;
            }
            JSONObject jsonObject = JSONObject.parseObject(json);
            if (jsonObject.containsKey("taobao_user_nick")) {
                result.setTbUserNick(jsonObject.getString("taobao_user_nick"));
            }
            if (jsonObject.containsKey("access_token")) {
                result.setAccessToken(jsonObject.getString("access_token"));
            }
            if (jsonObject.containsKey("refresh_token")) {
                result.setRefreshToken(jsonObject.getString("refresh_token"));
            }
            try {
                // Numeric parsing stops at the first bad key. With a bad expire_time,
                // taobao_user_id and refresh_token_valid_time are not read either.
                if (jsonObject.containsKey("expire_time")) {
                    result.setExpireTime(jsonObject.getLong("expire_time"));
                }
                if (jsonObject.containsKey("taobao_user_id")) {
                    result.setTbUserId(jsonObject.getLong("taobao_user_id"));
                }
                if (jsonObject.containsKey("refresh_token_valid_time")) {
                    result.setRefreshTokenValidTime(jsonObject.getLong("refresh_token_valid_time"));
                }
            } catch (Exception ex) {
                log.error("getTokenResult 解析异常", ex);
            }
            return result;
        } catch (Exception e) {
            log.error("getTokenResult 异常", e);
            return null;
        }
    }

    /**
     * 获取邀请码
     *
     * @param sessionKey
     * @return
     */
    @Override
    public String getInviteCode(String sessionKey) throws LemonException {
        try {
            TbkScInvitecodeGetRequest req = new TbkScInvitecodeGetRequest();
            // Relation id, relation app and code type are fixed values. The request is signed with
            // the caller's session key, and an unsuccessful response returns an empty string
            // rather than null.
            req.setRelationId(11L);
            req.setRelationApp("common");
            req.setCodeType(1L);
            TbkScInvitecodeGetResponse rsp = client.execute(req, sessionKey);
            if (rsp.isSuccess()) {
                return rsp.getData().getInviterCode();
            } else {
                return "";
            }
        } catch (ApiException e) {
            throw new LemonException(MessageFormat.format("code:{0},msg:{1},sub_code:{2},sub_msg:{3}", e.getErrCode(), e.getErrMsg(), e.getSubErrCode(), e.getSubErrMsg()));
        }
    }

    /**
     * 提交淘宝联盟渠道与社区CPS平台关联
     *
     * @param inviterCode
     * @param sessionKey
     * @return
     */
    @Override
    public LemonPublisherInfo saveTkPublisher(String inviterCode, String sessionKey) throws LemonException {
        try {
            TbkScPublisherInfoSaveRequest req = new TbkScPublisherInfoSaveRequest();
            req.setInviterCode(inviterCode);
            req.setInfoType(1L);
            TbkScPublisherInfoSaveResponse rsp = client.execute(req, sessionKey);
            // Success copies account name, description, relation id and special id. Failure
            // returns an info with relation and special id set to -1 and the raw response body as
            // description, so callers check for -1 rather than null.
            if (rsp.isSuccess()) {
                TbkScPublisherInfoSaveResponse.Data data = rsp.getData();
                LemonPublisherInfo info = new LemonPublisherInfo();
                info.setAccountName(data.getAccountName());
                info.setDesc(data.getDesc());
                info.setRelationId(data.getRelationId());
                info.setSpecialId(data.getSpecialId());
                return info;
            } else {
                LemonPublisherInfo info = new LemonPublisherInfo();
                info.setRelationId(-1L);
                info.setSpecialId(-1L);
                info.setDesc(rsp.getBody());
                return info;
            }
        } catch (ApiException e) {
            throw new LemonException(MessageFormat.format("code:{0},msg:{1},sub_code:{2},sub_msg:{3}", e.getErrCode(), e.getErrMsg(), e.getSubErrCode(), e.getSubErrMsg()));
        }
    }

    /**
     * Queries one page of orders from a start time, filling defaults for omitted settings, and
     * maps each returned order to a LemonOrder. It returns an empty list when the response is
     * unsuccessful or has no results. A failure while mapping any one order throws and loses the
     * whole page.
     */
    @Override
    public List<LemonOrder> findOrderByTime2(TbkOrderSearchCondition condition) throws LemonException {
        List<LemonOrder> list = new ArrayList<>();
        try {
            TbkOrderGetRequest req = new TbkOrderGetRequest();
            req.setFields(
                    "tk_status,tb_trade_parent_id,tb_trade_id,num_iid,item_title,item_num,price,pay_price,seller_nick,seller_shop_title,commission,commission_rate,unid,create_time,earning_time,tk3rd_pub_id,tk3rd_site_id,tk3rd_adzone_id,relation_id,tb_trade_parent_id,tb_trade_id,num_iid,item_title,item_num,price,pay_price,seller_nick,seller_shop_title,commission,alipay_total_price,commission_rate,unid,create_time,earning_time,tk3rd_pub_id,tk3rd_site_id,tk3rd_adzone_id,special_id,click_time,total_commission_fee,total_commission_rate,subsidy_fee");
            // The start time string is parsed by StringUtils.parseDateTime, so its accepted format
            // is whatever that method accepts.
            req.setStartTime(StringUtils.parseDateTime(condition.getStartTime()));
            if (condition.getOrderScene() != null) {
                req.setOrderScene(condition.getOrderScene());
            } else {
                req.setOrderScene(2L);
            }
            // A missing or non-positive span becomes 20 * 60 = 1200. The page number is sent only
            // when positive, and the page size defaults to 100.
            if (condition.getSpan() != null && condition.getSpan() > 0) {
                req.setSpan(condition.getSpan());
            } else {
                req.setSpan(20 * 60L);
            }
            if (condition.getPageNo() != null && condition.getPageNo() > 0) {
                req.setPageNo(condition.getPageNo());
            }
            if (condition.getPageSize() != null && condition.getPageSize() > 0) {
                req.setPageSize(condition.getPageSize());
            } else {
                req.setPageSize(100L);
            }
            // Maps the caller's status to the number sent: STATUS_0 and STATUS_3 to 13, STATUS_1
            // to 12, STATUS_2 to 3, STATUS_4 and STATUS_5 to 14, and any other constant keeps the
            // initial 1. A null status sends no filter.
            if (condition.getOrderStatus() != null) {
                Long status = 1L;
                switch (condition.getOrderStatus()) {
                    case STATUS_0:
                    case STATUS_3:
                        status = 13L;
                        break;
                    case STATUS_1:
                        status = 12L;
                        break;
                    case STATUS_2:
                        status = 3L;
                        break;
                    case STATUS_4:
                    case STATUS_5:
                        status = 14L;
                        break;
                }
                req.setTkStatus(status);
            }
            if (!StringUtils.isEmpty(condition.getOrderQueryType())) {
                req.setOrderQueryType(condition.getOrderQueryType());
            } else {
                // Without a caller value, the query type is create_time.
                req.setOrderQueryType("create_time");
            }
            TbkOrderGetResponse rsp = client.execute(req);
            if (rsp.isSuccess()) {
                if (rsp.getResults() != null) {
                    for (NTbkOrder item : rsp.getResults()) {
                        try {
                            LemonOrder order = new LemonOrder();
                            order.setOrderId(item.getTradeId().toString());
                            order.setGoodId(item.getNumIid());
                            order.setGoodsName(item.getItemTitle());
                            order.setGoodsImg("");
                            order.setQuantity(item.getItemNum());
                            order.setGoodsPrice(stringToLong(item.getPrice()));
                            // A total commission rate that is positive after stringToLong is
                            // multiplied by Constant.PROMOTION_RATIO. Otherwise the rate is zero.
                            if (!StringUtils.isEmpty(item.getTotalCommissionRate()) &&
                                    stringToLong(item.getTotalCommissionRate()) > 0)
                                order.setPromotionRate(stringToLong(item.getTotalCommissionRate()) * Constant.PROMOTION_RATIO.longValue());
                            else {
                                order.setPromotionRate(0L);
                            }
                            // Commission sets the promotion amount only when positive, and the
                            // value may be replaced below.
                            if (!StringUtils.isEmpty(item.getCommission()) && stringToLong(item.getCommission()) > 0) {
                                order.setPromotionAmount(stringToLong(item.getCommission()));
                            }
                            // A null create time throws here, and the call fails with a
                            // LemonException naming the trade id.
                            order.setOrderCreateAt(item.getCreateTime().getTime());
                            Long status = item.getTkStatus();
                            LemonOrderStatus orderStatus = LemonOrderStatus.STATUS_0;
                            // Reverse mapping from the returned number: 12 to STATUS_1, 13 to
                            // STATUS_3, 14 to STATUS_4, 3 to STATUS_2, and anything else stays
                            // STATUS_0. A returned 14 is therefore always STATUS_4, never
                            // STATUS_5, and a null status throws.
                            switch (status.intValue()) {
                                case 12:
                                    orderStatus = LemonOrderStatus.STATUS_1;
                                    break;
                                case 13:
                                    orderStatus = LemonOrderStatus.STATUS_3;
                                    break;
                                case 14:
                                    orderStatus = LemonOrderStatus.STATUS_4;
                                    break;
                                case 3:
                                    orderStatus = LemonOrderStatus.STATUS_2;
                                    break;
                            }
                            order.setOrderStatus(orderStatus);
                            // Pay time is copied from the create time, not read from the order.
                            order.setOrderPayAt(order.getOrderCreateAt());

                            // For statuses other than STATUS_3 and STATUS_0, the final amount
                            // comes from getAlipayTotalPrice and the promotion amount is replaced
                            // by getPubSharePreFee. For those two statuses, the final amount is
                            // zero and any commission value set above is kept.
                            if (!orderStatus.equals(LemonOrderStatus.STATUS_3) &&
                                    !orderStatus.equals(LemonOrderStatus.STATUS_0)) {
                                order.setFinalAmount(stringToLong(item.getAlipayTotalPrice()));
                                order.setPromotionAmount(stringToLong(item.getPubSharePreFee()));
                            } else {
                                order.setFinalAmount(0L);
                            }
                            // Guarantees a non-null promotion amount, for example for a STATUS_0
                            // order whose commission was empty or zero.
                            if (order.getPromotionAmount() == null) {
                                order.setPromotionAmount(0L);
                            }
                            order.setOrderModifyAt(item.getCreateTime().getTime());
                            // Settlement time is set only for STATUS_2 orders, from the earning
                            // time. A null earning time there fails the call.
                            if (orderStatus.equals(LemonOrderStatus.STATUS_2)) {
                                order.setSettlementAt(item.getEarningTime().getTime());
                                order.setOrderModifyAt(item.getCreateTime().getTime());
                            }
                            // The pid joins the configured member id with the order's site and
                            // adzone ids; member 1, site 2 and adzone 3 give mm_1_2_3.
                            order.setPid("mm_" + tbkConfig.getTbMemberId() + "_" + item.getSiteId() + "_" + item.getAdzoneId());
                            order.setRelationId(item.getRelationId());
                            order.setSpecialId(item.getSpecialId());
                            // Total commission fee stays unset when the field is empty.
                            if (!StringUtils.isEmpty(item.getTotalCommissionFee())) {
                                order.setTotalCommissionFee(stringToLong(item.getTotalCommissionFee()));
                            }
                            list.add(order);
                        } catch (Exception e) {
                            // Any mapping failure aborts the whole call, wrapping the cause with
                            // the trade id. This LemonException is not caught by the ApiException
                            // handler below, so it reaches the caller as is.
                            throw new LemonException("taobao.tbk.order.get order " + item.getTradeId() + " exception:" + e.getMessage(), e);
                        }
                    }
                }
            }
            return list;
        } catch (ApiException e) {
            throw new LemonException(MessageFormat.format("code:{0},msg:{1},sub_code:{2},sub_msg:{3}", e.getErrCode(), e.getErrMsg(), e.getSubErrCode(), e.getSubErrMsg()));
        }
    }

}
