/*
 * Part of the stand-in for the app's own backend: oil beans. Every bean a user gains or spends is
 * a record (seeded from data.json, then registrations, shares, invitations, invited users' paid
 * orders and payments); a completed share earns beans, and invite codes are entered once per user
 * and reward both users, by the bean config (also served to the app).
 */
package com.jallavo.oilwaiter.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Beans {

    /** One gain (status 1) or spending (status 2) of beans, as the records list shows it. */
    static class Record {
        String typeName;
        String payDate;
        int status;
        int jindouNum;
        transient long userId;
    }

    private final Backend backend;
    private final List<Record> records = new ArrayList<Record>();

    Beans(final Backend backend) {
        this.backend = backend;
        for (JsonElement element : backend.seed.getAsJsonArray("beanRecords")) {
            Record record = backend.gson.fromJson(element, Record.class);
            record.userId = backend.users.get(element.getAsJsonObject().get("account").getAsString()).id;
            records.add(record);
        }
        backend.route("/app/customerMgr/cusInfo/getUsageReceRecord", call -> {
            List<Record> of = new ArrayList<Record>();
            synchronized (records) {
                for (Record record : records) {
                    if (record.userId == call.user.id) {
                        of.add(0, record);
                    }
                }
            }
            return Stations.page(of, call);
        });
        backend.route("/guest/gold/config", call -> backend.seed.get("beanConfig"));
        backend.route("/app/customerMgr/comment/cusShare", call -> {
            int beans = backend.seed.getAsJsonObject("beanConfig").get("shareJindou").getAsInt();
            gain(call.user, "分享奖励", beans);
            return new Backend.Said("分享成功，获得" + beans + "个油豆", "");
        });
        backend.route("/app/customerMgr/cusInfo/enterInviationCode", call -> {
            String code = call.param("inviationCode").trim();
            if (!call.user.inviationCode.isEmpty()) {
                throw new Backend.Failure("您已填写过邀请码");
            }
            User inviter = inviter(code);
            if (inviter == null || inviter == call.user) {
                throw new Backend.Failure("邀请码不存在");
            }
            JsonObject config = backend.seed.getAsJsonObject("beanConfig");
            call.user.inviationCode = inviter.cusInviationCode;
            gain(call.user, "填写邀请码", config.get("invitatJindou").getAsInt());
            if (count(inviter, "邀请好友") < config.get("rewardTimes").getAsInt()) {
                gain(inviter, "邀请好友", config.get("shareJindou").getAsInt());
            }
            return new Backend.Said("邀请码填写成功", "");
        });
    }

    /** The user whose invite code this is, or null. */
    private User inviter(String code) {
        User inviter = null;
        for (User user : backend.users.values()) {
            inviter = code.equalsIgnoreCase(user.cusInviationCode) ? user : inviter;
        }
        return inviter;
    }

    /** An invited user's paid order earns the one who invited them ownerOilGold beans. */
    void paid(User payer) {
        User inviter = inviter(payer.inviationCode);
        if (inviter != null) {
            gain(inviter, "好友加油", backend.seed.getAsJsonObject("beanConfig").get("ownerOilGold").getAsInt());
        }
    }

    void gain(User user, String what, int beans) {
        user.jindouNum += beans;
        add(user, what, 1, beans);
    }

    void spend(User user, String what, int beans) {
        user.jindouNum -= beans;
        add(user, what, 2, beans);
    }

    private void add(User user, String what, int status, int beans) {
        Record record = new Record();
        record.userId = user.id;
        record.typeName = what;
        record.payDate = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
        record.status = status;
        record.jindouNum = beans;
        synchronized (records) {
            records.add(record);
        }
    }

    private int count(User user, String what) {
        int count = 0;
        synchronized (records) {
            for (Record record : records) {
                count += record.userId == user.id && record.typeName.equals(what) ? 1 : 0;
            }
        }
        return count;
    }
}
