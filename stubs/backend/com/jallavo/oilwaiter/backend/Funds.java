/*
 * Part of the stand-in for the app's own backend: the savings fund ("吾油宝") held at the payment
 * provider (Sina pay). The fund's yields come from data.json. The provider is a stand-in: its
 * recharge and withdraw pages pay nothing (the result is FAILED) unless a test has set
 * Backend.providerPays, when they settle at once (SUCCESS) and the user's balance and account
 * records change.
 */
package com.jallavo.oilwaiter.backend;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class Funds {

    static final String TIME = "yyyyMMddHHmmss";

    /** One line of a user's account at the provider. */
    static class Record {
        String summary;
        String in_or_out;
        String amount;
        String status;
        String create_time;
        transient String kind;
        transient String account;
    }

    private final Backend backend;
    /** recharges and withdrawals by order code, newest last */
    private final Map<String, Record> records = new ConcurrentHashMap<String, Record>();
    private final List<Record> history = new ArrayList<Record>();

    Funds(Backend backend) {
        this.backend = backend;
        backend.route("/app/customerMgr/cusInfo/querySinaFundYield", call -> backend.seed.get("fundYields"));
        backend.route("/app/customerMgr/cusInfo/querySinaBalance", call -> {
            float yesterday = 0;
            float total = 0;
            for (Record record : of(call.user, "bonus")) {
                total += Float.parseFloat(record.amount);
                yesterday = Float.parseFloat(record.amount);
            }
            Map<String, Object> balance = new LinkedHashMap<String, Object>();
            balance.put("balance", call.user.balance);
            balance.put("available_balance", String.format("%.2f", call.user.balance));
            balance.put("bonus", String.format("%.2f^%.2f^%.2f", yesterday, total, total));
            return balance;
        });
        backend.route("/app/customerMgr/cusInfo/yuyoubaoDeposit", call -> {
            float amount = Float.parseFloat(call.param("amount"));
            if (amount < 2 || amount > 5000) {
                throw new Backend.Failure("充值金额须在2元至5000元之间");
            }
            return page("R", call, "deposit", "充值", "+", amount);
        });
        backend.route("/app/customerMgr/cusInfo/yuyoubaoWithdraw", call -> {
            float amount = Float.parseFloat(call.param("amount"));
            if (amount <= 0 || amount > call.user.balance) {
                throw new Backend.Failure("提现金额超出可用余额");
            }
            return page("W", call, "withdraw", "提现", "-", amount);
        });
        backend.route("/app/customerMgr/cusInfo/queryDepositResult", call -> result(call));
        backend.route("/app/customerMgr/cusInfo/queryWithdrawResult", call -> result(call));
        backend.route("/app/customerMgr/cusInfo/queryAccountDetails", call -> {
            long since = System.currentTimeMillis() - Long.parseLong(call.param("week")) * 7 * 24 * 3600 * 1000;
            List<Record> found = new ArrayList<Record>();
            for (Record record : of(call.user, "bonus".equals(call.params.get("trade_type")) ? "bonus" : null)) {
                // the account details are the money that moved
                if (time(record.create_time) >= since && "SUCCESS".equals(record.status)) {
                    found.add(0, record);
                }
            }
            return list("detail_list", found, call);
        });
        backend.route("/app/customerMgr/cusInfo/queryYuyoubaoDeposit", call -> list("deposit_list", between(call, "deposit"), call));
        backend.route("/app/customerMgr/cusInfo/queryYuyoubaoWithdraw", call -> list("withdraw_list", between(call, "withdraw"), call));
    }

    /** A line in the user's account. */
    Record record(User user, String kind, String summary, String inOrOut, float amount, String status) {
        Record record = new Record();
        record.account = user.account;
        record.kind = kind;
        record.summary = summary;
        record.in_or_out = inOrOut;
        record.amount = String.format("%.2f", amount);
        record.status = status;
        record.create_time = new SimpleDateFormat(TIME).format(new Date());
        synchronized (history) {
            history.add(record);
        }
        return record;
    }

    /** The provider's page for a recharge or a withdrawal, settled at once if the provider pays. */
    private Map<String, String> page(String prefix, Backend.Call call, String kind, String summary, String inOrOut, float amount) {
        boolean pays = backend.providerPays;
        if (pays) {
            call.user.balance += "+".equals(inOrOut) ? amount : -amount;
        }
        String code = prefix + new SimpleDateFormat(TIME).format(new Date()) + records.size();
        records.put(code, record(call.user, kind, summary, inOrOut, amount, pays ? "SUCCESS" : "FAILED"));
        Map<String, String> page = new LinkedHashMap<String, String>();
        page.put("orderCode", code);
        page.put("htmlContent", Orders.providerPage(summary + String.format("%.2f", amount) + "元",
                call.params.getOrDefault("return_url", "")));
        return page;
    }

    private Map<String, String> result(Backend.Call call) throws Backend.Failure {
        Record record = records.get(call.param("orderCode"));
        if (record == null || !record.account.equals(call.user.account)) {
            throw new Backend.Failure("订单不存在");
        }
        Map<String, String> result = new LinkedHashMap<String, String>();
        result.put("status", record.status);
        return result;
    }

    private List<Record> of(User user, String kind) {
        List<Record> of = new ArrayList<Record>();
        synchronized (history) {
            for (Record record : history) {
                if (record.account.equals(user.account) && (kind == null || kind.equals(record.kind))) {
                    of.add(record);
                }
            }
        }
        return of;
    }

    /** The user's records of a kind between start_time and end_time (either may be left out), newest first. */
    private List<Record> between(Backend.Call call, String kind) throws Backend.Failure {
        long start = call.params.containsKey("start_time") ? time(call.params.get("start_time")) : 0;
        long end = call.params.containsKey("end_time") ? time(call.params.get("end_time")) : Long.MAX_VALUE;
        List<Record> found = new ArrayList<Record>();
        for (Record record : of(call.user, kind)) {
            long at = time(record.create_time);
            if (at >= start && at <= end) {
                found.add(0, record);
            }
        }
        return found;
    }

    private static long time(String text) throws Backend.Failure {
        try {
            return new SimpleDateFormat(text.contains("-") ? "yyyy-MM-dd HH:mm:ss" : TIME).parse(text).getTime();
        } catch (ParseException e) {
            throw new Backend.Failure("时间格式不正确");
        }
    }

    private static Map<String, Object> list(String key, List<Record> all, Backend.Call call) throws Backend.Failure {
        return Collections.<String, Object>singletonMap(key, Backend.page(all, call.param("page_no"), call.param("page_size")));
    }
}
