/*
 * Part of the stand-in for the app's own backend: fuel orders. An order is created unpaid
 * (status 1) at the price and discount of the gun it names; oil beans can pay it (status 2, may
 * be evaluated: commentStatus 2); an evaluation is stored with the station's comments
 * (commentStatus 1). Status 101 is a closed order. The payment provider's pages (Sina pay),
 * Alipay and WeChat are outside: they are handed their parameters here and pay nothing, unless a
 * test has set the provider to pay (Backend.providerPays), when its page settles the order from
 * the user's balance. The provider's stand-in pages (a text and a link back to the app's return
 * address) are made and served here for the other parts too.
 */
package com.jallavo.oilwaiter.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Orders {

    /** An order as OIL_ORDER_DETAIL and the order list answer it. */
    static class Order {
        String orderId;
        String orderCode;
        String prodName;
        String stationId;
        String stationName;
        float orderPrice;
        float retailPrice;
        float outDiscount;
        float inDiscount;
        float discount;
        String payMoney;
        int jindouNum;
        Float jindouMoney;
        int status = 1;
        String statusName;
        int commentStatus;
        String createDate;
        int consumeJindou;
        float liter;
        int maxConsumeJindou;
        String invoiceName;
        transient String account;

        Order describe() {
            statusName = status == 1 ? "待支付" : status == 101 ? "已关闭" : "已支付";
            return this;
        }

        /** What is left to pay after the discount and the beans. */
        float due() {
            return orderPrice - discount - (jindouMoney == null ? 0 : jindouMoney);
        }

        void paid() {
            status = 2;
            commentStatus = 2;
            payMoney = String.format("%.2f", Math.max(0, due()));
        }
    }

    private final Backend backend;
    /** by order code, oldest first */
    final Map<String, Order> orders = Collections.synchronizedMap(new LinkedHashMap<String, Order>());

    Orders(Backend backend) {
        this.backend = backend;
        for (JsonElement element : backend.seed.getAsJsonArray("orders")) {
            JsonObject seed = element.getAsJsonObject();
            try {
                Order order = create(seed.get("account").getAsString(), seed.get("stationId").getAsString(),
                        seed.get("gunCode").getAsString(), seed.get("orderPrice").getAsFloat(), "");
                order.createDate = seed.get("createDate").getAsString();
                if (seed.get("status").getAsInt() == 2) {
                    order.paid();
                    order.commentStatus = seed.get("commentStatus").getAsInt();
                }
                order.status = seed.get("status").getAsInt();
            } catch (Backend.Failure e) {
                throw new IllegalStateException(e);
            }
        }
        backend.route("/app/payRecord/addPayRecord", call -> {
            float price = Float.parseFloat(call.param("orderPrice"));
            if (price <= 0) {
                throw new Backend.Failure("订单金额不正确");
            }
            return create(call.user.account, call.param("oilStationId"), call.param("gunCode"), price,
                    call.params.getOrDefault("invoiceName", "")).orderCode;
        });
        backend.route("/app/payRecord/getPayRecord", call -> order(call.param("orderCode"), call.user.account).describe());
        backend.route("/app/payRecord/payOrderByJindou", call -> {
            Order order = unpaid(call.param("orderNo"), call.user);
            useBeans(order, call.user, call.param("jindouNum"));
            if (order.due() <= 0.001f) {
                order.paid();
                backend.beans.paid(call.user);
            }
            return "";
        });
        backend.route("/app/oilStationMgr/fuelRecord/getGasHistory", call -> {
            List<Order> of = new ArrayList<Order>();
            for (Order order : orders.values()) {
                // the wallet's fuel tab (rechargeType given) lists the paid ones
                if (order.account.equals(call.user.account) && (!call.params.containsKey("rechargeType") || order.status == 2)) {
                    of.add(0, order.describe());
                }
            }
            return Stations.page(of, call);
        });
        backend.route("/app/customerMgr/comment/saveComment", call -> {
            Order order = orders.get(call.param("orderId").substring(1));
            if (order == null || !order.account.equals(call.user.account) || order.commentStatus != 2) {
                throw new Backend.Failure("该订单不能评价");
            }
            JsonObject comment = new JsonObject();
            comment.addProperty("stationId", order.stationId);
            comment.addProperty("cusName", call.user.nickName);
            comment.addProperty("content", call.param("content"));
            comment.addProperty("createDate", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            comment.addProperty("headpicPath", call.user.headpicPath);
            for (String score : new String[]{"environmentScore", "serviceScore", "oilScore"}) {
                comment.addProperty(score, Integer.parseInt(call.param(score)));
            }
            backend.stations.comments.add(comment);
            order.commentStatus = 1;
            return "";
        });
        backend.route("/pay/sinaPay/getPayHtmlContent", call -> {
            Order order = unpaid(call.param("orderNo"), payer(call));
            if (backend.providerPays) {
                User payer = payer(call);
                useBeans(order, payer, call.params.getOrDefault("jindouNum", ""));
                if (payer.balance < order.due()) {
                    throw new Backend.Failure("余额不足");
                }
                payer.balance -= order.due();
                backend.funds.record(payer, "pay", "加油", "-", order.due(), "SUCCESS");
                order.paid();
                backend.beans.paid(payer);
            }
            Map<String, String> page = new LinkedHashMap<String, String>();
            page.put("orderNo", order.orderCode);
            page.put("htmlContent", providerPage("订单" + order.orderCode + "支付" + String.format("%.2f", order.due()) + "元",
                    call.params.getOrDefault("return_url", "")));
            return page;
        });
        backend.route("/pay/sinaPay/page", call -> new Backend.Raw("text/html;charset=UTF-8",
                providerPage(call.param("what"), call.param("return_url")).getBytes(StandardCharsets.UTF_8)));
        backend.route("/pay/aliAppPay/getPayString", call -> {
            Order order = unpaid(call.param("orderNo"), payer(call));
            // The pay string here has only the trade number, subject and total, unlike Alipay's
            // app payment, whose order string also needs the partner and seller fields and a
            // signature before the Alipay SDK will take it.
            return "out_trade_no=\"" + order.orderCode + "\"&subject=\"" + order.prodName + "\"&total_fee=\""
                    + String.format("%.2f", order.due()) + "\"";
        });
        backend.route("/pay/weChatAppPay/getPayParam", call -> {
            Order order = unpaid(call.param("orderNo"), payer(call));
            Map<String, String> params = new LinkedHashMap<String, String>();
            params.put("appid", "oilwaiter");
            params.put("partnerid", "oilwaiter-partner");
            params.put("prepayid", "prepay-" + order.orderCode);
            params.put("package", "Sign=WXPay");
            params.put("noncestr", Long.toHexString(order.orderCode.hashCode()));
            params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            // The sign here is only the hex hash code of the other parameters, and appid and
            // partnerid are fixed text, unlike WeChat Pay, where an app payment needs the
            // merchant's registered IDs and a signature made with the merchant's key over the
            // sorted parameters; the WeChat app would therefore refuse these values.
            params.put("sign", Integer.toHexString(params.hashCode()));
            return params;
        });
    }

    /** The address of a provider's page, served below. */
    static String providerPageUrl(Backend backend, String what, String returnUrl) {
        return backend.url() + "/pay/sinaPay/page?what=" + URLEncoder.encode(what, StandardCharsets.UTF_8)
                + "&return_url=" + URLEncoder.encode(returnUrl, StandardCharsets.UTF_8);
    }

    /** The provider's page: what is paid, and a link back to the app's return address. */
    static String providerPage(String what, String returnUrl) {
        return "<html><head><meta charset=\"utf-8\"></head><body><h3>新浪支付</h3><p>" + what
                + "</p><a href=\"" + returnUrl + "\">完成</a></body></html>";
    }

    private Order create(String account, String stationId, String gunCode, float price, String invoiceName)
            throws Backend.Failure {
        JsonObject station = backend.stations.detail(backend.stations.station(stationId));
        for (JsonElement element : station.getAsJsonArray("oilstationGunList")) {
            JsonObject gun = element.getAsJsonObject();
            if (gun.get("gunCode").getAsString().equals(gunCode)) {
                JsonObject config = backend.seed.getAsJsonObject("beanConfig");
                Order order = new Order();
                order.account = account;
                order.orderCode = new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%04d", orders.size() + 1);
                order.orderId = "D" + order.orderCode;
                order.stationId = stationId;
                order.stationName = station.get("name").getAsString();
                order.prodName = gun.get("kindTypeName").getAsString();
                order.orderPrice = price;
                order.retailPrice = gun.get("retailPrice").getAsFloat();
                order.outDiscount = gun.get("outDiscount").getAsFloat();
                order.discount = Math.round(price * (1 - order.outDiscount) * 100) / 100f;
                order.liter = Math.round(price / order.retailPrice * 100) / 100f;
                order.consumeJindou = config.get("consumeJindou").getAsInt();
                order.maxConsumeJindou = config.get("maxConsumeJindou").getAsInt();
                order.invoiceName = invoiceName;
                order.createDate = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
                orders.put(order.orderCode, order);
                return order;
            }
        }
        throw new Backend.Failure("油枪不存在");
    }

    private Order order(String code, String account) throws Backend.Failure {
        Order order = orders.get(code);
        if (order == null || !order.account.equals(account)) {
            throw new Backend.Failure("订单不存在");
        }
        return order;
    }

    private Order unpaid(String code, User user) throws Backend.Failure {
        Order order = order(code, user.account);
        if (order.status != 1) {
            throw new Backend.Failure("订单已支付或已关闭");
        }
        return order;
    }

    /** Pages outside /app/ name their payer. */
    private User payer(Backend.Call call) throws Backend.Failure {
        for (User user : backend.users.values()) {
            if (String.valueOf(user.id).equals(call.param("payerId"))) {
                return user;
            }
        }
        throw new Backend.Failure("付款人不存在");
    }

    /** Takes the beans from the user and counts them on the order: consumeJindou beans buy a litre. */
    private void useBeans(Order order, User user, String beans) throws Backend.Failure {
        int count = beans.isEmpty() ? 0 : Integer.parseInt(beans);
        if (count > user.jindouNum) {
            throw new Backend.Failure("油豆不足");
        }
        if (count > order.consumeJindou * order.maxConsumeJindou) {
            throw new Backend.Failure("超出本单可用油豆");
        }
        if (count > 0) {
            backend.beans.spend(user, "加油抵扣", count);
        }
        order.jindouNum += count;
        order.jindouMoney = (order.jindouNum / order.consumeJindou) * order.retailPrice;
    }
}
