/*
 * Tests the two goods services built from TbkConfig, DtkServiceImpl and XdkServiceImpl. Each test
 * primes a reply per endpoint name with answer, calls the service, and checks the mapped
 * LemonGoods and the query string the service sent, which sent() sorts so that parameter order
 * does not matter. Prices given as decimal strings come back multiplied by 100, commission
 * percentages multiplied by 1000, and the IsTmall or ly flag chooses TM or TB. Coupon times are
 * parsed in the system time zone, which millis() reproduces. The last test covers PageDataVO's
 * page count on its own.
 */
package com.cynoto.service;

import com.cynoto.service.api.tbkimpl.DtkServiceImpl;
import com.cynoto.service.api.tbkimpl.XdkServiceImpl;
import com.cynoto.service.base.exception.LemonException;
import com.cynoto.service.condition.DtkGoodsSearchCondition;
import com.cynoto.service.condition.XdkGoodsSearchCondition;
import com.cynoto.service.ienum.LemonSourceType;
import com.cynoto.service.ienum.XdkCategoryType;
import com.cynoto.service.model.LemonCategory;
import com.cynoto.service.model.LemonGoods;
import com.cynoto.service.model.PageDataVO;
import com.cynoto.service.model.TbkConfig;
import org.junit.Test;

import java.io.IOException;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;

public class DtkXdkServiceTest extends UnionTestBase {

    /**
     * Two DTK items: the first is full, and the second is bare, with IsTmall 1 and a
     * Commission_jihua higher than Commission_queqiao, to check which rate wins.
     */
    private static final String DTK = "{'result':[{'GoodsID':4004,'Title':'纯棉袜子','Quan_price':'10','Org_Price':'39.90','Price':'29.90','Quan_time':'2026-12-31 23:59:59','Quan_condition':'39','Commission_jihua':'20.5','Commission_queqiao':'30','Quan_surplus':300,'Quan_receive':700,'IsTmall':0,'Dsr':'4.8'},"
            + "{'GoodsID':4005,'Quan_price':'1','Org_Price':'2','Price':'1','Commission_jihua':'12.5','Commission_queqiao':'8','Quan_surplus':0,'Quan_receive':0,'IsTmall':1,'Dsr':'5'}]}";
    /**
     * Two XDK items: one full, with an ActLink that carries activityId, and one with a GoodsClass
     * that maps to 999 and no ActLink or dates.
     */
    private static final String XDK = "{'error':0,'data':[{'GoodsId':5005,'GoodsName':'婴儿湿巾','GoodsClass':'母婴','ActLink':'https://uland.taobao.com/coupon/edetail?activityId=a5005&itemId=5005','ActMoney':'5','GoodsPrice':'19.9','LastPrice':'14.9','BeginDate':'2026-12-01 00:00:00','EndDate':'2026-12-31 23:59:59','SaleCount':12000,'TKMoneyRate':'20','ly':1},"
            + "{'GoodsId':5006,'GoodsClass':'鞋包配饰','ActMoney':'1','GoodsPrice':'2','LastPrice':'1','TKMoneyRate':'5','ly':0}]}";

    private static TbkConfig config() {
        TbkConfig config = new TbkConfig();
        config.setDtkAppKey("dk");
        config.setXdkAppKey("xk");
        return config;
    }

    /**
     * Parses a space-separated date-time in the system default zone into epoch millis, which is
     * how the services are expected to read coupon times.
     */
    private static long millis(String time) {
        return LocalDateTime.parse(time.replace(' ', 'T')).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /** The query parameters the stand-in saved for {@code name}, sorted, joined by '&'. */
    private static String sent(String name) throws IOException {
        // Takes the first line of the recorded request, the query string, and sorts its parameters
        // so that expected strings can list them alphabetically.
        String[] params = request(name).split("\n")[0].split("&");
        Arrays.sort(params);
        return String.join("&", params);
    }

    @Test
    public void dtkGoodsList() throws Exception {
        answer("dtk", DTK);
        // The coupon start time is taken at call time and truncated to whole seconds, so the lower
        // bound is rounded down the same way.
        long before = System.currentTimeMillis() / 1000 * 1000;
        List<LemonGoods> list = new DtkServiceImpl(config()).findGoodsList(new DtkGoodsSearchCondition());
        long after = System.currentTimeMillis();
        // An empty condition still sends page 1, type total and v=2.
        assertEquals("appkey=dk&page=1&r=Port/index&type=total&v=2", sent("dtk"));
        assertEquals(2, list.size());
        LemonGoods g = list.get(0);
        assertEquals(Long.valueOf(4004), g.getGoodsId());
        assertEquals("纯棉袜子", g.getGoodsName());
        // Quan_price 10 becomes 1000, Org_Price 39.90 becomes 3990 and Dsr 4.8 becomes 480: each
        // is multiplied by 100.
        assertEquals(Long.valueOf(1000), g.getCouponMoney());
        assertEquals(Long.valueOf(3990), g.getGoodsPrice());
        assertEquals(Long.valueOf(2990), g.getLastPrice());
        assertEquals(Long.valueOf(480), g.getAvgDesc());
        // The rate is the larger of Commission_jihua 20.5 and Commission_queqiao 30, times 1000.
        assertEquals(Long.valueOf(30000), g.getPromotionRate());
        // The coupon count adds Quan_surplus and Quan_receive, 300 + 700, while the sold count is
        // Quan_receive alone.
        assertEquals(Long.valueOf(1000), g.getCouponCount());
        assertEquals(Long.valueOf(700), g.getCouponSaleCount());
        assertEquals("单笔满39元可用", g.getCouponMinOrderDesc());
        assertEquals(Long.valueOf(millis("2026-12-31 23:59:59")), g.getCouponEndTime());
        assertTrue(g.getCouponStartTime() >= before && g.getCouponStartTime() <= after);
        assertEquals(LemonSourceType.TB, g.getSourceType());
        assertEquals("https://item.taobao.com/item.htm?id=4004", g.getGoodsLink());
        g = list.get(1);
        // Here jihua 12.5 beats queqiao 8, giving 12500, and IsTmall 1 switches both the source
        // type and the link.
        assertEquals(Long.valueOf(12500), g.getPromotionRate());
        assertEquals(LemonSourceType.TM, g.getSourceType());
        assertEquals("https://detail.tmall.com/item.htm?id=4005", g.getGoodsLink());
    }

    @Test
    public void dtkGoodsDetails() throws Exception {
        answer("dtk", DTK);
        LemonGoods g = new DtkServiceImpl(config()).findGoodsDetails(4004L);
        // Details send r in lower case together with the id, and no type or page.
        assertEquals("appkey=dk&id=4004&r=port/index&v=2", sent("dtk"));
        assertEquals(Long.valueOf(4004), g.getGoodsId());
    }

    @Test
    public void dtkTop100() throws Exception {
        answer("dtk", DTK);
        DtkServiceImpl service = new DtkServiceImpl(config());
        TbkConfig other = new TbkConfig();
        other.setDtkAppKey("other");
        // A second service with another key must not change the appkey the first one sends.
        new DtkServiceImpl(other);
        List<LemonGoods> list = service.findTop100();
        assertEquals("appkey=dk&r=Port/index&type=top100&v=2", sent("dtk"));
        assertEquals(2, list.size());
        // an item without its commission, or an answer that isn't JSON, fails the call instead of cutting the list
        answer("dtk", DTK.replace(",'Commission_queqiao':'8'", ""));
        assertThrows(LemonException.class, service::findTop100);
        answer("dtk", "<html>busy</html>");
        assertThrows(LemonException.class, service::findTop100);
    }

    @Test
    public void xdkCategoryList() {
        // The category list comes from XdkCategoryType without any request, one entry per
        // constant; entry 10 has id 10, grade 1 and parent 0.
        List<LemonCategory> list = new XdkServiceImpl(config()).findCategoryList();
        assertEquals(XdkCategoryType.values().length, list.size());
        LemonCategory c = list.get(10);
        assertEquals(10, c.getId());
        assertEquals("数码家电", c.getName());
        assertEquals(Integer.valueOf(1), c.getGrade());
        assertEquals(Long.valueOf(0), c.getParentId());
    }

    @Test
    public void xdkGoodsList() throws Exception {
        answer("index", XDK);
        XdkGoodsSearchCondition condition = new XdkGoodsSearchCondition();
        condition.setPage(2);
        condition.setPageSize(10);
        condition.setSaleCount(100);
        condition.setYjRatio(20);
        condition.setActivity(1);
        condition.setMaxPrice(20.0);
        condition.setMinPrice(10.0);
        condition.setSort(3);
        condition.setCid(4);
        List<LemonGoods> list = new XdkServiceImpl(config()).findGoodsList(condition);
        // Each condition field maps to its own query parameter: maxPrice and minPrice go out as
        // Maxp and Minp, and the doubles keep their trailing .0.
        assertEquals("Maxp=20.0&Minp=10.0&SaleCount=100&YjRatio=20&activity=1&appkey=xk&cid=4&page=2&pagesize=10&sort=3", sent("index"));
        assertEquals(2, list.size());
        LemonGoods g = list.get(0);
        assertEquals(Long.valueOf(5005), g.getGoodsId());
        assertEquals("婴儿湿巾", g.getGoodsName());
        // GoodsClass text is mapped to a category id, here 2, and the coupon id is the activityId
        // parameter of ActLink.
        assertEquals(Long.valueOf(2), g.getCategoryId());
        assertEquals("母婴", g.getCategoryName());
        assertEquals("a5005", g.getCouponId());
        // ActMoney 5, GoodsPrice 19.9 and LastPrice 14.9 are multiplied by 100, TKMoneyRate 20 is
        // multiplied by 1000, and ly 1 gives TM.
        assertEquals(Long.valueOf(500), g.getCouponMoney());
        assertEquals(Long.valueOf(1990), g.getGoodsPrice());
        assertEquals(Long.valueOf(1490), g.getLastPrice());
        assertEquals(Long.valueOf(millis("2026-12-01 00:00:00")), g.getCouponStartTime());
        assertEquals(Long.valueOf(millis("2026-12-31 23:59:59")), g.getCouponEndTime());
        assertEquals(Long.valueOf(12000), g.getSaleCount());
        assertEquals(Long.valueOf(20000), g.getPromotionRate());
        assertEquals(LemonSourceType.TM, g.getSourceType());
        g = list.get(1);
        // This GoodsClass ends up as category 999 with the fallback name, and the missing ActLink
        // leaves couponId null.
        assertEquals(Long.valueOf(999), g.getCategoryId());
        assertEquals("其他", g.getCategoryName());
        assertNull(g.getCouponId());
        assertEquals(LemonSourceType.TB, g.getSourceType());
    }

    @Test
    public void xdkHotGoods() throws Exception {
        answer("HotGoods", XDK);
        XdkServiceImpl service = new XdkServiceImpl(config());
        TbkConfig other = new TbkConfig();
        other.setXdkAppKey("other");
        new XdkServiceImpl(other);
        List<LemonGoods> list = service.findHotGoods(2, null);
        // Type 2 goes out unchanged, together with page 1, and the null argument adds no
        // parameter.
        assertEquals("appkey=xk&page=1&type=2", sent("HotGoods"));
        assertEquals(2, list.size());
    }

    @Test
    public void xdkGoodsDetails() throws Exception {
        answer("item", XDK);
        LemonGoods g = new XdkServiceImpl(config()).findGoodsDetails(5005L);
        assertEquals("appkey=xk&id=5005", sent("item"));
        assertEquals(Long.valueOf(5005), g.getGoodsId());
    }

    @Test
    public void xdkTop100MapsType() throws Exception {
        answer("Top100", XDK);
        XdkServiceImpl service = new XdkServiceImpl(config());
        assertEquals(2, service.findTop100(1, null).size());
        // Top100 type 1 is sent as 0 and type 2 as 1, and the cid appears only when one is given.
        assertEquals("appkey=xk&type=0", sent("Top100"));
        service.findTop100(2, 3);
        assertEquals("appkey=xk&cid=3&type=1", sent("Top100"));
    }

    @Test
    public void xdkGoodsListSendsDefaults() throws Exception {
        answer("index", XDK);
        new XdkServiceImpl(config()).findGoodsList(new XdkGoodsSearchCondition());
        // An empty condition still sends SaleCount, YjRatio and cid as 0, while the other unset
        // fields are left out.
        assertEquals("SaleCount=0&YjRatio=0&appkey=xk&cid=0", sent("index"));
    }

    @Test
    public void xdkErrorAnswerGivesNoGoods() throws Exception {
        answer("index", XDK.replace("'error':0", "'error':1"));
        // A nonzero error field yields an empty list rather than an exception.
        assertTrue(new XdkServiceImpl(config()).findGoodsList(new XdkGoodsSearchCondition()).isEmpty());
    }

    @Test
    public void nullConditionIsRefused() {
        // A null condition fails with a LemonException from both services.
        assertThrows(LemonException.class, () -> new DtkServiceImpl(config()).findGoodsList(null));
        assertThrows(LemonException.class, () -> new XdkServiceImpl(config()).findGoodsList(null));
    }

    @Test
    public void pageCount() {
        PageDataVO<Object> page = new PageDataVO<>();
        page.setTotal(10);
        page.setPageSize(3);
        // The page count rounds up: 10 / 3 gives 4, and 10 / 5 gives 2.
        assertEquals(4, page.calculatePageCount());
        page.setPageSize(5);
        assertEquals(2, page.calculatePageCount());
        page.setTotal(5_000_000_000L);
        // A total of five billion with a page size of 5 gives one billion, so the division runs on
        // the long total without overflowing.
        assertEquals(1_000_000_000, page.calculatePageCount());
        page.setPageSize(0);
        // A zero page size gives 0 instead of dividing by zero.
        assertEquals(0, page.calculatePageCount());
    }
}
