/*
 * Checks DdkService against canned replies keyed by PDD API method name. Each test primes a reply
 * with answer, calls one service method, then asserts the mapped LemonGoods, LemonOrder,
 * LemonTheme or LemonCategory fields and the JSON the service sent, read back with request. Money
 * is in hundredths (2000 reads as 20), rates come back multiplied by 100, and coupon times arrive
 * in seconds but are stored in milliseconds. Every test builds a fresh service through service(),
 * whose default pid is what a request carries when the condition names none. Errors are checked by
 * priming errorResponse bodies and expecting a LemonException that carries the server's message.
 */
package com.cynoto.service;

import com.cynoto.service.api.DdkService;
import com.cynoto.service.base.exception.LemonException;
import com.cynoto.service.condition.DdkGoodsSearchCondition;
import com.cynoto.service.condition.DdkOderSearchCondition;
import com.cynoto.service.condition.UrlGenerateSearchCondition;
import com.cynoto.service.ienum.DdkSortTypeEnum;
import com.cynoto.service.ienum.LemonChannelType;
import com.cynoto.service.ienum.LemonOrderStatus;
import com.cynoto.service.ienum.LemonRealTImeType;
import com.cynoto.service.model.BaseConfigModel;
import com.cynoto.service.model.LemonCategory;
import com.cynoto.service.model.LemonGoods;
import com.cynoto.service.model.LemonOrder;
import com.cynoto.service.model.LemonTheme;
import com.cynoto.service.model.ddk.DdkUrlGenerateModel;
import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;

public class DdkServiceTest extends UnionTestBase {

    /** Coupon start and end in unix seconds, as PDD sends them. */
    private static final long S = 1700000000L, E = 1700086400L;
    /**
     * Coupon fields spliced into several goods replies: a minimum order of 2000 with 350 off, and
     * 40 of 100 left, so assertCoupon expects 60 taken.
     */
    private static final String COUPON = "'couponStartTime':" + S + ",'couponEndTime':" + E
            + ",'couponMinOrderAmount':2000,'couponDiscount':350,'couponTotalQuantity':100,'couponRemainQuantity':40";

    /**
     * Builds a new service on each call with key, secret and default pid 1_default; tests that
     * send no pid expect that value in the request.
     */
    private static DdkService service() {
        BaseConfigModel c = new BaseConfigModel();
        c.setAppKey("key");
        c.setAppSecret("secret");
        c.setDefaultPid("1_default");
        return new DdkService(c);
    }

    /** The plain PDD coupon above: 3.50 off from 20.00, 60 of 100 taken, times in millis. */
    private static void assertCoupon(LemonGoods g, long price) {
        // Each expected value is derived from COUPON: lastPrice is price minus the 350 discount
        // (2990 gives 2640), the minimum-order text divides 2000 and 350 by 100, the sold count is
        // total minus remaining, and the times are the seconds multiplied by 1000.
        assertTrue(g.isHasCoupon());
        assertEquals(Long.valueOf(price - 350), g.getLastPrice());
        assertEquals("满20减3.5", g.getCouponMinOrderDesc());
        assertEquals(Long.valueOf(60), g.getCouponSaleCount());
        assertEquals(Long.valueOf(S * 1000), g.getCouponStartTime());
        assertEquals(Long.valueOf(E * 1000), g.getCouponEndTime());
    }

    @Test
    public void goodsDetailsAndGallery() throws Exception {
        // The detail reply nests a one-element goodsDetails list; findGoodsDetails maps its first
        // entry, and the same primed reply also serves findGoodsGalleryUrls below.
        answer("pdd.ddk.goods.detail", "{'goodsDetailResponse':{'goodsDetails':[{'goodsId':7,'catId':3,'minGroupPrice':2990,"
                + "'promotionRate':150,'goodsGalleryUrls':['g1','g2']," + COUPON + "}]}}");
        DdkService s = service();
        LemonGoods g = s.findGoodsDetails(7L);
        assertCoupon(g, 2990);
        // promotionRate is scaled by 100 on mapping: 150 becomes 15000.
        assertEquals(Long.valueOf(15000), g.getPromotionRate());
        // The reply carries no link, so the goods link is built from the goods id alone.
        assertEquals("https://mobile.yangkeduo.com/goods.html?goods_id=7", g.getGoodsLink());
        // The single id is sent as a numeric goodsIdList array.
        assertTrue(request("pdd.ddk.goods.detail").contains("\"goodsIdList\":[7]"));
        assertEquals(Arrays.asList("g1", "g2"), s.findGoodsGalleryUrls(7L));
    }

    @Test
    public void goodsSearch() throws Exception {
        // Search results take their image from goodsImageUrl, and the gallery list is that one
        // URL, as asserted below.
        answer("pdd.ddk.goods.search", "{'goodsSearchResponse':{'goodsList':[{'goodsId':8,'minGroupPrice':1990,'promotionRate':200,"
                + "'goodsImageUrl':'a.jpg','hasCoupon':true,'hasMallCoupon':false," + COUPON + "}]}}");
        DdkGoodsSearchCondition c = new DdkGoodsSearchCondition();
        c.setKeyword("phone");
        c.setPageSize(20);
        c.setSortType(DdkSortTypeEnum.SORT_2);
        c.setPid("1_own");
        LemonGoods g = service().findGoodsList(c).get(0);
        assertCoupon(g, 1990);
        assertFalse(g.isHasMallCoupon());
        assertEquals(Long.valueOf(20000), g.getPromotionRate());
        assertEquals("a.jpg", g.getImgUrl());
        assertEquals(Arrays.asList("a.jpg"), g.getGalleryUrls());
        String req = request("pdd.ddk.goods.search");
        // Each condition field must appear in the request body: the sort enum SORT_2 goes out as
        // 2, and the caller's pid replaces the default.
        for (String part : new String[]{"\"keyword\":\"phone\"", "\"pageSize\":20", "\"sortType\":2", "\"pid\":\"1_own\""}) {
            assertTrue(part, req.contains(part));
        }
    }

    @Test
    public void createUrlWithWeAppInfo() throws Exception {
        answer("pdd.ddk.goods.promotion.url.generate", "{'goodsPromotionUrlGenerateResponse':{'goodsPromotionUrlList':"
                + "[{'url':'u','shortUrl':'su','mobileUrl':'mu','weAppInfo':{'appId':'wx1','pagePath':'pages/a'}}]}}");
        UrlGenerateSearchCondition c = new UrlGenerateSearchCondition();
        c.setGoodsId(7L);
        // With generateWeApp set, the request carries the flag and the reply's weAppInfo is mapped
        // into DdkWeAppInfoModel.
        c.setGenerateWeApp(true);
        DdkUrlGenerateModel m = service().createUrl(c);
        assertEquals("su", m.getShortUrl());
        assertEquals("mu", m.getMobileUrl());
        assertEquals("wx1", m.getWeAppInfo().getAppId());
        assertEquals("pages/a", m.getWeAppInfo().getPagePath());
        String req = request("pdd.ddk.goods.promotion.url.generate");
        // The condition has no pid, so the default 1_default goes out under the key pId.
        assertTrue(req.contains("\"pId\":\"1_default\"") && req.contains("\"generateWeApp\":true"));
    }

    @Test
    public void findThemes() throws Exception {
        answer("pdd.ddk.theme.list.get", "{'themeListGetResponse':{'themeList':[{'id':4,'name':'t','imageUrl':'i.png','goodsNum':12}]}}");
        // Arguments are page then pageSize; the reply's imageUrl lands in themeImg.
        LemonTheme t = service().findThemes(2, 30).get(0);
        assertEquals(Long.valueOf(4), t.getId());
        assertEquals("i.png", t.getThemeImg());
        assertEquals(Long.valueOf(12), t.getGoodsNum());
        assertTrue(request("pdd.ddk.theme.list.get").contains("\"page\":2,\"pageSize\":30"));
    }

    @Test
    public void findGoodsByThemeId() throws Exception {
        // The theme goods reply is read from goodsList under themeListGetResponse, and the image
        // comes from goodsThumbnailUrl.
        answer("pdd.ddk.theme.goods.search", "{'themeListGetResponse':{'goodsList':[{'goodsId':9,'minGroupPrice':1500,"
                + "'promotionRate':150,'goodsThumbnailUrl':'t.jpg','hasCoupon':true," + COUPON + "}]}}");
        LemonGoods g = service().findGoodsByThemeId(4L).get(0);
        assertCoupon(g, 1500);
        assertEquals(Long.valueOf(15000), g.getPromotionRate());
        assertEquals("t.jpg", g.getImgUrl());
        // themeId is sent as a number.
        assertTrue(request("pdd.ddk.theme.goods.search").contains("\"themeId\":4"));
    }

    @Test
    public void findOrderByTime() throws Exception {
        // One order with status 2; orderAmount 3000 becomes finalAmount and goodsQuantity becomes
        // quantity.
        answer("pdd.ddk.order.list.increment.get", "{'orderListGetResponse':{'orderList':[{'orderSn':'o1','goodsId':9,"
                + "'goodsQuantity':2,'orderAmount':3000,'orderStatus':2,'pId':'1_p','promotionRate':100,'promotionAmount':300}]}}");
        DdkOderSearchCondition c = new DdkOderSearchCondition();
        c.setStartUpdateTime(S);
        c.setEndUpdateTime(E);
        c.setPageSize(50);
        LemonOrder o = service().findOrderByTime(c).get(0);
        assertEquals("o1", o.getOrderId());
        assertEquals(Long.valueOf(2), o.getQuantity());
        assertEquals(Long.valueOf(3000), o.getFinalAmount());
        assertEquals("1_p", o.getPid());
        // Status 2 maps to STATUS_5, the same pairing that orderStatusMapping lists.
        assertEquals(LemonOrderStatus.STATUS_5, o.getOrderStatus());
        String req = request("pdd.ddk.order.list.increment.get");
        assertTrue(req.contains("\"endUpdateTime\":" + E) && req.contains("\"startUpdateTime\":" + S));
        // returnCount is sent as false and sits right after pageSize, which this exact-substring
        // check relies on.
        assertTrue(req.contains("\"pageSize\":50,\"returnCount\":false"));
    }

    @Test
    public void createPid() throws Exception {
        answer("pdd.ddk.goods.pid.generate", "{'pIdGenerateResponse':{'pIdList':[{'pId':'1_234'}]}}");
        // createPid asks for exactly one pid named after the argument and returns the first pId of
        // the reply.
        assertEquals("1_234", service().createPid("shop"));
        assertTrue(request("pdd.ddk.goods.pid.generate").contains("\"number\":1,\"pIdNameList\":[\"shop\"]"));
    }

    @Test
    public void findCategoryList() throws Exception {
        answer("pdd.goods.cats.get", "{'goodsCatsGetResponse':{'goodsCatsList':[{'catId':15,'catName':'food','level':2,'parentCatId':1}]}}");
        LemonCategory cat = service().findCategoryList(1L).get(0);
        // catId, level and parentCatId map to id, grade and parentId; the argument is sent as
        // parentCatId.
        assertEquals(15L, cat.getId());
        assertEquals(Integer.valueOf(2), cat.getGrade());
        assertEquals(Long.valueOf(1), cat.getParentId());
        assertTrue(request("pdd.goods.cats.get").contains("\"parentCatId\":1"));
    }

    @Test
    public void findRecommendGoodsList() throws Exception {
        // Recommend replies carry categoryId as a string and goodsGalleryUrls as one
        // comma-separated string; they are converted to 15 and to the list a, b.
        answer("pdd.ddk.goods.recommend.get", "{'goodsBasicDetailResponse':{'list':[{'goodsId':5,'categoryId':'15','minGroupPrice':990,"
                + "'promotionRate':300,'goodsGalleryUrls':'a,b','hasCoupon':true,'couponId':88," + COUPON + "}]}}");
        LemonGoods g = service().findRecommendGoodsList(20, 10, LemonChannelType.CT_2).get(0);
        assertCoupon(g, 990);
        assertEquals(Long.valueOf(15), g.getCategoryId());
        assertEquals(Arrays.asList("a", "b"), g.getGalleryUrls());
        // The numeric couponId 88 is kept as the string 88.
        assertEquals("88", g.getCouponId());
        assertEquals(Long.valueOf(30000), g.getPromotionRate());
        // Arguments are offset, limit and channel type: offset 20 and limit 10 go out unchanged,
        // while CT_2 goes out as channelType 1.
        assertTrue(request("pdd.ddk.goods.recommend.get").contains("\"channelType\":1,\"limit\":10,\"offset\":20"));
    }

    @Test
    public void findRealTimeGoodsList() throws Exception {
        answer("pdd.ddk.top.goods.list.query", "{'topGoodsListGetResponse':{'total':1,'list':[{'goodsId':6,'minGroupPrice':2550,"
                + "'promotionRate':120," + COUPON + "}]}}");
        LemonGoods g = service().findRealTimeGoodsList(0, 20, LemonRealTImeType.CT_2).get(0);
        assertCoupon(g, 2550);
        assertEquals(Long.valueOf(12000), g.getPromotionRate());
        // LemonRealTImeType.CT_2 goes out as sortType 2.
        assertTrue(request("pdd.ddk.top.goods.list.query").contains("\"sortType\":2"));
    }

    @Test
    public void createDpwd() throws Exception {
        answer("pdd.ddk.phrase.generate", "{'ddkPhraseGenerateResponse':{'promotionPhraseList':[{'phrase':'₤abc₤'}]}}");
        // The goods id string 7 is sent as a number inside goodsIdList, next to the pid, and the
        // phrase is returned unchanged.
        assertEquals("₤abc₤", service().createDpwd("1_p", "7"));
        assertTrue(request("pdd.ddk.phrase.generate").contains("\"goodsIdList\":[7],\"pId\":\"1_p\""));
    }

    @Test
    public void servicesKeepTheirOwnConfig() throws Exception {
        answer("pdd.ddk.goods.search", "{'goodsSearchResponse':{'goodsList':[]}}");
        DdkService first = service();
        BaseConfigModel c = new BaseConfigModel();
        c.setAppKey("other");
        c.setDefaultPid("2_other");
        // A second service with another key and pid is built and dropped; the first must still
        // sign with app_key=key and send 1_default, which would fail if configuration were held in
        // shared static state.
        new DdkService(c);
        first.findGoodsList(new DdkGoodsSearchCondition());
        String req = request("pdd.ddk.goods.search");
        assertTrue(req, req.contains("app_key=key\n") && req.contains("\"pid\":\"1_default\""));
    }

    @Test
    public void nullSearchCondition() throws Exception {
        DdkService s = service();
        // A null condition is refused with a LemonException that carries the missing-input
        // message.
        assertEquals("缺少输入参数", assertThrows(LemonException.class, () -> s.findGoodsList(null)).getMessage());
        assertEquals("缺少输入参数", assertThrows(LemonException.class, () -> s.findOrderByTime(null)).getMessage());
    }

    @Test
    public void searchRaisesPageSizeAndUsesDefaultPid() throws Exception {
        answer("pdd.ddk.goods.search", "{'goodsSearchResponse':{'goodsList':[]}}");
        DdkGoodsSearchCondition c = new DdkGoodsSearchCondition();
        c.setPageSize(5);
        assertTrue(service().findGoodsList(c).isEmpty());
        // A page size below 10 is raised to 10 and written back into the caller's condition
        // object, so the same condition now reads 10.
        assertEquals(Integer.valueOf(10), c.getPageSize());
        String req = request("pdd.ddk.goods.search");
        assertTrue(req.contains("\"pageSize\":10") && req.contains("\"pid\":\"1_default\""));
    }

    @Test
    public void mallCouponAgainstPlainCoupon() throws Exception {
        // 75% of 25.50 leaves 19.12: the mall coupon is worth 638; it wins over 300 but not over 700
        String mall = "'hasMallCoupon':true,'mallCouponDiscountPct':75,'mallCouponStartTime':" + (S + 60)
                + ",'mallCouponEndTime':" + (E + 60) + ",'mallCouponTotalQuantity':30,'mallCouponRemainQuantity':10";
        // plain ends at couponDiscount so that each goods item appends its own discount, 300 for
        // the first and 700 for the second; the minimum order is 1000.
        String plain = "'goodsThumbnailUrl':'i','minGroupPrice':2550,'hasCoupon':true,'couponStartTime':" + S + ",'couponEndTime':" + E
                + ",'couponMinOrderAmount':1000,'couponTotalQuantity':100,'couponRemainQuantity':40,'couponDiscount':";
        // Three items in order: plain 300 plus the mall coupon, plain 700 plus the mall coupon,
        // and one with no coupon at all.
        answer("pdd.ddk.goods.search", "{'goodsSearchResponse':{'goodsList':[{'goodsId':1,'promotionRate':1," + plain + "300," + mall
                + "},{'goodsId':2,'promotionRate':1," + plain + "700," + mall
                + "},{'goodsId':3,'promotionRate':1,'goodsImageUrl':'i','minGroupPrice':2550,'hasCoupon':false,'hasMallCoupon':false,'couponDiscount':0}]}}");
        List<LemonGoods> list = service().findGoodsList(new DdkGoodsSearchCondition());
        assertEquals(3, list.size());
        LemonGoods m = list.get(0);
        assertTrue(m.isHasCoupon() && m.isHasMallCoupon());
        // Mall value: 2550 times 75 percent is 1912.5, kept as 1912, so the coupon is worth 2550 -
        // 1912 = 638, which beats the plain 300.
        assertEquals(Long.valueOf(638), m.getCouponMoney());
        assertEquals(Long.valueOf(1912), m.getLastPrice());
        // With the mall coupon chosen, the counts and times come from the mall fields: 30 - 10 =
        // 20 taken, and start and end shifted by 60 seconds.
        assertEquals(Long.valueOf(20), m.getCouponSaleCount());
        assertEquals(Long.valueOf((S + 60) * 1000), m.getCouponStartTime());
        assertEquals(Long.valueOf((E + 60) * 1000), m.getCouponEndTime());
        LemonGoods p = list.get(1);
        assertTrue(p.isHasCoupon() && !p.isHasMallCoupon());
        // Here the plain 700 beats the mall 638, so lastPrice is 2550 - 700 = 1850 and the
        // description is built from the plain minimum of 10 with 7 off.
        assertEquals(Long.valueOf(1850), p.getLastPrice());
        assertEquals("满10减7", p.getCouponMinOrderDesc());
        assertEquals(Long.valueOf(S * 1000), p.getCouponStartTime());
        LemonGoods n = list.get(2);
        assertFalse(n.isHasCoupon());
        // Without any coupon, lastPrice equals minGroupPrice.
        assertEquals(Long.valueOf(2550), n.getLastPrice());
    }

    @Test
    public void orderStatusMapping() throws Exception {
        // Pairs by position with lemon, so both arrays must stay the same length; several PDD
        // codes share one status, for example 5 and 8.
        int[] pdd = {-1, 0, 1, 2, 3, 4, 5, 8, 10};
        LemonOrderStatus[] lemon = {LemonOrderStatus.STATUS_0, LemonOrderStatus.STATUS_1, LemonOrderStatus.STATUS_1,
                LemonOrderStatus.STATUS_5, LemonOrderStatus.STATUS_5, LemonOrderStatus.STATUS_3,
                LemonOrderStatus.STATUS_4, LemonOrderStatus.STATUS_4, LemonOrderStatus.STATUS_0};
        StringBuilder orders = new StringBuilder();
        for (int st : pdd) {
            // Builds one minimal order per code, with orderSn o plus the code, and joins them with
            // commas into the reply list.
            orders.append(orders.length() == 0 ? "" : ",").append("{'orderSn':'o").append(st).append("','orderStatus':").append(st).append('}');
        }
        answer("pdd.ddk.order.list.increment.get", "{'orderListGetResponse':{'orderList':[" + orders + "]}}");
        List<LemonOrder> list = service().findOrderByTime(new DdkOderSearchCondition());
        // The size check first makes sure no order was dropped during mapping, so the loop can
        // compare each index.
        assertEquals(pdd.length, list.size());
        for (int i = 0; i < pdd.length; i++) {
            assertEquals("PDD status " + pdd[i], lemon[i], list.get(i).getOrderStatus());
        }
    }

    @Test
    public void errorResponse() throws Exception {
        String err = "{'errorResponse':{'errorCode':50001,'errorMsg':'bad pid'}}";
        // Every listed API gets the same error body, so each call below must raise a
        // LemonException whose message is errorMsg.
        for (String api : new String[]{"pdd.ddk.theme.list.get", "pdd.ddk.phrase.generate", "pdd.ddk.goods.promotion.url.generate",
                "pdd.ddk.order.list.increment.get", "pdd.ddk.goods.detail", "pdd.ddk.goods.search", "pdd.ddk.top.goods.list.query", "pdd.ddk.goods.pid.generate"}) {
            answer(api, err);
        }
        DdkService s = service();
        assertEquals("bad pid", assertThrows(LemonException.class, () -> s.findThemes(1, 10)).getMessage());
        assertEquals("bad pid", assertThrows(LemonException.class, () -> s.createDpwd("1_p", "7")).getMessage());
        assertEquals("bad pid", assertThrows(LemonException.class, () -> s.createUrl(new UrlGenerateSearchCondition())).getMessage());
        assertEquals("bad pid", assertThrows(LemonException.class, () -> s.findOrderByTime(new DdkOderSearchCondition())).getMessage());
        assertEquals("bad pid", assertThrows(LemonException.class, () -> s.findGoodsDetails(7L)).getMessage());
        assertEquals("bad pid", assertThrows(LemonException.class, () -> s.findGoodsList(new DdkGoodsSearchCondition())).getMessage());
        assertEquals("bad pid", assertThrows(LemonException.class, () -> s.createPid("shop")).getMessage());
        // here it fails on the missing data: nothing to show
        assertNull(s.findRealTimeGoodsList(0, 10, LemonRealTImeType.CT_1));
        // an item that can't be mapped fails the search rather than cutting the list short
        answer("pdd.ddk.goods.search", "{'goodsSearchResponse':{'goodsList':[{'goodsId':1,'minGroupPrice':100,'promotionRate':1,"
                + "'goodsImageUrl':'i','hasCoupon':false,'hasMallCoupon':false},{'goodsId':2,'hasCoupon':false,'hasMallCoupon':false}]}}");
        assertThrows(LemonException.class, () -> s.findGoodsList(new DdkGoodsSearchCondition()));
    }
}
