/*
 * Starts a local server that answers from files under example/data and points each platform's API
 * URL at it through JVM system properties. It then calls each platform service once and prints the
 * goods it returns. Four calls return the shared LemonGoods shape and go through print. The JD
 * call returns JtkGoods and is printed inline. The server is stopped in a finally block, so it
 * shuts down even when a call throws.
 */
package com.cynoto.service.example;

import com.cynoto.service.api.DdkService;
import com.cynoto.service.api.JtkService;
import com.cynoto.service.api.tbkimpl.DtkServiceImpl;
import com.cynoto.service.api.tbkimpl.TbkServiceImpl;
import com.cynoto.service.api.tbkimpl.XdkServiceImpl;
import com.cynoto.service.condition.DdkGoodsSearchCondition;
import com.cynoto.service.condition.JtkGoodsSearchCondition;
import com.cynoto.service.condition.TbkGoodsSearchCondition;
import com.cynoto.service.condition.XdkGoodsSearchCondition;
import com.cynoto.service.model.BaseConfigModel;
import com.cynoto.service.model.LemonGoods;
import com.cynoto.service.model.TbkConfig;
import com.cynoto.service.model.jtk.ApiConfigModel;
import com.cynoto.service.model.jtk.JtkGoods;
import com.cynoto.stub.UnionApiServer;

import java.nio.file.Paths;
import java.util.List;

/**
 * 示例：在 example/data 上启动联盟接口替身，五个服务各调用一次并打印结果
 */
public class UnionExample {

    public static void main(String[] args) throws Exception {
        // The data path is relative, so it resolves against the working directory, and the example
        // must be run from the project root. The base URL is read back from the server instead of
        // being built from the port argument.
        UnionApiServer server = new UnionApiServer(Paths.get("example/data"), 0).start();
        String url = server.getUrl();
        // These properties must be set before any client is created. PopHttpClient, for one, reads
        // pdd_api_url in a field initializer, so setting it later would leave that client on its
        // built-in gateway.
        System.setProperty("pdd_api_url", url + "/pdd");
        System.setProperty("tbk_api_url", url + "/router/rest");
        System.setProperty("jtk_api_url", url + "/api");
        System.setProperty("dtk_api_url", url + "/dtk");
        System.setProperty("xdk_api_url", url + "/xdk/");
        try {
            BaseConfigModel ddkConfig = new BaseConfigModel();
            ddkConfig.setAppKey("pdd-key");
            ddkConfig.setAppSecret("pdd-secret");
            // The condition below sets no pid, so this default is the one the pid field's
            // documentation says applies.
            ddkConfig.setDefaultPid("1001_2002");
            DdkGoodsSearchCondition ddkCondition = new DdkGoodsSearchCondition();
            ddkCondition.setKeyword("纸巾");
            print("多多进宝", new DdkService(ddkConfig).findGoodsList(ddkCondition));

            TbkConfig tbkConfig = new TbkConfig();
            tbkConfig.setAppKey("tb-key");
            tbkConfig.setAppSecret("tb-secret");
            // One TbkConfig also carries the dtk and xdk keys and is shared by the three services
            // built below.
            tbkConfig.setDtkAppKey("dtk-key");
            tbkConfig.setXdkAppKey("xdk-key");
            TbkGoodsSearchCondition tbkCondition = new TbkGoodsSearchCondition();
            tbkCondition.setAdzoneId(3003L);
            tbkCondition.setKeyword("保温杯");
            print("淘宝联盟", new TbkServiceImpl(tbkConfig).findGoodsList(tbkCondition));
            print("大淘客", new DtkServiceImpl(tbkConfig).findTop100());
            // An empty condition leaves every filter null.
            print("选单库", new XdkServiceImpl(tbkConfig).findGoodsList(new XdkGoodsSearchCondition()));

            ApiConfigModel jdConfig = new ApiConfigModel();
            jdConfig.setAppKey("jd-key");
            jdConfig.setAppSecret("jd-secret");
            JtkGoodsSearchCondition jdCondition = new JtkGoodsSearchCondition();
            jdCondition.setKeyword("耳机");
            for (JtkGoods goods : new JtkService(jdConfig).getGoodsList(jdCondition)) {
                // Each returned item must carry price and commission info, since both getters are
                // dereferenced without a null check.
                System.out.printf("京东联盟: %d %s 价格%.2f 券后%.2f 佣金%.2f%n", goods.getSkuId(), goods.getSkuName(),
                        goods.getPriceInfo().getPrice(), goods.getPriceInfo().getLowestCouponPrice(),
                        goods.getCommissionInfo().getCommission());
            }
        } finally {
            server.stop();
        }
    }

    private static void print(String platform, List<LemonGoods> list) {
        for (LemonGoods goods : list) {
            // Amounts print as whole fen. The rate is divided by 1000.0 and shown with one
            // decimal, so a stored 15000 prints as 15.0%.
            System.out.printf("%s: %d %s 价格%d分 券%d分 券后%d分 佣金比例%.1f%% %s%n", platform, goods.getGoodsId(),
                    goods.getGoodsName(), goods.getGoodsPrice(), goods.getCouponMoney(), goods.getLastPrice(),
                    goods.getPromotionRate() / 1000.0, goods.getSourceType().getName());
        }
    }
}
