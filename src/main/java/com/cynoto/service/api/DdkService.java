/*
 * Adapts one Pop SDK client to the program's own goods, theme, order, category, pid and link
 * models. Most public methods build one SDK request from their arguments, send it with
 * client.syncInvoke, and copy the response fields into LemonGoods, LemonTheme, LemonOrder,
 * LemonCategory or DdkUrlGenerateModel objects. The client and default pid are set once in the
 * constructor and shared by every call, so no lookup can work unless construction succeeded.
 * Errors mostly surface as LemonException carrying the SDK error message, but the category and
 * recommendation lookups log failures and return null instead. Coupon handling follows one
 * pattern: the final price is the group price minus the chosen discount.
 */
package com.cynoto.service.api;

import com.alibaba.fastjson.JSONObject;
import com.cynoto.service.base.AbstractBaseService;
import com.cynoto.service.base.exception.LemonException;
import com.cynoto.service.condition.BaseSearchCondition;
import com.cynoto.service.condition.DdkGoodsSearchCondition;
import com.cynoto.service.condition.DdkOderSearchCondition;
import com.cynoto.service.condition.UrlGenerateSearchCondition;
import com.cynoto.service.ienum.LemonChannelType;
import com.cynoto.service.ienum.LemonOrderStatus;
import com.cynoto.service.ienum.LemonRealTImeType;
import com.cynoto.service.ienum.LemonSourceType;
import com.cynoto.service.model.BaseConfigModel;
import com.cynoto.service.model.LemonCategory;
import com.cynoto.service.model.LemonGoods;
import com.cynoto.service.model.LemonOrder;
import com.cynoto.service.model.LemonTheme;
import com.cynoto.service.model.ddk.DdkUrlGenerateModel;
import com.cynoto.service.model.ddk.DdkWeAppInfoModel;
import com.cynoto.service.utils.Constant;
import com.cynoto.service.utils.LocalDateTimeUtils;
import com.pdd.pop.sdk.http.PopClient;
import com.pdd.pop.sdk.http.PopHttpClient;
import com.pdd.pop.sdk.http.api.request.PddDdkGoodsDetailRequest;
import com.pdd.pop.sdk.http.api.request.PddDdkGoodsPidGenerateRequest;
import com.pdd.pop.sdk.http.api.request.PddDdkGoodsPromotionUrlGenerateRequest;
import com.pdd.pop.sdk.http.api.request.PddDdkGoodsRecommendGetRequest;
import com.pdd.pop.sdk.http.api.request.PddDdkGoodsSearchRequest;
import com.pdd.pop.sdk.http.api.request.PddDdkOrderListIncrementGetRequest;
import com.pdd.pop.sdk.http.api.request.PddDdkPhraseGenerateRequest;
import com.pdd.pop.sdk.http.api.request.PddDdkThemeGoodsSearchRequest;
import com.pdd.pop.sdk.http.api.request.PddDdkThemeListGetRequest;
import com.pdd.pop.sdk.http.api.request.PddDdkTopGoodsListQueryRequest;
import com.pdd.pop.sdk.http.api.request.PddGoodsCatsGetRequest;
import com.pdd.pop.sdk.http.api.response.PddDdkGoodsDetailResponse;
import com.pdd.pop.sdk.http.api.response.PddDdkGoodsPidGenerateResponse;
import com.pdd.pop.sdk.http.api.response.PddDdkGoodsPromotionUrlGenerateResponse;
import com.pdd.pop.sdk.http.api.response.PddDdkGoodsRecommendGetResponse;
import com.pdd.pop.sdk.http.api.response.PddDdkGoodsSearchResponse;
import com.pdd.pop.sdk.http.api.response.PddDdkOrderListIncrementGetResponse;
import com.pdd.pop.sdk.http.api.response.PddDdkPhraseGenerateResponse;
import com.pdd.pop.sdk.http.api.response.PddDdkThemeGoodsSearchResponse;
import com.pdd.pop.sdk.http.api.response.PddDdkThemeListGetResponse;
import com.pdd.pop.sdk.http.api.response.PddDdkTopGoodsListQueryResponse;
import com.pdd.pop.sdk.http.api.response.PddGoodsCatsGetResponse;

import java.math.BigDecimal;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.util.StringUtils;

/**
 * Every method reads only its arguments and the two fields set at construction. findGoodsList
 * overrides the base-class search entry point that takes a BaseSearchCondition.
 */
public class DdkService extends AbstractBaseService {

    private static final Log log = LogFactory.getLog(DdkService.class);

    /**
     * Shared SDK client used by every API call. It stays null when setup in the constructor
     * throws; each later call then fails with a NullPointerException inside its own try block.
     */
    private PopClient client;

    /**
     * Pid used by findGoodsList and createUrl when the condition's pid is null or empty.
     */
    private String defaultPid;

    /**
     * Lower bound for the search page size. A requested size of 5 is raised to 10 before the
     * request is sent, while sizes of 10 or more pass through unchanged.
     */
    private final static int MIN_PAGE_SIZE = 10;

    /**
     * @param baseConfigModel 联盟配置信息
     */
    public DdkService(BaseConfigModel baseConfigModel) {
        // Reads the pid and builds the client from the config's app key and secret. Any exception,
        // including one caused by a null config, is only logged, so the object is still created
        // but has no client.
        try {
            defaultPid = baseConfigModel.getDefaultPid();
            client = new PopHttpClient(baseConfigModel.getAppKey(), baseConfigModel.getAppSecret());
        } catch (Exception e) {
            log.error("init ddk service error:" + e.getMessage(), e);
        }
    }

    /**
     * 获取商品详情
     *
     * @param goodId 商品id
     * @return 返回商品详情
     */
    public LemonGoods findGoodsDetails(Long goodId) throws LemonException {
        PddDdkGoodsDetailRequest request = new PddDdkGoodsDetailRequest();
        // Asks for exactly one goods id. zsDuoId is fixed at 0, the same value createUrl sends.
        request.setGoodsIdList(Arrays.asList(goodId));
        request.setZsDuoId(0L);
        try {
            PddDdkGoodsDetailResponse response = client.syncInvoke(request);
            // Only the first detail entry is mapped. If the list is empty and there is no error
            // response, control falls through to the final return null.
            if (response != null && response.getGoodsDetailResponse() != null && response.getGoodsDetailResponse().getGoodsDetails().size() > 0) {
                PddDdkGoodsDetailResponse.GoodsDetailResponseGoodsDetailsItem detailsItem = response.getGoodsDetailResponse().getGoodsDetails().get(0);
                // A null first entry means the goods is treated as not found and the method
                // returns null.
                if (detailsItem == null) {
                    return null;
                }
                LemonGoods goods = new LemonGoods();
                goods.setSourceType(LemonSourceType.DDK);
                goods.setGoodsId(detailsItem.getGoodsId());
                // The id is passed to MessageFormat as a string so it is not formatted as a number
                // with grouping separators. For example, 12345678 stays 12345678 instead of
                // becoming 12,345,678.
                goods.setGoodsLink(MessageFormat.format("https://mobile.yangkeduo.com/goods.html?goods_id={0}", goods.getGoodsId().toString()));
                goods.setGoodsName(detailsItem.getGoodsName());
                goods.setGoodsDesc(detailsItem.getGoodsDesc());
                goods.setCategoryId(detailsItem.getCatId());
                goods.setImgUrl(detailsItem.getGoodsImageUrl());
                goods.setGalleryUrls(detailsItem.getGoodsGalleryUrls());
                goods.setGoodsPrice(detailsItem.getMinGroupPrice());
                // A coupon counts only when its discount is present and above zero. With group
                // price 2000 and discount 300, last price is 1700. A discount of 0 or null takes
                // the else branch, and last price equals the group price.
                boolean isHasCoupon = detailsItem.getCouponDiscount() != null && detailsItem.getCouponDiscount() > 0;
                if (isHasCoupon) {
                    goods.setHasCoupon(true);
                    goods.setLastPrice(goods.getGoodsPrice() - detailsItem.getCouponDiscount());
                    goods.setCouponMoney(detailsItem.getCouponDiscount());
                    // Coupon times are converted in two steps: LocalDateTimeUtils turns the raw
                    // value's string form into a date string, then parses that string back into a
                    // timestamp.
                    goods.setCouponEndTime(LocalDateTimeUtils.stringToTimestamp(LocalDateTimeUtils.timestampToTimeDate(detailsItem.getCouponEndTime().toString())));
                    goods.setCouponStartTime(LocalDateTimeUtils.stringToTimestamp(LocalDateTimeUtils.timestampToTimeDate(detailsItem.getCouponStartTime().toString())));
                    // Threshold and discount are divided by Constant.RATIO only for this display
                    // text. couponMoney keeps the raw discount.
                    goods.setCouponMinOrderDesc(MessageFormat.format("满{0}减{1}", detailsItem.getCouponMinOrderAmount() / Constant.RATIO.doubleValue(), detailsItem.getCouponDiscount() / Constant.RATIO.doubleValue()));
                    goods.setCouponCount(detailsItem.getCouponTotalQuantity());
                    // Sold coupons are total minus remaining. For example, 1000 issued with 300
                    // left gives 700.
                    goods.setCouponSaleCount(detailsItem.getCouponTotalQuantity() - detailsItem.getCouponRemainQuantity());
                } else {
                    goods.setHasCoupon(false);
                    goods.setLastPrice(goods.getGoodsPrice());
                }
                // The API's rate is stored after being multiplied by Constant.RATIO, the same
                // scaling every goods mapper in this class applies.
                goods.setPromotionRate(detailsItem.getPromotionRate() * Constant.RATIO.longValue());
                goods.setSaleCountText(detailsItem.getSalesTip());
                goods.setGoodsEvalCount(detailsItem.getGoodsEvalCount());
                goods.setGoodsEvalScore(detailsItem.getGoodsEvalScore());
                goods.setAvgDesc(detailsItem.getAvgDesc());
                goods.setAvgLogistic(detailsItem.getAvgLgst());
                goods.setAvgService(detailsItem.getAvgServ());
                return goods;
            } else if (response != null && response.getErrorResponse() != null) {
                // This LemonException is thrown inside the try. The catch below therefore logs it
                // and rethrows a new LemonException with the same message and this one as its
                // cause.
                throw new LemonException(response.getErrorResponse().getErrorMsg());
            }
        } catch (Exception e) {
            log.error("ddk api pdd.ddk.goods.detail exception:" + e.getMessage(), e);
            // Every failure, including SDK and mapping exceptions, leaves the method as a
            // LemonException that keeps the original as its cause.
            throw new LemonException(e.getMessage(), e);
        }
        return null;
    }

    /**
     * 搜索列表
     *
     * @param baseSearchCondition 商品搜索条件
     * @return 符合条件的商品集合
     */
    @Override
    public List<LemonGoods> findGoodsList(BaseSearchCondition baseSearchCondition) throws LemonException {
        // The cast happens before the try. A condition of another type therefore throws
        // ClassCastException unwrapped, while a null condition passes the cast and is rejected
        // just below.
        DdkGoodsSearchCondition condition = (DdkGoodsSearchCondition) baseSearchCondition;
        if (condition == null) {
            throw new LemonException("缺少输入参数");
        }
        PddDdkGoodsSearchRequest request = new PddDdkGoodsSearchRequest();
        request.setKeyword(condition.getKeyword());
        if (condition.getPage() != null) {
            request.setPage(condition.getPage());
        }

        if (condition.getPageSize() != null) {
            // The minimum is written back into the caller's condition as well as the request, so
            // the caller sees the adjusted page size after the call returns.
            if (condition.getPageSize() < MIN_PAGE_SIZE) {
                condition.setPageSize(MIN_PAGE_SIZE);
            }
            request.setPageSize(condition.getPageSize());
        }
        if (condition.getSortType() != null) {
            request.setSortType(condition.getSortType().getCode());
        }
        // Unlike the optional fields above, the coupon filter is always sent, using the
        // condition's boolean as it is.
        request.setWithCoupon(condition.isWithCoupon());

        if (condition.getCatId() != null) {
            request.setCatId(condition.getCatId());
        }

        if (condition.getGoodsIds() != null) {
            request.setGoodsIdList(condition.getGoodsIds());
        }

        // Merchant type is always sent as 0. The pid falls back to defaultPid when the condition's
        // pid is null or empty, as in createUrl.
        request.setMerchantType(0);
        if (StringUtils.isEmpty(condition.getPid())) {
            request.setPid(defaultPid);
        } else {
            request.setPid(condition.getPid());
        }

        // Custom parameters are passed as they are, whether or not they are null.
        request.setCustomParameters(condition.getCustomParameters());

        try {
            PddDdkGoodsSearchResponse response = client.syncInvoke(request);
            List<LemonGoods> list = new ArrayList<>();
            // The inner try logs the whole response as JSON before rethrowing, so a mapping
            // failure keeps the raw payload in the log. The outer catch then logs the message
            // again and wraps the error in LemonException.
            try {
                if (response != null && response.getGoodsSearchResponse() != null && response.getGoodsSearchResponse().getGoodsList().size() > 0) {
                    for (PddDdkGoodsSearchResponse.GoodsSearchResponseGoodsListItem item : response.getGoodsSearchResponse().getGoodsList()) {
                        LemonGoods goods = new LemonGoods();
                        goods.setSourceType(LemonSourceType.DDK);
                        goods.setGoodsId(item.getGoodsId());
                        goods.setGoodsLink(MessageFormat.format("https://mobile.yangkeduo.com/goods.html?goods_id={0}", goods.getGoodsId().toString()));
                        goods.setGoodsName(item.getGoodsName());
                        goods.setGoodsDesc(item.getGoodsDesc());
                        goods.setCategoryId(item.getCategoryId());
                        // Prefers the thumbnail and falls back to the full image when the
                        // thumbnail is null or empty.
                        goods.setImgUrl(item.getGoodsThumbnailUrl());
                        if (StringUtils.isEmpty(goods.getImgUrl())) {
                            goods.setImgUrl(item.getGoodsImageUrl());
                        }
                        goods.setGalleryUrls(item.getGoodsGalleryUrls());
                        // With no gallery, the chosen image URL is split on commas. A single URL
                        // with no comma becomes a one-element list.
                        if (item.getGoodsGalleryUrls() == null || item.getGoodsGalleryUrls().size() == 0) {
                            goods.setGalleryUrls(Arrays.asList(goods.getImgUrl().split(",")));
                        }
                        goods.setGoodsPrice(item.getMinGroupPrice());
                        // A goods with either kind of coupon is marked as having one, and the two
                        // discounts then compete. Only the larger deduction is used for the price
                        // and coupon fields.
                        if (item.getHasCoupon() || item.getHasMallCoupon()) {
                            goods.setHasCoupon(true);
                            long couponDis = 0L;
                            if (item.getHasMallCoupon()) {
                                // mallCouponDiscountPct is used as the percent of the price still
                                // paid, and Constant.RATIO cancels out. For price 1000 and pct 90,
                                // mallCouponPrice times RATIO is about 900, truncated to a long,
                                // so couponDis is about 100.
                                double mallCouponPrice = item.getMallCouponDiscountPct() * 1.00 / 100 * (goods.getGoodsPrice() / Constant.RATIO.doubleValue());
                                couponDis = goods.getGoodsPrice() - BigDecimal.valueOf(mallCouponPrice * Constant.RATIO.doubleValue()).longValue();
                            }
                            // Only a strictly larger mall deduction wins. With a regular discount
                            // of 150 against the mall's 100, or with no mall coupon (couponDis
                            // stays 0), the regular coupon fields are used.
                            if (couponDis > item.getCouponDiscount()) {
                                goods.setHasMallCoupon(true);
                                goods.setLastPrice(goods.getGoodsPrice() - couponDis);
                                goods.setCouponEndTime(LocalDateTimeUtils.stringToTimestamp(LocalDateTimeUtils.timestampToTimeDate(item.getMallCouponEndTime().toString())));
                                goods.setCouponMoney(couponDis);
                                goods.setCouponStartTime(LocalDateTimeUtils.stringToTimestamp(LocalDateTimeUtils.timestampToTimeDate(item.getMallCouponStartTime().toString())));
                                // Shows pct divided by 100 in the text. For example, pct 90 shows
                                // 0.9.
                                goods.setCouponMinOrderDesc(MessageFormat.format("店铺{0}折优惠", BigDecimal.valueOf(item.getMallCouponDiscountPct() * 1.00 / 100).toString()));
                                goods.setCouponCount(item.getMallCouponTotalQuantity());
                                // Mall coupon counts follow the same total-minus-remaining rule as
                                // regular coupons.
                                goods.setCouponSaleCount(item.getMallCouponTotalQuantity() - item.getMallCouponRemainQuantity());
                            } else {
                                // Regular coupon branch. The deduction and display text are
                                // derived exactly as in findGoodsDetails.
                                goods.setLastPrice(goods.getGoodsPrice() - item.getCouponDiscount());
                                goods.setCouponEndTime(LocalDateTimeUtils.stringToTimestamp(LocalDateTimeUtils.timestampToTimeDate(item.getCouponEndTime().toString())));
                                goods.setCouponStartTime(LocalDateTimeUtils.stringToTimestamp(LocalDateTimeUtils.timestampToTimeDate(item.getCouponStartTime().toString())));
                                goods.setCouponMoney(item.getCouponDiscount());
                                goods.setCouponMinOrderDesc(MessageFormat.format("满{0}减{1}", item.getCouponMinOrderAmount() / Constant.RATIO.doubleValue(), item.getCouponDiscount() / Constant.RATIO.doubleValue()));
                                goods.setCouponCount(item.getCouponTotalQuantity());
                                goods.setCouponSaleCount(item.getCouponTotalQuantity() - item.getCouponRemainQuantity());
                            }

                        } else {
                            goods.setHasCoupon(false);
                            goods.setLastPrice(goods.getGoodsPrice());
                        }
                        goods.setPromotionRate(item.getPromotionRate() * Constant.RATIO.longValue());
                        goods.setSaleCountText(item.getSalesTip());
                        goods.setGoodsEvalCount(item.getGoodsEvalCount());
                        goods.setGoodsEvalScore(item.getGoodsEvalScore());
                        goods.setAvgDesc(item.getAvgDesc());
                        goods.setAvgLogistic(item.getAvgLgst());
                        goods.setAvgService(item.getAvgServ());
                        // Items are added in response order. An exception on any item aborts the
                        // whole call instead of skipping that item.
                        list.add(goods);
                    }
                } else if (response != null && response.getErrorResponse() != null) {
                    throw new LemonException(response.getErrorResponse().getErrorMsg());
                }
            } catch (Exception e) {
                log.error("ddk api pdd.ddk.goods.searc:exception" + JSONObject.toJSONString(response));
                throw e;
            }
            return list;
        } catch (Exception e) {
            log.error("ddk api pdd.ddk.goods.searc exception:" + e.getMessage(), e);
            throw new LemonException(e.getMessage(), e);
        }

    }

    /**
     * 通过商品id获取商品详情图
     *
     * @param goodsId 商品id
     * @return 返回商品集合
     */
    public List<String> findGoodsGalleryUrls(Long goodsId) throws LemonException {
        // Costs a full detail request. Returns null when the goods is not found, and any
        // LemonException from the lookup propagates unchanged.
        LemonGoods lemonGoods = findGoodsDetails(goodsId);
        if (lemonGoods != null) {
            return lemonGoods.getGalleryUrls();
        }
        return null;
    }

    /**
     * 生成推广链接
     *
     * @param condition 链接查询条件
     * @return 返回链接模型
     */
    public DdkUrlGenerateModel createUrl(UrlGenerateSearchCondition condition) throws LemonException {
        PddDdkGoodsPromotionUrlGenerateRequest request = new PddDdkGoodsPromotionUrlGenerateRequest();
        // The condition is used before the try, so a null condition throws NullPointerException
        // rather than LemonException.
        if (StringUtils.isEmpty(condition.getPid())) {
            request.setPId(defaultPid);
        } else {
            request.setPId(condition.getPid());
        }
        request.setGoodsIdList(Arrays.asList(condition.getGoodsId()));
        // The flags for short URLs, multi-group, webview and mini-program links are copied
        // straight from the condition. zsDuoId is fixed at 0 as in findGoodsDetails.
        request.setGenerateShortUrl(condition.isGenerateShortUrl());
        request.setMultiGroup(condition.isMultiGroup());
        request.setCustomParameters(condition.getCustomParameters());
        request.setGenerateWeappWebview(condition.isGenerateWeAppWebView());
        request.setZsDuoId(0L);
        request.setGenerateWeApp(condition.isGenerateWeApp());
        PddDdkGoodsPromotionUrlGenerateResponse response;
        try {
            response = client.syncInvoke(request);
            // A null response returns null. An error response is thrown and then rewrapped by the
            // catch below.
            if (response == null) return null;
            if (response.getErrorResponse() != null) {
                throw new LemonException(response.getErrorResponse().getErrorMsg());
            }
            // Only the first generated link entry is mapped. An empty list throws
            // IndexOutOfBoundsException, which the catch turns into LemonException.
            PddDdkGoodsPromotionUrlGenerateResponse.GoodsPromotionUrlGenerateResponseGoodsPromotionUrlListItem item = response.getGoodsPromotionUrlGenerateResponse().getGoodsPromotionUrlList().get(0);
            if (item == null) {
                // This check can only be reached after the earlier error check found nothing, so a
                // null first item returns null.
                if (response.getErrorResponse() != null) {
                    throw new LemonException(response.getErrorResponse().getErrorMsg());
                }
                return null;
            }
            DdkUrlGenerateModel urlGenerateModel = new DdkUrlGenerateModel();
            urlGenerateModel.setMobileShortUrl(item.getMobileShortUrl());
            urlGenerateModel.setMobileUrl(item.getMobileUrl());
            urlGenerateModel.setShortUrl(item.getShortUrl());
            urlGenerateModel.setUrl(item.getUrl());
            urlGenerateModel.setWeAppWebViewShortUrl(item.getWeAppWebViewShortUrl());
            urlGenerateModel.setWeAppWebViewUrl(item.getWeAppWebViewUrl());
            // Mini-program details are copied field by field only when present. Otherwise
            // weAppInfo is left unset on the model.
            if (item.getWeAppInfo() != null) {
                DdkWeAppInfoModel weAppInfoModel = new DdkWeAppInfoModel();
                weAppInfoModel.setAppId(item.getWeAppInfo().getAppId());
                weAppInfoModel.setBannerUrl(item.getWeAppInfo().getBannerUrl());
                weAppInfoModel.setDesc(item.getWeAppInfo().getDesc());
                weAppInfoModel.setPagePath(item.getWeAppInfo().getPagePath());
                weAppInfoModel.setSourceDisplayName(item.getWeAppInfo().getSourceDisplayName());
                weAppInfoModel.setTitle(item.getWeAppInfo().getTitle());
                weAppInfoModel.setUserName(item.getWeAppInfo().getUserName());
                weAppInfoModel.setWeAppIconUrl(item.getWeAppInfo().getWeAppIconUrl());
                urlGenerateModel.setWeAppInfo(weAppInfoModel);
            }
            return urlGenerateModel;
        } catch (Exception e) {
            log.error("ddk api pdd.ddk.goods.promotion.url.generate exception:" + e.getMessage(), e);
            throw new LemonException(e.getMessage(), e);
        }
    }

    /**
     * 获取专题列表
     *
     * @param page     页数
     * @param pageSize 页大小
     * @return 符合的专题列表
     */
    public List<LemonTheme> findThemes(Integer page, Integer pageSize) throws LemonException {
        PddDdkThemeListGetRequest request;
        PddDdkThemeListGetResponse response;
        try {
            request = new PddDdkThemeListGetRequest();
            // Page and size are passed as given. The minimum page size that findGoodsList enforces
            // is not applied here.
            request.setPageSize(pageSize);
            request.setPage(page);
            response = client.syncInvoke(request);
            List<LemonTheme> list = new ArrayList<>();
            // When the body is present, its themes are copied in order. With neither a body nor an
            // error response, an empty list is returned.
            if (response != null && response.getThemeListGetResponse() != null) {
                for (PddDdkThemeListGetResponse.ThemeListGetResponseThemeListItem item : response.getThemeListGetResponse().getThemeList()) {
                    LemonTheme themeModel = new LemonTheme();
                    themeModel.setGoodsNum(item.getGoodsNum());
                    themeModel.setId(item.getId());
                    themeModel.setThemeImg(item.getImageUrl());
                    themeModel.setName(item.getName());
                    list.add(themeModel);
                }

            } else if (response != null && response.getErrorResponse() != null) {
                // Thrown inside the try, then logged and rewrapped with the same message by the
                // catch below.
                throw new LemonException(response.getErrorResponse().getErrorMsg());
            }
            return list;
        } catch (Exception e) {
            log.error("ddk api pdd.ddk.theme.list.get exception:" + e.getMessage(), e);
            throw new LemonException(e.getMessage(), e);
        }


    }

    /**
     * 通过专题id获取专题商品列表
     *
     * @param themeId 专题id
     * @return 专题商品列表
     */
    public List<LemonGoods> findGoodsByThemeId(Long themeId) throws LemonException {
        PddDdkThemeGoodsSearchRequest request = new PddDdkThemeGoodsSearchRequest();
        request.setThemeId(themeId);

        try {
            PddDdkThemeGoodsSearchResponse response = client.syncInvoke(request);
            List<LemonGoods> list = new ArrayList<>();
            // An empty goods list with no error response yields an empty list, not null.
            if (response != null && response.getThemeListGetResponse() != null && response.getThemeListGetResponse().getGoodsList().size() > 0) {
                for (PddDdkThemeGoodsSearchResponse.ThemeListGetResponseGoodsListItem item : response.getThemeListGetResponse().getGoodsList()) {
                    LemonGoods goods = new LemonGoods();
                    goods.setSourceType(LemonSourceType.DDK);
                    goods.setGoodsId(item.getGoodsId());
                    goods.setGoodsName(item.getGoodsName());
                    goods.setGoodsDesc(item.getGoodsDesc());
                    // Theme goods get category 0, and no goods link is set, unlike the other goods
                    // mappers.
                    goods.setCategoryId(0L);
                    // Here the full image is preferred and the thumbnail is only the fallback, the
                    // reverse of the order used in the search and recommendation mappers.
                    goods.setImgUrl(item.getGoodsImageUrl());
                    if (StringUtils.isEmpty(goods.getImgUrl())) {
                        goods.setImgUrl(item.getGoodsThumbnailUrl());
                    }
                    goods.setGalleryUrls(item.getGoodsGalleryUrls());
                    goods.setGoodsPrice(item.getMinGroupPrice());
                    // Coupon presence comes from the item's flag, not from the discount amount. A
                    // flagged coupon with discount 0 therefore still gets coupon fields, and its
                    // last price equals the group price.
                    goods.setHasCoupon(item.getHasCoupon());
                    if (goods.isHasCoupon()) {
                        goods.setLastPrice(goods.getGoodsPrice() - item.getCouponDiscount());
                        goods.setCouponMoney(item.getCouponDiscount());
                        goods.setCouponEndTime(LocalDateTimeUtils.stringToTimestamp(LocalDateTimeUtils.timestampToTimeDate(item.getCouponEndTime().toString())));
                        goods.setCouponStartTime(LocalDateTimeUtils.stringToTimestamp(LocalDateTimeUtils.timestampToTimeDate(item.getCouponStartTime().toString())));
                        goods.setCouponMinOrderDesc(MessageFormat.format("满{0}减{1}", item.getCouponMinOrderAmount() / Constant.RATIO.doubleValue(), item.getCouponDiscount() / Constant.RATIO.doubleValue()));
                        goods.setCouponSaleCount(item.getCouponTotalQuantity() - item.getCouponRemainQuantity());
                        goods.setCouponCount(item.getCouponTotalQuantity());
                    } else {
                        goods.setLastPrice(goods.getGoodsPrice());
                    }
                    goods.setPromotionRate(item.getPromotionRate() * Constant.RATIO.longValue());
                    goods.setSaleCountText(item.getSalesTip());
                    goods.setGoodsEvalCount(item.getGoodsEvalCount());
                    goods.setGoodsEvalScore(item.getGoodsEvalScore());
                    // Store scores are set to 0 for theme goods instead of being copied from the
                    // item.
                    goods.setAvgDesc(0L);
                    goods.setAvgLogistic(0L);
                    goods.setAvgService(0L);
                    list.add(goods);
                }
            } else if (response != null && response.getErrorResponse() != null) {
                throw new LemonException(response.getErrorResponse().getErrorMsg());
            }
            return list;
        } catch (Exception e) {
            log.error("ddk api pdd.ddk.theme.goods.search exception:" + e.getMessage(), e);
            throw new LemonException(e.getMessage(), e);
        }
    }

    /**
     * 获取订单列表信息
     *
     * @param baseSearchCondition 订单查询条件
     * @return 符合条件的订单列表
     */
    public List<LemonOrder> findOrderByTime(BaseSearchCondition baseSearchCondition) throws LemonException {
        PddDdkOrderListIncrementGetRequest request;
        try {
            // The cast sits inside the try, so a wrong condition type or a null condition surfaces
            // as LemonException. This differs from findGoodsList.
            DdkOderSearchCondition condition = (DdkOderSearchCondition) baseSearchCondition;
            if (condition == null) {
                throw new LemonException("缺少输入参数");
            }
            request = new PddDdkOrderListIncrementGetRequest();
            // Orders are selected by an update-time window, so an order can appear again in a
            // later window after it changes.
            request.setStartUpdateTime(condition.getStartUpdateTime());
            request.setEndUpdateTime(condition.getEndUpdateTime());
            if (condition.getPageSize() != null) {
                request.setPageSize(condition.getPageSize());
            }
            if (condition.getPage() != null) {
                request.setPage(condition.getPage());
            }
            // Asks the API to skip the total count; only the order list is read from the response.
            request.setReturnCount(false);
            PddDdkOrderListIncrementGetResponse response = client.syncInvoke(request);
            List<LemonOrder> orders = new ArrayList<>();
            if (response != null && response.getOrderListGetResponse() != null) {
                // One LemonOrder is built per returned item, in response order. Amounts and times
                // are copied without the Constant.RATIO scaling used for goods.
                for (PddDdkOrderListIncrementGetResponse.OrderListGetResponseOrderListItem item : response.getOrderListGetResponse().getOrderList()) {
                    LemonOrder order = new LemonOrder();
                    order.setGoodId(item.getGoodsId());
                    order.setGoodsName(item.getGoodsName());
                    order.setGoodsPrice(item.getGoodsPrice());
                    order.setQuantity(item.getGoodsQuantity());
                    order.setGoodsImg(item.getGoodsThumbnailUrl());
                    order.setFinalAmount(item.getOrderAmount());
                    order.setOrderCreateAt(item.getOrderCreateTime());
                    order.setOrderModifyAt(item.getOrderModifyAt());
                    order.setOrderPayAt(item.getOrderPayTime());
                    order.setOrderId(item.getOrderSn());
                    // The raw status code is translated by getOrderStatus below.
                    order.setOrderStatus(getOrderStatus(item.getOrderStatus()));
                    order.setPid(item.getPId());
                    order.setPromotionAmount(item.getPromotionAmount());
                    order.setPromotionRate(item.getPromotionRate());
                    orders.add(order);
                }
            } else if (response != null && response.getErrorResponse() != null) {
                throw new LemonException(response.getErrorResponse().getErrorMsg());
            }
            return orders;
        } catch (Exception e) {
            log.error("ddk api pdd.ddk.order.list.increment.get exception:" + e.getMessage(), e);
            throw new LemonException(e.getMessage(), e);
        }
    }

    /**
     * 转化订单状态
     *
     * @param status 待转化的订单状态
     * @return 已转化好的订单状态
     */
    private LemonOrderStatus getOrderStatus(Integer status) {
        // Starts from STATUS_0, which is also the result for any code not listed below, such as 6
        // or 7.
        LemonOrderStatus orderStatus = LemonOrderStatus.STATUS_0;
        // Several source codes collapse onto one status: 0 and 1 map to STATUS_1, 2 and 3 to
        // STATUS_5, 5 and 8 to STATUS_4, and 4 alone to STATUS_3.
        switch (status) {
            case -1:
                orderStatus = LemonOrderStatus.STATUS_0;
                break;
            case 0:
                orderStatus = LemonOrderStatus.STATUS_1;
                break;
            case 1:
                orderStatus = LemonOrderStatus.STATUS_1;
                break;
            case 2:
                orderStatus = LemonOrderStatus.STATUS_5;
                break;
            case 3:
                orderStatus = LemonOrderStatus.STATUS_5;
                break;
            case 4:
                orderStatus = LemonOrderStatus.STATUS_3;
                break;
            case 5:
                orderStatus = LemonOrderStatus.STATUS_4;
                break;
            case 8:
                orderStatus = LemonOrderStatus.STATUS_4;
                break;
        }
        return orderStatus;
    }

    /**
     * 创建交易pid
     *
     * @param name 名称
     * @return 生成的pid
     */
    public String createPid(String name) throws LemonException {
        PddDdkGoodsPidGenerateRequest request;
        try {
            request = new PddDdkGoodsPidGenerateRequest();
            // Requests a single pid named by the given name. An error response is thrown first and
            // then rewrapped by the catch.
            request.setNumber(1L);
            request.setPIdNameList(Arrays.asList(name));
            PddDdkGoodsPidGenerateResponse response = client.syncInvoke(request);
            if (response != null && response.getErrorResponse() != null) {
                throw new LemonException(response.getErrorResponse().getErrorMsg());
            }
            // Returns the first generated pid. An empty list falls through to the final return
            // null.
            if (response != null && response.getPIdGenerateResponse().getPIdList().size() > 0) {
                return response.getPIdGenerateResponse().getPIdList().get(0).getPId();
            }
        } catch (Exception e) {
            log.error("ddk api pdd.ddk.goods.pid.generate exception:" + e.getMessage(), e);
            throw new LemonException(e.getMessage(), e);
        }
        return null;
    }

    /**
     * 获取商品分类信息
     *
     * @param parentId 父分类id
     * @return 符合条件的分类集合
     */
    public List<LemonCategory> findCategoryList(Long parentId) {
        PddGoodsCatsGetRequest request;
        try {
            // Failures are logged and swallowed. An exception returns null, while a successful
            // call with no categories returns an empty list, so callers must handle both.
            request = new PddGoodsCatsGetRequest();
            request.setParentCatId(parentId);
            PddGoodsCatsGetResponse response = client.syncInvoke(request);
            List<LemonCategory> list = new ArrayList<>();
            if (response != null && response.getGoodsCatsGetResponse().getGoodsCatsList().size() > 0) {
                for (PddGoodsCatsGetResponse.GoodsCatsGetResponseGoodsCatsListItem item : response.getGoodsCatsGetResponse().getGoodsCatsList()) {
                    LemonCategory lemonCategory = new LemonCategory();
                    // The API's level is stored as the category grade, and the parent id is copied
                    // so callers can walk the tree one level at a time.
                    lemonCategory.setGrade(item.getLevel());
                    lemonCategory.setId(item.getCatId());
                    lemonCategory.setName(item.getCatName());
                    lemonCategory.setParentId(item.getParentCatId());
                    list.add(lemonCategory);
                }
            }
            return list;
        } catch (Exception e) {
            log.error("ddk api pdd.goods.cats.get exception:" + e.getMessage(), e);
        }
        return null;

    }

    /**
     * 获取商品推荐列表
     *
     * @param offset      分页偏移量
     * @param limit       页大小
     * @param channelType 推荐频道类型
     * @return 符合条件的推荐列表
     */
    public List<LemonGoods> findRecommendGoodsList(int offset, int limit, LemonChannelType channelType) {
        PddDdkGoodsRecommendGetRequest request;
        PddDdkGoodsRecommendGetResponse response;
        try {
            request = new PddDdkGoodsRecommendGetRequest();
            request.setOffset(offset);
            request.setLimit(limit);
            // The channel type is sent only when the enum belongs to the DDK source. Channel types
            // from other sources leave the field unset.
            if (channelType.getSourceType().equals(LemonSourceType.DDK)) {
                request.setChannelType(channelType.getCode());
            }
            response = client.syncInvoke(request);
            List<LemonGoods> list = new ArrayList<>();
            // Empty results give an empty list. Any exception is logged and null is returned; this
            // method never throws LemonException.
            if (response != null && response.getGoodsBasicDetailResponse().getList().size() > 0) {
                for (PddDdkGoodsRecommendGetResponse.GoodsBasicDetailResponseListItem item : response.getGoodsBasicDetailResponse().getList()) {
                    LemonGoods goods = new LemonGoods();
                    goods.setSourceType(LemonSourceType.DDK);
                    goods.setGoodsId(item.getGoodsId());
                    goods.setGoodsLink(MessageFormat.format("https://mobile.yangkeduo.com/goods.html?goods_id={0}", goods.getGoodsId().toString()));
                    goods.setGoodsName(item.getGoodsName());
                    goods.setGoodsDesc(item.getGoodsDesc());
                    goods.setCategoryId(Long.valueOf(item.getCategoryId()));
                    goods.setImgUrl(item.getGoodsThumbnailUrl());
                    if (StringUtils.isEmpty(goods.getImgUrl())) {
                        goods.setImgUrl(item.getGoodsImageUrl());
                    }
                    // Gallery URLs arrive as one comma-separated string, so "a,b" becomes [a, b].
                    // An empty value falls back to a one-element list holding the chosen image
                    // URL.
                    if (!StringUtils.isEmpty(item.getGoodsGalleryUrls())) {
                        goods.setGalleryUrls(Arrays.asList(item.getGoodsGalleryUrls().split(",")));
                    } else {
                        goods.setGalleryUrls(Arrays.asList(goods.getImgUrl()));
                    }
                    goods.setGoodsPrice(item.getMinGroupPrice());
                    goods.setPromotionRate(item.getPromotionRate() * Constant.RATIO.longValue());
                    goods.setSaleCountText(item.getSalesTip());
                    goods.setGoodsEvalCount(item.getGoodsEvalCount());
                    goods.setGoodsEvalScore(item.getGoodsEvalScore());
                    goods.setAvgDesc(item.getAvgDesc());
                    goods.setAvgLogistic(item.getAvgLgst());
                    goods.setAvgService(item.getAvgServ());
                    goods.setHasCoupon(item.getHasCoupon());
                    if (item.getHasCoupon()) {
                        // This is the only mapper that copies the coupon id, stored as a string.
                        // The price and text fields follow the same rules as findGoodsDetails.
                        goods.setCouponId(item.getCouponId().toString());
                        goods.setLastPrice(goods.getGoodsPrice() - item.getCouponDiscount());
                        goods.setCouponMoney(item.getCouponDiscount());
                        goods.setCouponEndTime(LocalDateTimeUtils.stringToTimestamp(LocalDateTimeUtils.timestampToTimeDate(item.getCouponEndTime().toString())));
                        goods.setCouponStartTime(LocalDateTimeUtils.stringToTimestamp(LocalDateTimeUtils.timestampToTimeDate(item.getCouponStartTime().toString())));
                        goods.setCouponMinOrderDesc(MessageFormat.format("满{0}减{1}", item.getCouponMinOrderAmount() / Constant.RATIO.doubleValue(), item.getCouponDiscount() / Constant.RATIO.doubleValue()));
                        goods.setCouponCount(item.getCouponTotalQuantity());
                        goods.setCouponSaleCount(item.getCouponTotalQuantity() - item.getCouponRemainQuantity());
                    } else {
                        goods.setLastPrice(goods.getGoodsPrice());
                    }
                    list.add(goods);
                }
            }
            return list;
        } catch (Exception e) {
            log.error("ddk pdd.ddk.goods.recommend.ge exception:" + e.getMessage(), e);
        }
        return null;
    }

    /**
     * 获取实时热销榜数据
     *
     * @param offset       分页偏移量
     * @param limit        分页大小
     * @param realTimeType 实时热销类型
     * @return 符合条件的实时热销商品列表
     */
    public List<LemonGoods> findRealTimeGoodsList(int offset, int limit, LemonRealTImeType realTimeType) throws LemonException {
        PddDdkTopGoodsListQueryRequest request;
        try {
            request = new PddDdkTopGoodsListQueryRequest();
            request.setOffset(offset);
            request.setSortType(realTimeType.getCode());
            request.setLimit(limit);
            PddDdkTopGoodsListQueryResponse response = client.syncInvoke(request);
            List<LemonGoods> list = new ArrayList<>();
            // Unlike the other list methods, a missing response or body returns null instead of an
            // empty list.
            if (response == null || response.getTopGoodsListGetResponse() == null) {
                return null;
            }
            try {
                // Items are iterated only when the reported total is positive. This relies on the
                // total, not on the list size.
                if (response.getTopGoodsListGetResponse().getTotal() > 0) {
                    for (PddDdkTopGoodsListQueryResponse.TopGoodsListGetResponseListItem item : response.getTopGoodsListGetResponse().getList()) {
                        // Each item is mapped in its own try. One failing item is logged as JSON
                        // and skipped, and the rest are still returned.
                        try {
                            LemonGoods goods = new LemonGoods();
                            goods.setSourceType(LemonSourceType.DDK);
                            goods.setGoodsId(item.getGoodsId());
                            goods.setGoodsLink(MessageFormat.format("https://mobile.yangkeduo.com/goods.html?goods_id={0}", goods.getGoodsId().toString()));
                            goods.setGoodsName(item.getGoodsName());
                            goods.setGoodsDesc(item.getGoodsDesc());
                            goods.setCategoryId(item.getCategoryId());
                            goods.setImgUrl(item.getGoodsThumbnailUrl());
                            if (StringUtils.isEmpty(goods.getImgUrl())) {
                                goods.setImgUrl(item.getGoodsImageUrl());
                            }

                            goods.setGalleryUrls(item.getGoodsGalleryUrls());
                            goods.setGoodsPrice(item.getMinGroupPrice());
                            // A coupon counts only when its discount is present and above zero, as
                            // in findGoodsDetails.
                            if (item.getCouponDiscount() != null && item.getCouponDiscount() > 0) {
                                goods.setHasCoupon(true);
                                goods.setLastPrice(goods.getGoodsPrice() - item.getCouponDiscount());
                                goods.setCouponMoney(item.getCouponDiscount());
                                goods.setCouponEndTime(LocalDateTimeUtils.stringToTimestamp(LocalDateTimeUtils.timestampToTimeDate(item.getCouponEndTime().toString())));
                                goods.setCouponStartTime(LocalDateTimeUtils.stringToTimestamp(LocalDateTimeUtils.timestampToTimeDate(item.getCouponStartTime().toString())));
                                goods.setCouponMinOrderDesc(MessageFormat.format("满{0}减{1}", item.getCouponMinOrderAmount() / Constant.RATIO.doubleValue(), item.getCouponDiscount() / Constant.RATIO.doubleValue()));
                                goods.setCouponSaleCount(item.getCouponTotalQuantity() - item.getCouponRemainQuantity());
                                goods.setCouponCount(item.getCouponTotalQuantity());
                            } else {
                                goods.setHasCoupon(false);
                                goods.setLastPrice(goods.getGoodsPrice());
                            }
                            goods.setAvgService(item.getAvgServ());
                            goods.setPromotionRate(item.getPromotionRate() * Constant.RATIO.longValue());
                            goods.setSaleCountText(item.getSalesTip());
                            goods.setGoodsEvalCount(item.getGoodsEvalCount());
                            goods.setGoodsEvalScore(item.getGoodsEvalScore());
                            goods.setAvgDesc(item.getAvgDesc());
                            goods.setAvgLogistic(item.getAvgLgst());
                            list.add(goods);
                        } catch (Exception e) {
                            log.error("ddk api findRealTimeGoodsList item:exception" + JSONObject.toJSONString(item));
                        }
                    }
                }
            } catch (Exception e) {
                // A failure outside the per-item mapping is logged with the whole response, and
                // the items collected so far are still returned.
                log.error("ddk api findRealTimeGoodsList:exception" + JSONObject.toJSONString(response));
            }
            return list;
        } catch (Exception e) {
            // Wraps only the message, without the cause, and nothing is logged at this level.
            throw new LemonException(e.getMessage());
        }
    }

    /**
     * @param pid     交易pid
     * @param goodsId 商品id
     * @return created dpwd
     */
    public String createDpwd(String pid, String goodsId) throws LemonException {
        try {
            PddDdkPhraseGenerateRequest request = new PddDdkPhraseGenerateRequest();
            request.setPId(pid);
            // goodsId arrives as a string and is parsed with Long.valueOf. A non-numeric id throws
            // NumberFormatException, which becomes a LemonException below.
            request.setGoodsIdList(Arrays.asList(Long.valueOf(goodsId)));
            PddDdkPhraseGenerateResponse response = client.syncInvoke(request);
            // Returns the first phrase. A body with no phrases, or a null response, reaches the
            // final return of an empty string.
            if (response != null && response.getDdkPhraseGenerateResponse() != null) {
                PddDdkPhraseGenerateResponse.DdkPhraseGenerateResponse data = response.getDdkPhraseGenerateResponse();
                if (data.getPromotionPhraseList() != null && data.getPromotionPhraseList().size() > 0) {
                    return data.getPromotionPhraseList().get(0).getPhrase();
                }
            } else if (response != null) {
                // A response without a body is treated as an error, and its error message is
                // thrown.
                throw new LemonException(response.getErrorResponse().getErrorMsg());
            }
            return "";
        } catch (Exception e) {
            // Every failure is rethrown as a LemonException that carries only the message, without
            // the cause.
            throw new LemonException(e.getMessage());
        }
    }

}
