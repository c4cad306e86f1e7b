/*
 * Tests TbkServiceImpl against the local HTTP server started by UnionTestBase. Most tests write
 * the JSON answer for an API name with answer(), call the service, check the mapped model, and
 * then read back what the service sent with request() or body(). Answer files stay in the shared
 * temp folder across tests, so a test that needs a missing answer deletes the file first. Amounts
 * are expected as integers in hundredths (59.90 gives 5990), and times as epoch milliseconds.
 */
package com.cynoto.service;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cynoto.service.api.tbkimpl.TbkServiceImpl;
import com.cynoto.service.base.exception.LemonException;
import com.cynoto.service.condition.TbkGoodsSearchCondition;
import com.cynoto.service.condition.TbkOrderSearchCondition;
import com.cynoto.service.ienum.LemonCategoryType;
import com.cynoto.service.ienum.LemonOrderStatus;
import com.cynoto.service.model.*;
import org.junit.Test;

import java.nio.file.Files;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import static com.cynoto.service.ienum.LemonOrderStatus.*;
import static com.cynoto.service.ienum.LemonSourceType.*;
import static org.junit.Assert.*;

public class TbkServiceImplTest extends UnionTestBase {

    /**
     * API method names that the server uses to file each answer and request; the service's calls
     * must carry exactly these names.
     */
    private static final String ORDER = "taobao.tbk.order.get", COUPON = "taobao.tbk.coupon.get", INFO = "taobao.tbk.item.info.get",
            MATERIAL = "taobao.tbk.dg.material.optional", TPWD = "taobao.tbk.tpwd.create", INVITE = "taobao.tbk.sc.invitecode.get";

    /**
     * Builds a fresh service on every call. The app key "ak" is checked in query strings and
     * member id "123" in the built pid.
     */
    private static TbkServiceImpl tbk() {
        TbkConfig c = new TbkConfig();
        c.setAppKey("ak");
        c.setAppSecret("as");
        c.setTbMemberId("123");
        return new TbkServiceImpl(c);
    }

    /** The JSON body the stand-in saved for API {@code name}. */
    private static JSONObject body(String name) throws Exception {
        // The request file holds the decoded query string, one newline, then the body, so
        // everything after the first '\n' is the JSON body.
        String r = request(name);
        return JSON.parseObject(r.substring(r.indexOf('\n') + 1));
    }

    private static long ms(String t) {
        // Strings longer than 10 characters are "yyyy-MM-dd HH:mm:ss", turned into ISO form by
        // swapping the space for 'T'. A 10-character date means local midnight, so "2024-05-01"
        // gives the start of that day in the system default zone.
        LocalDateTime d = t.length() > 10 ? LocalDateTime.parse(t.replace(' ', 'T')) : LocalDate.parse(t).atStartOfDay();
        return d.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    private static void is(long expected, Long actual) {
        // Unboxing makes a null actual fail with NullPointerException instead of passing a Long
        // where assertEquals(long, long) is wanted.
        assertEquals(expected, (long) actual);
    }

    private static TbkOrderSearchCondition orders() {
        TbkOrderSearchCondition c = new TbkOrderSearchCondition();
        // The start time is given as text but is expected to go out as epoch milliseconds (see the
        // startTime check in findOrderByTime2MapsSettledOrder).
        c.setStartTime("2024-05-01 10:00:00");
        return c;
    }

    @Test
    public void findGoodsListMapsMaterial() throws Exception {
        // Worked values: 59.90 gives 5990; coupon 10 gives 1000, so the last price is 5990 - 1000
        // = 4990. Sold coupons are total minus remaining, 500 - 120 = 380, and commissionRate
        // "1550" becomes 15500. The tmall item URL goes with source TM here, and taobao URLs go
        // with TB elsewhere.
        answer(MATERIAL, "{'resultList':[{'numIid':11,'zkFinalPrice':'59.90','couponInfo':'满59元减10元','couponStartTime':'2024-05-01','couponEndTime':'2024-05-31','couponTotalCount':500,'couponRemainCount':120,'couponAmount':'10','commissionRate':'1550','itemUrl':'https://detail.tmall.com/item.htm?id=11','pictUrl':'https://img/p.jpg','sellerId':77}]}");
        TbkGoodsSearchCondition c = new TbkGoodsSearchCondition();
        c.setAdzoneId(9L);
        c.setKeyword("cup");
        c.setPage(2L);
        List<LemonGoods> list = tbk().findGoodsList(c);
        assertEquals(1, list.size());
        LemonGoods g = list.get(0);
        // The gallery falls back to the single pictUrl because this item has no smallImages.
        is(5990, g.getGoodsPrice());
        is(1000, g.getCouponMoney());
        is(4990, g.getLastPrice());
        is(380, g.getCouponSaleCount());
        is(15500, g.getPromotionRate());
        is(ms("2024-05-01"), g.getCouponStartTime());
        assertEquals(Collections.singletonList("https://img/p.jpg"), g.getGalleryUrls());
        assertEquals(TM, g.getSourceType());
        JSONObject b = body(MATERIAL);
        assertEquals("cup", b.getString("q"));
        // The condition sets neither sort nor category, so these are the defaults the service must
        // fill in.
        assertEquals("tk_rate_des", b.getString("sort"));
        assertEquals("-1", b.getString("cat"));
        is(2, b.getLong("pageNo"));
        is(9, b.getLong("adzoneId"));
    }

    @Test
    public void getCouponIdByMeAndByActivityId() throws Exception {
        // The same answer file serves both getCouponId calls below; only the request sent differs.
        answer(COUPON, "{'data':{'couponActivityId':'act1','couponAmount':'5','couponStartFee':'30','couponTotalCount':100,'couponRemainCount':40}}");
        // A 40-character argument is expected to be sent as "me", while the short "act1" below
        // goes as activityId with no "me" field at all.
        String me = String.join("", Collections.nCopies(40, "m"));
        assertEquals("act1", tbk().getCouponId(me).getCouponActivityId());
        assertEquals(me, body(COUPON).getString("me"));
        assertEquals("5", tbk().getCouponId("act1").getCouponAmount());
        assertEquals("act1", body(COUPON).getString("activityId"));
        assertNull(body(COUPON).get("me"));
    }

    @Test
    public void findGoodsCategoryTitleList() throws Exception {
        // The ids go out as one comma-joined string. Each result maps catName to rootName and
        // catLeafName to name; the second item is checked so that order is kept.
        answer(INFO, "{'results':[{'numIid':1,'title':'裙子','catName':'女装','catLeafName':'连衣裙'},{'numIid':2,'title':'跑鞋','catName':'鞋品','catLeafName':'女鞋'}]}");
        List<LemonCategoryTitle> l = tbk().findGoodsCategoryTitleList("1,2");
        assertEquals(2, l.size());
        LemonCategoryTitle t = l.get(1);
        is(2, t.getGoodsId());
        assertEquals("鞋品", t.getRootName());
        assertEquals("女鞋", t.getName());
        assertEquals("1,2", body(INFO).getString("numIids"));
    }

    @Test
    public void findGoodsDetailsWithCoupon() throws Exception {
        // Item info and coupon answers are combined: 99.00 gives 9900 and coupon 20 gives 2000, so
        // the last price is 7900. Sold coupons are 100 - 30 = 70, the minimum-order text is built
        // from couponStartFee 99 and amount 20, and smallImages replace pictUrl in the gallery.
        answer(INFO, "{'results':[{'numIid':7,'catName':'女装','catLeafName':'连衣裙','zkFinalPrice':'99.00','itemUrl':'https://item.taobao.com/item.htm?id=7','pictUrl':'p','smallImages':['s1','s2'],'sellerId':3}]}");
        answer(COUPON, "{'data':{'couponActivityId':'act7','couponAmount':'20','couponStartFee':'99','couponStartTime':'2024-06-01 00:00:00','couponEndTime':'2024-06-30 23:59:59','couponTotalCount':100,'couponRemainCount':30}}");
        LemonGoods g = tbk().findGoodsDetails(7L, "act7");
        // The root category name 女装 is expected to map to CAT_1.
        is(LemonCategoryType.CAT_1.getCode().longValue(), g.getCategoryId());
        assertEquals("女装", g.getCategoryName());
        is(9900, g.getGoodsPrice());
        is(2000, g.getCouponMoney());
        is(7900, g.getLastPrice());
        is(70, g.getCouponSaleCount());
        assertEquals("满99元减20元", g.getCouponMinOrderDesc());
        is(ms("2024-06-01 00:00:00"), g.getCouponStartTime());
        is(ms("2024-06-30 23:59:59"), g.getCouponEndTime());
        assertEquals("act7", g.getCouponId());
        assertTrue(g.isHasCoupon());
        assertEquals(TB, g.getSourceType());
        assertEquals(Arrays.asList("s1", "s2"), g.getGalleryUrls());
        is(7, body(COUPON).getLong("itemId"));
        assertEquals("act7", body(COUPON).getString("activityId"));
        // When the coupon answer carries an errorCode, the goods is still returned, but without a
        // coupon, with the last price equal to the price and a promotion rate of 0.
        answer(COUPON, "{'errorCode':'15','msg':'coupon expired'}");
        g = tbk().findGoodsDetails(7L, "act7");
        assertFalse(g.isHasCoupon());
        is(9900, g.getLastPrice());
        is(0, g.getPromotionRate());
    }

    @Test
    public void findGoodsDetailsWithoutCouponMapsLeafCategory() throws Exception {
        // With no catName, the leaf name 运动鞋 is expected to give CAT_13 (户外运动). The one-decimal
        // price "35.5" gives 3550, and a null activity id leaves the goods without a coupon.
        answer(INFO, "{'results':[{'numIid':8,'catLeafName':'运动鞋','zkFinalPrice':'35.5','itemUrl':'https://detail.tmall.com/item.htm?id=8','pictUrl':'p8','sellerId':4}]}");
        LemonGoods g = tbk().findGoodsDetails(8L, null);
        is(LemonCategoryType.CAT_13.getCode().longValue(), g.getCategoryId());
        assertEquals("户外运动", g.getCategoryName());
        is(3550, g.getGoodsPrice());
        is(3550, g.getLastPrice());
        is(0, g.getCouponMoney());
        assertFalse(g.isHasCoupon());
        assertEquals(TM, g.getSourceType());
        assertEquals(Collections.singletonList("p8"), g.getGalleryUrls());
    }

    @Test
    public void findGoodsByThemeId() throws Exception {
        // The first item has no couponAmount, so the coupon money 2000 has to come from the
        // couponInfo text. The coupon id "abc123" is the e parameter of couponClickUrl, and tkRate
        // "2050.00" gives 20500. The second item, with no coupon fields, gets its last price
        // straight from zkFinalPriceWap, 9.9 giving 990.
        answer("taobao.tbk.uatm.favorites.item.get", "{'results':[{'numIid':1,'zkFinalPriceWap':'100.00','couponInfo':'满100元减20元','couponTotalCount':50,'couponRemainCount':10,'couponClickUrl':'https://uland.taobao.com/coupon/edetail?e=abc123&pid=mm_1','tkRate':'2050.00','itemUrl':'https://detail.tmall.com/item.htm?id=1','pictUrl':'p','sellerId':5},{'numIid':2,'zkFinalPriceWap':'9.9','tkRate':'500.00','itemUrl':'https://item.taobao.com/item.htm?id=2','pictUrl':'q','sellerId':6}]}");
        // Arguments are favorites id 77, adzone 9, page 1 and size 20; the id and page size are
        // checked in the request body.
        List<LemonGoods> l = tbk().findGoodsByThemeId(77L, 9L, 1, 20);
        LemonGoods a = l.get(0), b = l.get(1);
        is(10000, a.getGoodsPrice());
        is(2000, a.getCouponMoney());
        is(8000, a.getLastPrice());
        is(40, a.getCouponSaleCount());
        assertEquals("abc123", a.getCouponId());
        is(20500, a.getPromotionRate());
        assertTrue(a.isHasCoupon());
        assertEquals(TM, a.getSourceType());
        assertFalse(b.isHasCoupon());
        is(990, b.getLastPrice());
        is(5000, b.getPromotionRate());
        assertEquals(TB, b.getSourceType());
        JSONObject q = body("taobao.tbk.uatm.favorites.item.get");
        is(77, q.getLong("favoritesId"));
        is(20, q.getLong("pageSize"));
    }

    @Test
    public void findThemes() throws Exception {
        // favoritesId and favoritesTitle map to the theme's id and name.
        answer("taobao.tbk.uatm.favorites.get", "{'results':[{'favoritesId':1,'favoritesTitle':'夏季'},{'favoritesId':2,'favoritesTitle':'数码'}]}");
        List<LemonTheme> l = tbk().findThemes(1, 20);
        assertEquals(2, l.size());
        is(2, l.get(1).getId());
        assertEquals("数码", l.get(1).getName());
    }

    @Test
    public void createTpwd() throws Exception {
        // The password is expected back exactly as data.model holds it.
        answer(TPWD, "{'data':{'model':'￥AbC123￥'}}");
        assertEquals("￥AbC123￥", tbk().createTpwd("好物", "https://s.click.taobao.com/x"));
        assertEquals("好物", body(TPWD).getString("text"));
    }

    @Test
    public void sessionKeyCreateAndRefresh() throws Exception {
        // tokenResult is JSON nested inside a JSON string. In source, \\' becomes \' and then
        // answer() turns it into \", a quote escaped inside the outer string. The refresh answer
        // leaves out refresh_token_valid_time.
        answer("taobao.top.auth.token.create", "{'tokenResult':'{\\'taobao_user_nick\\':\\'nick\\',\\'taobao_user_id\\':42,\\'access_token\\':\\'at1\\',\\'refresh_token\\':\\'rt1\\',\\'expire_time\\':1700000000000,\\'refresh_token_valid_time\\':1700000900000}'}");
        answer("taobao.top.auth.token.refresh", "{'tokenResult':'{\\'taobao_user_nick\\':\\'nick\\',\\'taobao_user_id\\':42,\\'access_token\\':\\'at2\\',\\'refresh_token\\':\\'rt2\\',\\'expire_time\\':1800000000000}'}");
        LemonTokenResult t = tbk().getSessionKey("code1");
        assertEquals("nick", t.getTbUserNick());
        is(42, t.getTbUserId());
        assertEquals("at1", t.getAccessToken());
        assertEquals("rt1", t.getRefreshToken());
        is(1700000000000L, t.getExpireTime());
        is(1700000900000L, t.getRefreshTokenValidTime());
        assertEquals("code1", body("taobao.top.auth.token.create").getString("code"));
        t = tbk().getRefreshSessionKey("rt1");
        assertEquals("at2", t.getAccessToken());
        assertEquals("rt2", t.getRefreshToken());
        is(1800000000000L, t.getExpireTime());
        assertEquals("rt1", body("taobao.top.auth.token.refresh").getString("refreshToken"));
    }

    @Test
    public void getInviteCode() throws Exception {
        answer(INVITE, "{'data':{'inviterCode':'INV9'}}");
        assertEquals("INV9", tbk().getInviteCode("sk1"));
        // The session key goes in the query right after method and app_key. The '\n' proves that
        // no further query parameters follow.
        assertTrue(request(INVITE).startsWith("method=taobao.tbk.sc.invitecode.get&app_key=ak&session=sk1\n"));
        assertEquals("common", body(INVITE).getString("relationApp"));
    }

    @Test
    public void saveTkPublisherSavedAndRefused() throws Exception {
        String name = "taobao.tbk.sc.publisher.info.save";
        answer(name, "{'data':{'accountName':'acc','desc':'绑定成功','relationId':555,'specialId':666}}");
        LemonPublisherInfo p = tbk().saveTkPublisher("INV9", "sk1");
        assertEquals("acc", p.getAccountName());
        is(555, p.getRelationId());
        is(666, p.getSpecialId());
        assertTrue(request(name).contains("&session=sk1\n"));
        assertEquals("INV9", body(name).getString("inviterCode"));
        // A refusal with subCode still yields a result: both ids are -1, and desc carries the
        // whole answer text exactly as answer() wrote it, single quotes swapped for double.
        String refused = "{'errorCode':'15','msg':'Remote service error','subCode':'isv.relation-exists','subMsg':'已绑定'}";
        answer(name, refused);
        p = tbk().saveTkPublisher("INV9", "sk1");
        is(-1, p.getRelationId());
        is(-1, p.getSpecialId());
        assertEquals(refused.replace('\'', '"'), p.getDesc());
    }

    @Test
    public void findOrderByTime2MapsSettledOrder() throws Exception {
        long created = ms("2024-05-01 10:05:00"), earned = ms("2024-05-20 08:00:00");
        // Expected mapping: price 29.90 gives 2990 and alipayTotalPrice 59.80 gives finalAmount
        // 5980. pubSharePreFee 4.50 gives promotionAmount 450, totalCommissionFee 6.00 gives 600,
        // and tkStatus 3 gives STATUS_2.
        answer(ORDER, "{'results':[{'tradeId':900,'price':'29.90','totalCommissionRate':'0.30','commission':'5.00','alipayTotalPrice':'59.80','pubSharePreFee':'4.50','totalCommissionFee':'6.00','tkStatus':3,'createTime':" + created + ",'earningTime':" + earned + ",'siteId':4567890,'adzoneId':98765432}]}");
        TbkServiceImpl t = tbk();
        TbkConfig other = new TbkConfig();
        other.setAppKey("other");
        other.setTbMemberId("999");
        // A second service with other settings is built after t. The app_key check below then
        // proves that t still sends its own key "ak".
        new TbkServiceImpl(other);
        TbkOrderSearchCondition c = orders();
        c.setPageNo(2L);
        c.setPageSize(50L);
        LemonOrder o = t.findOrderByTime2(c).get(0);
        assertTrue(request(ORDER).startsWith("method=" + ORDER + "&app_key=ak\n"));
        assertEquals("900", o.getOrderId());
        is(2990, o.getGoodsPrice());
        is(5980, o.getFinalAmount());
        is(450, o.getPromotionAmount());
        is(600, o.getTotalCommissionFee());
        assertEquals(STATUS_2, o.getOrderStatus());
        is(created, o.getOrderCreateAt());
        is(earned, o.getSettlementAt());
        // The pid is built as mm_<member id>_<siteId>_<adzoneId>, here 123, 4567890 and 98765432.
        assertEquals("mm_123_4567890_98765432", o.getPid());
        JSONObject b = body(ORDER);
        is(ms("2024-05-01 10:00:00"), b.getLong("startTime"));
        is(1200, b.getLong("span"));
        is(2, b.getLong("orderScene"));
        assertEquals("create_time", b.getString("orderQueryType"));
        // A condition without an order status must send no tkStatus at all.
        assertNull(b.get("tkStatus"));
        is(2, b.getLong("pageNo"));
        is(50, b.getLong("pageSize"));
        // a settled order without its earning time fails the call rather than going missing
        answer(ORDER, "{'results':[{'tradeId':901,'price':'1','alipayTotalPrice':'1','pubSharePreFee':'1','tkStatus':3,'createTime':0}]}");
        assertThrows(LemonException.class, () -> t.findOrderByTime2(orders()));
    }

    @Test
    public void orderStatusMapsBothWays() throws Exception {
        answer(ORDER, "{'results':[]}");
        // Expected tkStatus sent for each status, indexed by that status's code, so every code
        // must lie in 0..5.
        long[] sent = {13, 12, 3, 13, 14, 14};
        TbkOrderSearchCondition c = orders();
        for (LemonOrderStatus s : LemonOrderStatus.values()) {
            c.setOrderStatus(s);
            tbk().findOrderByTime2(c);
            // The status name serves as the failure message, which identifies which status sent
            // the wrong value.
            assertEquals(s.name(), sent[s.getCode()], (long) body(ORDER).getLong("tkStatus"));
        }
        String o = "{'tradeId':1,'price':'1','alipayTotalPrice':'1','pubSharePreFee':'1','createTime':0,'earningTime':0,'tkStatus':";
        answer(ORDER, "{'results':[" + o + "12}," + o + "13}," + o + "14}," + o + "3}," + o + "1}]}");
        List<?> read = tbk().findOrderByTime2(orders()).stream().map(LemonOrder::getOrderStatus).collect(Collectors.toList());
        // The read direction checked here: 12 gives STATUS_1, 13 gives STATUS_3, 14 gives
        // STATUS_4, 3 gives STATUS_2, and the unlisted 1 gives STATUS_0.
        assertEquals(Arrays.asList(STATUS_1, STATUS_3, STATUS_4, STATUS_2, STATUS_0), read);
    }

    @Test
    public void failedCallBecomesLemonException() throws Exception {
        // Removing answers that earlier tests may have left in the shared folder makes the server
        // reply 404. StubHttp.post then throws "HTTP 404 from <url>" without the query string, and
        // the service is expected to wrap that in a LemonException.
        Files.deleteIfExists(DIR.resolve(TPWD + ".json"));
        Files.deleteIfExists(DIR.resolve(COUPON + ".json"));
        try {
            tbk().createTpwd("t", "u");
            fail();
        } catch (LemonException e) {
            assertTrue(e.getMessage(), e.getMessage().startsWith("code:HTTP,msg:HTTP 404 from http://127.0.0.1:"));
        }
        try {
            tbk().getCouponId("act1");
            fail();
        } catch (LemonException e) {
            // Unlike createTpwd, getCouponId is expected to put its own method name in front of
            // the message.
            assertTrue(e.getMessage(), e.getMessage().startsWith("getCouponId code:HTTP,msg:HTTP 404 from "));
        }
    }

    @Test
    public void errorCodeAnswerIsNotSuccess() throws Exception {
        // An errorCode answer on HTTP 200 is expected to give each method's empty result (an empty
        // list, null or "") rather than an exception, unlike the HTTP failure above.
        String err = "{'errorCode':'7','msg':'App Call Limited'}";
        answer(MATERIAL, err);
        assertTrue(tbk().findGoodsList(new TbkGoodsSearchCondition()).isEmpty());
        answer(COUPON, err);
        assertNull(tbk().getCouponId("act1"));
        answer(INVITE, err);
        assertEquals("", tbk().getInviteCode("sk1"));
        answer("taobao.top.auth.token.create", err);
        assertNull(tbk().getSessionKey("code1"));
    }
}
