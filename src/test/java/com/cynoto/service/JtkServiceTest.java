/*
 * Tests JtkService against canned JD union replies. Each request is a first line with method,
 * app_key and access_token followed by a JSON body, which sent() returns with single quotes so
 * that expected bodies can be written inline. Each test primes a reply for one API method, calls
 * the service, then compares the mapped result and the exact body, whose keys come out in
 * alphabetical order. A reply code other than 200 makes each of the nine methods return null, and
 * a category call with no saved reply does too. service() fills every ApiConfigModel field so each
 * value can be traced into a request.
 */
package com.cynoto.service;

import com.alibaba.fastjson.JSON;
import com.cynoto.service.api.JtkService;
import com.cynoto.service.condition.JtkGoodsSearchCondition;
import com.cynoto.service.ienum.OrderTimeType;
import com.cynoto.service.ienum.SiteType;
import com.cynoto.service.ienum.UnionType;
import com.cynoto.service.model.LemonCategory;
import com.cynoto.service.model.LemonOrder;
import com.cynoto.service.model.PidModel;
import com.cynoto.service.model.jtk.ApiConfigModel;
import com.cynoto.service.model.jtk.JtkApiResult;
import com.cynoto.service.model.jtk.JtkCouponList;
import com.cynoto.service.model.jtk.JtkGoods;
import com.cynoto.service.model.jtk.goods.JtkGoodsDetails;
import org.junit.Test;

import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class JtkServiceTest extends UnionTestBase {

    /**
     * API method names; each one is also the key that answer and request use.
     */
    private static final String CAT = "jd.union.open.category.goods.get", DETAIL = "jd.union.open.goods.promotiongoodsinfo.query",
            GOODS = "jd.union.open.goods.query", CREATE = "jd.union.open.position.create", PID = "jd.union.open.user.pid.get",
            POSITIONS = "jd.union.open.position.query", COMMON = "jd.union.open.promotion.common.get",
            COUPON = "jd.union.open.promotion.byunionid.get", ORDERS = "jd.union.open.order.query";

    /**
     * Each field gets a distinct value so tests can tell which config value went where: siteId 9,
     * unionId 100 and childUnionId 200 all show up in expected bodies.
     */
    private static JtkService service() {
        ApiConfigModel c = new ApiConfigModel();
        c.setAppKey("key");
        c.setAppSecret("secret");
        c.setAccessToken("token");
        c.setSiteId("9");
        c.setAuthKey("auth");
        c.setUnionId("100");
        c.setChildUnionId("200");
        return new JtkService(c);
    }

    /** The JSON body the stand-in saved for {@code name}, double quotes shown as single ones. */
    private static String sent(String name) throws IOException {
        // Skips the first line, which holds the method and credentials, and returns the rest; the
        // limit of 2 keeps the body whole even if it spans lines.
        return request(name).split("\n", 2)[1].replace('"', '\'');
    }

    @Test
    public void getCategoryMapsCategoriesAndSendsParentAndGrade() throws IOException {
        answer(CAT, "{'code':200,'data':[{'id':652,'name':'数码','grade':1,'parentId':3}]}");
        // Arguments are parentId then grade, and both are wrapped in a req object.
        LemonCategory c = service().getCategory(3, 1).get(0);
        assertEquals(652, c.getId());
        assertEquals("数码", c.getName());
        assertEquals(Integer.valueOf(1), c.getGrade());
        assertEquals(Long.valueOf(3), c.getParentId());
        assertEquals("{'req':{'grade':1,'parentId':3}}", sent(CAT));
        // This exact match depends on the order of method, app_key and access_token on the first
        // line.
        assertEquals("method=" + CAT + "&app_key=key&access_token=token", request(CAT).split("\n")[0]);
    }

    @Test
    public void getGoodsDetailMapsPromotionInfo() throws IOException {
        answer(DETAIL, "{'code':200,'data':{'skuId':7,'goodsName':'手机','unitPrice':99.5,'commisionRatioWl':0.2,'cid3':655,'shopId':8}}");
        // The sku id goes out as the string skuIds, and the reply's data object maps straight onto
        // JtkGoodsDetails.
        JtkGoodsDetails d = service().getGoodsDetail("7");
        assertEquals(7, d.getSkuId());
        assertEquals("手机", d.getGoodsName());
        assertEquals(99.5, d.getUnitPrice(), 0);
        assertEquals(0.2, d.getCommisionRatioWl(), 0);
        assertEquals(Long.valueOf(655), d.getCid3());
        assertEquals(Long.valueOf(8), d.getShopId());
        assertEquals("{'skuIds':'7'}", sent(DETAIL));
    }

    @Test
    public void getGoodsListSendsEveryConditionAndMapsGoodsInfo() throws IOException {
        String q = "{'brandCode':'b','cid1':1,'cid2':2,'cid3':3,'commissionShareEnd':5,'commissionShareStart':4,'isCoupon':6,"
                + "'isHot':7,'isPG':8,'keyword':'k','owner':'g','pageIndex':9,'pageSize':10,'pingouPriceEnd':12.5,"
                + "'pingouPriceStart':11.5,'pricefrom':13.5,'priceto':14.5,'shopId':15,'skuIds':[16,17],'sort':'asc','sortName':'price'}";
        answer(GOODS, "{'code':200,'data':[{'skuId':7,'skuName':'手机','categoryInfo':{'cid1':1,'cid1Name':'数码','cid3':3},"
                + "'commissionInfo':{'commission':5.5,'commissionShare':10},'couponInfo':{'couponList':[{'discount':20,'quota':100,'link':'c'}]},"
                + "'imageInfo':{'imageList':[{'url':'i'}]},'priceInfo':{'price':99.9,'lowestPrice':89,'lowestCouponPrice':69},"
                + "'shopInfo':{'shopId':8,'shopName':'店'},'pinGouInfo':{'pingouPrice':59,'pingouTmCount':2,'pingouUrl':'p'}}]}");
        // The query is parsed into the condition and must come back unchanged under goodsReqDTO,
        // so any condition field dropped or renamed on the way out fails the comparison.
        JtkGoods g = service().getGoodsList(JSON.parseObject(q.replace('\'', '"'), JtkGoodsSearchCondition.class)).get(0);
        assertEquals("{'goodsReqDTO':" + q + "}", sent(GOODS));
        // The nested reply objects map to category, commission, coupon, image, price, shop and
        // pingou info, and each is checked below.
        assertEquals(7, g.getSkuId());
        assertEquals("数码", g.getCategoryInfo().getCid1Name());
        assertEquals(Long.valueOf(3), g.getCategoryInfo().getCid3());
        assertEquals(5.5, g.getCommissionInfo().getCommission(), 0);
        assertEquals(10, g.getCommissionInfo().getCommissionShare(), 0);
        JtkCouponList coupon = g.getCouponInfo().getCouponList().get(0);
        assertEquals(20, coupon.getDiscount(), 0);
        assertEquals(100, coupon.getQuota(), 0);
        assertEquals("c", coupon.getLink());
        assertEquals("i", g.getImageInfo().getImageList().get(0).getUrl());
        assertEquals(99.9, g.getPriceInfo().getPrice(), 0);
        assertEquals(89, g.getPriceInfo().getLowestPrice(), 0);
        assertEquals(69, g.getPriceInfo().getLowestCouponPrice(), 0);
        assertEquals(8, g.getShopInfo().getShopId());
        assertEquals("店", g.getShopInfo().getShopName());
        assertEquals(59, g.getPinGouInfo().getPingouPrice(), 0);
        assertEquals(2, g.getPinGouInfo().getPingouTmCount());
        assertEquals("p", g.getPinGouInfo().getPingouUrl());
    }

    @Test
    public void createPositionBuildsPidsFromUnionSiteAndPositionIds() throws IOException {
        answer(CREATE, "{'code':200,'data':{'resultList':{'a':11,'b':12}}}");
        JtkService first = service();
        ApiConfigModel other = new ApiConfigModel();
        other.setAppKey("other");
        other.setSiteId("8");
        other.setUnionId("101");
        new JtkService(other);
        // The pids are sorted because the resultList map gives no order, so the comparison does
        // not depend on it.
        List<String> pids = first.createPosition(UnionType.CPS, SiteType.APP, "a,b")
                .stream().map(PidModel::getPid).sorted().collect(Collectors.toList());
        // Each pid joins unionId, siteId and position id with underscores: 100, 9 and 11 give
        // 100_9_11, taken from the first service's config, not from the one built after it.
        assertEquals(Arrays.asList("100_9_11", "100_9_12"), pids);
        // The comma list a,b is split into spaceNameList, SiteType.APP goes out as type 2,
        // UnionType.CPS goes out as unionType 1, siteId is sent as a number and key comes from
        // authKey.
        assertEquals("{'positionReq':{'key':'auth','siteId':9,'spaceNameList':['a','b'],'type':2,'unionId':100,'unionType':1}}", sent(CREATE));
        assertEquals("method=" + CREATE + "&app_key=key&access_token=token", request(CREATE).split("\n")[0]);
    }

    @Test
    public void getPidSendsMediaNameOnlyForPromotionType1() throws IOException {
        answer(PID, "{'code':200,'data':'100_200_300'}");
        assertEquals("100_200_300", service().getPid(1, "media", "pos"));
        // With promotion type 1, both names are sent alongside unionId and childUnionId.
        assertEquals("{'pidReq':{'childUnionId':200,'mediaName':'media','positionName':'pos','promotionType':1,'unionId':100}}", sent(PID));
        service().getPid(2, "media", "");
        // With type 2, mediaName is left out, and so is the empty position name.
        assertEquals("{'pidReq':{'childUnionId':200,'promotionType':2,'unionId':100}}", sent(PID));
    }

    @Test
    public void getPidListMapsPageOfPositions() throws IOException {
        answer(POSITIONS, "{'code':200,'data':{'pageNo':2,'pageSize':10,'total':11,'result':[{'id':300,'spaceName':'a'}]}}");
        // UnionType.CPC goes out as unionType 2, and the page arguments are sent as pageIndex and
        // pageSize.
        JtkApiResult r = service().getPidList(UnionType.CPC, 2, 10);
        assertEquals(Integer.valueOf(2), r.getPageNo());
        assertEquals(Integer.valueOf(10), r.getPageSize());
        assertEquals(Long.valueOf(11), r.getTotal());
        // Result entries stay untyped maps, so the id reads back as a plain number.
        assertEquals(300, ((Map<?, ?>) r.getResult().get(0)).get("id"));
        assertEquals("{'positionReq':{'key':'auth','pageIndex':2,'pageSize':10,'unionId':100,'unionType':2}}", sent(POSITIONS));
    }

    @Test
    public void buildPromotionUrlsReturnClickAndShortUrl() throws IOException {
        answer(COMMON, "{'code':200,'data':{'clickURL':'https://union-click.jd.com/c'}}");
        assertEquals("https://union-click.jd.com/c", service().buildPromotionToUrl("m", "p", "e"));
        // The common link sends siteId as a string and returns clickURL.
        assertEquals("{'promotionCodeReq':{'ext1':'e','materialId':'m','pid':'p','siteId':'9'}}", sent(COMMON));
        answer(COUPON, "{'code':200,'data':{'shortURL':'https://u.jd.com/s'}}");
        assertEquals("https://u.jd.com/s", service().buildPromotionCouponToUrl("m", "p", "c"));
        // The coupon link sends unionId instead of siteId and returns shortURL.
        assertEquals("{'promotionCodeReq':{'couponUrl':'c','materialId':'m','pid':'p','unionId':100}}", sent(COUPON));
    }

    @Test
    public void getOrderListMapsOrdersAndSendsTimeType() throws IOException {
        answer(ORDERS, "{'code':200,'data':[{'orderId':123456,'orderTime':1546272000000,'validCode':16,'skuList':[{'skuId':7,'estimateFee':1.5,'positionId':'11'}]}]}");
        // OrderTimeType.MODIFY_TIME is sent as type 3, and the numeric orderId becomes the string
        // 123456.
        LemonOrder order = service().getOrderList(2, 20, OrderTimeType.MODIFY_TIME, "2019010112").get(0);
        assertEquals("123456", order.getOrderId());
        assertEquals(16, order.getValidCode());
        assertEquals(Long.valueOf(7), order.getSkuList().get(0).getSkuId());
        assertEquals(1.5, order.getSkuList().get(0).getEstimateFee(), 0);
        assertEquals("{'orderReq':{'pageNo':2,'pageSize':20,'time':'2019010112','type':3}}", sent(ORDERS));
    }

    @Test
    public void codeOtherThan200OrFailedCallGivesNull() throws IOException {
        // Pairs of method name and a data value shaped like a real reply, so that only the 403
        // code can cause the null results below.
        String[] data = {CAT, "[]", DETAIL, "{}", GOODS, "[]", CREATE, "{'resultList':{}}", PID, "'x'", POSITIONS, "{}",
                COMMON, "{'clickURL':'u'}", COUPON, "{'shortURL':'u'}", ORDERS, "[]"};
        for (int i = 0; i < data.length; i += 2) {
            answer(data[i], "{'code':403,'data':" + data[i + 1] + "}");
        }
        JtkService s = service();
        assertNull(s.getCategory(0, 0));
        assertNull(s.getGoodsDetail("7"));
        assertNull(s.getGoodsList(new JtkGoodsSearchCondition()));
        assertNull(s.createPosition(UnionType.CPS, SiteType.APP, "a"));
        assertNull(s.getPid(2, null, null));
        assertNull(s.getPidList(UnionType.CPS, 1, 10));
        assertNull(s.buildPromotionToUrl("m", null, null));
        assertNull(s.buildPromotionCouponToUrl("m", null, null));
        assertNull(s.getOrderList(1, 10, OrderTimeType.CREATE_TIME, "2019010112"));
        // Deleting the saved category answer leaves that call with no reply, and the service still
        // returns null rather than throwing.
        Files.delete(DIR.resolve(CAT + ".json"));
        assertNull("HTTP 404", s.getCategory(0, 0));
    }

    @Test
    public void chatSiteTypeSendsNoSiteId() throws IOException {
        answer(CREATE, "{'code':200,'data':{'resultList':{'c':13}}}");
        service().createPosition(UnionType.CPS, SiteType.CHAT, "c");
        // SiteType.CHAT goes out as type 4 and, unlike APP, sends no siteId.
        assertEquals("{'positionReq':{'key':'auth','spaceNameList':['c'],'type':4,'unionId':100,'unionType':1}}", sent(CREATE));
    }

    @Test
    public void orderPageIndexBelow1IsSentAs1() throws IOException {
        answer(ORDERS, "{'code':200,'data':[]}");
        service().getOrderList(0, 20, OrderTimeType.CREATE_TIME, "2019010112");
        // Page 0 is raised to 1, and CREATE_TIME goes out as type 1.
        assertEquals("{'orderReq':{'pageNo':1,'pageSize':20,'time':'2019010112','type':1}}", sent(ORDERS));
    }
}
