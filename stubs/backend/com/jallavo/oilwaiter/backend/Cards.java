/*
 * Part of the stand-in for the app's own backend: real names, bank cards and the payment account
 * at the provider (Sina pay). The provider's stand-in knows the accounts in data.json
 * ("providerAccounts", by ID number) and sends its codes through the server's SMS stand-in. It
 * sets pay passwords on its own pages, which lead back to the app's return address. Values: 1 is
 * done, 2 is not (isVerification, isBindcard, isSetSinaPassword).
 */
package com.jallavo.oilwaiter.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class Cards {

    /** A card waiting for its code: its details by ticket. */
    private final Map<String, Map<String, String>> pending = new ConcurrentHashMap<String, Map<String, String>>();
    private final SecureRandom random = new SecureRandom();

    Cards(final Backend backend) {
        backend.route("/app/customerMgr/cusInfo/setRealName", call -> {
            String name = call.decrypt("name");
            String id = call.decrypt("identityCard");
            if (!id.matches("\\d{17}[\\dXx]")) {
                throw new Backend.Failure("身份证号格式不正确", "1");
            }
            if (providerAccount(backend, id) != null) {
                throw new Backend.Failure("该身份证已开通新浪支付账户，请关联", "6000000");
            }
            verify(call.user, name, id);
            return "";
        });
        backend.route("/app/customerMgr/cusInfo/getSinaAccountInfoByIDCard", call -> {
            JsonObject account = knownAccount(backend, call.decrypt("identityCard"));
            Map<String, String> info = new LinkedHashMap<String, String>();
            info.put("name", account.get("name").getAsString());
            info.put("mobile", account.get("mobile").getAsString());
            return info;
        });
        backend.route("/app/customerMgr/cusInfo/getBindingSinaAccountCaptcha", call -> {
            backend.sendSms(knownAccount(backend, call.decrypt("identityCard")).get("mobile").getAsString());
            return "";
        });
        backend.route("/app/customerMgr/cusInfo/bindingSinaAccount", call -> {
            String id = call.decrypt("identityCard");
            JsonObject account = knownAccount(backend, id);
            if (!backend.checkSms(account.get("mobile").getAsString(), call.decrypt("captcha"))) {
                throw new Backend.Failure("验证码错误");
            }
            verify(call.user, account.get("name").getAsString(), id);
            bind(call.user, account.get("bankCode").getAsString(), account.get("bankName").getAsString(),
                    account.get("bankCard").getAsString(), account.get("mobile").getAsString());
            call.user.isSetSinaPassword = 1;
            return "";
        });
        backend.route("/app/customerMgr/cusInfo/getBindingBankCardCaptcha", call -> {
            Map<String, String> card = new LinkedHashMap<String, String>();
            card.put("bankCode", call.decrypt("bank_code"));
            card.put("bankCard", call.decrypt("bank_account_no"));
            card.put("phone", call.decrypt("phone_no"));
            if (call.user.isVerification != 1) {
                card.put("name", call.decrypt("account_name"));
                card.put("id", call.decrypt("cert_no"));
            }
            if (!card.get("bankCard").matches("\\d{12,19}") || !card.get("phone").matches("1\\d{10}")) {
                throw new Backend.Failure("银行卡号或手机号不正确");
            }
            backend.sendSms(card.get("phone"));
            String ticket = new BigInteger(80, random).toString(32);
            pending.put(ticket, card);
            return java.util.Collections.singletonMap("ticket", ticket);
        });
        backend.route("/app/customerMgr/cusInfo/bindingBankCard", call -> {
            Map<String, String> card = pending.get(call.param("ticket"));
            if (card == null || !backend.checkSms(card.get("phone"), call.param("valid_code"))) {
                throw new Backend.Failure("验证码错误");
            }
            pending.remove(call.param("ticket"));
            if (card.containsKey("id")) {
                verify(call.user, card.get("name"), card.get("id"));
            }
            bind(call.user, card.get("bankCode"), call.decrypt("bank_name"), card.get("bankCard"), card.get("phone"));
            return "";
        });
        backend.route("/app/customerMgr/cusInfo/querybindedBankCard", call -> {
            if (call.user.isBindcard != 1) {
                throw new Backend.Failure("尚未绑定银行卡");
            }
            Map<String, String> card = new LinkedHashMap<String, String>();
            card.put("bankCard", call.user.bankName + " 尾号" + call.user.bankCard.substring(call.user.bankCard.length() - 4));
            card.put("bankCode", call.user.bankCode);
            return card;
        });
        backend.route("/app/customerMgr/cusInfo/setSinaPayPassword", call -> passwordPage(backend, call, "设置"));
        backend.route("/app/customerMgr/cusInfo/modifySinaPayPassword", call -> passwordPage(backend, call, "修改"));
    }

    private static JsonObject providerAccount(Backend backend, String id) {
        for (JsonElement account : backend.seed.getAsJsonArray("providerAccounts")) {
            if (account.getAsJsonObject().get("identityCard").getAsString().equalsIgnoreCase(id)) {
                return account.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject knownAccount(Backend backend, String id) throws Backend.Failure {
        JsonObject account = providerAccount(backend, id);
        if (account == null) {
            throw new Backend.Failure("未找到新浪支付账户");
        }
        return account;
    }

    private static void verify(User user, String name, String id) {
        user.realName = name;
        user.identityCard = id;
        user.isVerification = 1;
    }

    private static void bind(User user, String bankCode, String bankName, String bankCard, String phone) {
        user.bankCode = bankCode;
        user.bankName = bankName;
        user.bankCard = bankCard.replace(" ", "");
        user.bankPhone = phone;
        user.isBindcard = 1;
    }

    /** The provider's page for the pay password: the stand-in takes the password set there. */
    private static String passwordPage(Backend backend, Backend.Call call, String what) throws Backend.Failure {
        if (call.user.isVerification != 1 || call.user.isBindcard != 1) {
            throw new Backend.Failure("请先实名认证并绑定银行卡");
        }
        call.user.isSetSinaPassword = 1;
        return Orders.providerPageUrl(backend, what + "支付密码", call.param("return_url"));
    }
}
