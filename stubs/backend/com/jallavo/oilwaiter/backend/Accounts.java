/*
 * Part of the stand-in for the app's own backend: the account's own changes (mobile number,
 * profile, head picture upload, feedback). A user with a bound card has an account at the payment
 * provider (Sina pay), whose mobile number must then change too, on a page of the provider's
 * stand-in that leads back to the app's return address.
 */
package com.jallavo.oilwaiter.backend;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

class Accounts {

    /** the feedback received, oldest first */
    final List<String> feedback = Collections.synchronizedList(new ArrayList<String>());

    Accounts(final Backend backend) {
        backend.route("/app/customerMgr/cusInfo/getChangeMobileCaptcha", call -> {
            String mobile = call.decrypt("mobileNo");
            if (!mobile.matches("1\\d{10}")) {
                throw new Backend.Failure("手机号格式不正确");
            }
            if (backend.users.containsKey(mobile)) {
                throw new Backend.Failure("该手机号已注册");
            }
            backend.sendSms(mobile);
            return "";
        });
        backend.route("/app/customerMgr/cusInfo/updatePhone", call -> {
            String mobile = call.decrypt("mobileNo");
            if (!backend.checkSms(mobile, call.decrypt("code"))) {
                throw new Backend.Failure("验证码错误");
            }
            User user = call.user;
            backend.users.remove(user.account);
            for (Map.Entry<String, String> session : backend.sessions.entrySet()) {
                if (session.getValue().equals(user.account)) {
                    session.setValue(mobile);
                }
            }
            user.account = mobile;
            backend.users.put(mobile, user);
            return Collections.singletonMap("needModifySinaMobile", String.valueOf(user.isBindcard == 1));
        });
        backend.route("/app/customerMgr/cusInfo/modifyVerifyMobile", call -> Orders.providerPageUrl(backend,
                "新浪支付账户手机号改为" + call.user.account, call.param("return_url")));
        backend.route("/attachment/fileUpload", call -> {
            String id = "upload/" + (backend.pictures.size() + 1) + ".jpg";
            backend.pictures.put(Backend.PICTURES + id, filePart(call, "files"));
            return Collections.singletonList(Collections.singletonMap("fileId", "/" + id));
        });
        backend.route("/app/customerMgr/cusInfo/update", call -> {
            call.user.nickName = call.param("nickName");
            call.user.email = call.params.getOrDefault("email", "");
            String picture = call.params.getOrDefault("headpicPath", "");
            call.user.headpicPath = picture.isEmpty() ? call.user.headpicPath : picture;
            return "";
        });
        backend.route("/app/customerMgr/cusInfo/feedback", call -> {
            feedback.add(call.user.account + ": " + call.param("content"));
            return "";
        });
    }

    /** The bytes of a multipart form's file part. */
    private static byte[] filePart(Backend.Call call, String name) throws Backend.Failure {
        try {
            String type = call.exchange.getRequestHeaders().getFirst("Content-Type");
            byte[] body = call.exchange.getRequestBody().readAllBytes();
            String text = new String(body, StandardCharsets.ISO_8859_1);
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
            int part = text.indexOf("name=\"" + name + "\"");
            int start = text.indexOf("\r\n\r\n", part) + 4;
            int end = text.indexOf("\r\n" + boundary, start);
            if (part < 0 || end < 0) {
                throw new Backend.Failure("没有上传文件");
            }
            return text.substring(start, end).getBytes(StandardCharsets.ISO_8859_1);
        } catch (IOException e) {
            throw new Backend.Failure("上传失败");
        }
    }
}
