/*
 * Stand-in for the app's own backend (the server behind constant/Api.java), which can't be had:
 * plain Java on the JDK's HTTP server, on a free loopback port, in-process for tests and the
 * start, or alone through main(). State lives in memory, seeded from data.json beside this file;
 * every answer is computed from that state and the request.
 *
 * Envelope: {"type":"success"|"error","content":"<message>","result":...}. Paths under /app/
 * (but the update check's) need the session cookie that /login sets; without it
 * they answer errorCode "401". Fields the app encrypts are decrypted with this server's own RSA
 * key pair (RSA/ECB/PKCS1Padding, Base64): the app must be given publicKey(). SMS codes are not
 * sent anywhere: smsCode(mobile) hands out the one the server keeps (the SMS gateway's stand-in).
 */
package com.jallavo.oilwaiter.backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.imageio.ImageIO;

public class Backend {

    static final String SESSION_COOKIE = "JSESSIONID";
    static final String UNAUTHORIZED = "No login or unauthorized";
    static final String PICTURES = "/attachment/file/";
    static final String PAGES = "/guest/app/";
    static final String UPDATES = "/app/version/oilwaiter/android/";

    final Gson gson = new Gson();
    final JsonObject seed;
    /** accounts by mobile number */
    final Map<String, User> users = new ConcurrentHashMap<String, User>();
    final Stations stations;
    final Beans beans;
    final Orders orders;
    final Funds funds;
    /**
     * The payment provider's stand-in (Sina pay): false, it pays nothing and reports no balance;
     * only tests set it to true.
     */
    public boolean providerPays;

    private final HttpServer server;
    private final KeyPair keyPair;
    private final Map<String, Route> routes = new HashMap<String, Route>();
    /** routes that serve every path under a prefix */
    private final Map<String, Route> prefixRoutes = new LinkedHashMap<String, Route>();
    /** session id to account */
    final Map<String, String> sessions = new ConcurrentHashMap<String, String>();
    /** the last code "sent" to each mobile */
    final Map<String, String> smsCodes = new ConcurrentHashMap<String, String>();
    /** uploaded pictures by path */
    final Map<String, byte[]> pictures = new ConcurrentHashMap<String, byte[]>();
    private final SecureRandom random = new SecureRandom();
    private long nextUserId;

    /** An endpoint: what it answers is the envelope's result (or a Raw body). */
    interface Route {
        Object answer(Call call) throws Failure;
    }

    /** An error answer: its content, and an errorCode where the app reads one. */
    static class Failure extends Exception {
        final String errorCode;

        Failure(String content) {
            this(content, null);
        }

        Failure(String content, String errorCode) {
            super(content);
            this.errorCode = errorCode;
        }
    }

    /** A result with its own message in the envelope's content. */
    static class Said {
        final String content;
        final Object result;

        Said(String content, Object result) {
            this.content = content;
            this.result = result;
        }
    }

    /** A body sent as it is, outside the envelope. */
    static class Raw {
        final String contentType;
        final byte[] body;

        Raw(String contentType, byte[] body) {
            this.contentType = contentType;
            this.body = body;
        }
    }

    /** One request: its params (query and form) and the signed-in user, if any. */
    class Call {
        final HttpExchange exchange;
        final String path;
        final Map<String, String> params;
        final User user;

        Call(HttpExchange exchange, Map<String, String> params, User user) {
            this.exchange = exchange;
            this.path = exchange.getRequestURI().getPath();
            this.params = params;
            this.user = user;
        }

        /** A param the request must carry, not blank. */
        String param(String name) throws Failure {
            String value = params.get(name);
            if (value == null || value.trim().isEmpty()) {
                throw new Failure("缺少参数" + name);
            }
            return value;
        }

        /** A param the app RSA-encrypted, decrypted. */
        String decrypt(String name) throws Failure {
            try {
                Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                cipher.init(Cipher.DECRYPT_MODE, keyPair.getPrivate());
                byte[] plain = cipher.doFinal(Base64.getMimeDecoder().decode(param(name)));
                return new String(plain, StandardCharsets.UTF_8);
            } catch (Failure e) {
                throw e;
            } catch (Exception e) {
                throw new Failure("参数" + name + "解密失败");
            }
        }
    }

    public static Backend start() throws IOException {
        return new Backend(0);
    }

    /** Runs the server alone: java ... Backend [port] (8080 if none is given). */
    public static void main(String[] args) throws IOException {
        Backend backend = new Backend(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend at " + backend.url());
        System.out.println("public key " + backend.publicKey());
    }

    private Backend(int port) throws IOException {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(1024);
            keyPair = generator.generateKeyPair();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        seed = JsonParser.parseReader(new InputStreamReader(
                Backend.class.getResourceAsStream("data.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement element : seed.getAsJsonArray("users")) {
            User user = gson.fromJson(element, User.class);
            users.put(user.account, user);
            nextUserId = Math.max(nextUserId, user.id);
        }
        beans = new Beans(this);
        addSessionRoutes();
        addStartRoutes();
        stations = new Stations(this);
        funds = new Funds(this);
        new Accounts(this);
        new Cards(this);
        orders = new Orders(this);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public String publicKey() {
        return Base64.getEncoder().encodeToString(keyPair.getPublic().getEncoded());
    }

    public String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    /** "Sends" a new code to mobile: the server keeps it for smsCode(mobile). */
    void sendSms(String mobile) {
        smsCodes.put(mobile, String.format("%06d", random.nextInt(1000000)));
    }

    /** The code last sent to mobile, used up if it matches. */
    boolean checkSms(String mobile, String code) {
        return code != null && code.equals(smsCodes.get(mobile)) && smsCodes.remove(mobile) != null;
    }

    /** Publishes a new version of the app, as the app's operator does: the update check then offers it. */
    public void release(int versionCode, String versionDesc) {
        seed.getAsJsonObject("latestVersion").addProperty("versionCode", versionCode);
        seed.getAsJsonObject("latestVersion").addProperty("versionDesc", versionDesc);
    }

    public void stop() {
        server.stop(0);
    }

    /** The page pageNo (from 1) of pageSize items, as the lists' params give them. */
    static <T> List<T> page(List<T> all, String pageNo, String pageSize) {
        int size = Integer.parseInt(pageSize);
        int from = Math.min(all.size(), (Integer.parseInt(pageNo) - 1) * size);
        return new ArrayList<T>(all.subList(from, Math.min(all.size(), from + size)));
    }

    void route(String path, Route route) {
        routes.put(path, route);
    }

    void prefixRoute(String prefix, Route route) {
        prefixRoutes.put(prefix, route);
    }

    private void addSessionRoutes() {
        route("/guest/sms/send", call -> {
            String mobile = call.decrypt("mobileNo");
            if (!mobile.matches("1\\d{10}")) {
                throw new Failure("手机号格式不正确");
            }
            sendSms(mobile);
            return "";
        });
        route("/login", call -> {
            String mobile = call.param("username");
            if (!checkSms(mobile, call.param("captcha"))) {
                throw new Failure("验证码错误");
            }
            users.computeIfAbsent(mobile, this::newUser);
            String session = new BigInteger(130, random).toString(32);
            sessions.put(session, mobile);
            call.exchange.getResponseHeaders().add("Set-Cookie", SESSION_COOKIE + "=" + session + "; Path=/; HttpOnly");
            return "";
        });
        route("/logout", call -> {
            String session = sessionId(call.exchange);
            if (session != null) {
                sessions.remove(session);
            }
            return "";
        });
        route("/app/customerMgr/cusInfo/getCusInfoByList", call -> call.user.describe(url()));
        route("/guest/baseData/getLatestVersion", call -> {
            Map<String, Object> version = new LinkedHashMap<String, Object>();
            version.put("baseDataVersionArea", seed.get("areaDataVersion").getAsString());
            return version;
        });
        route("/guest/baseData/getAllSinaProvinceWithCity", call -> seed.get("provinces"));
    }

    /**
     * What the app's start asks for: banners, the update check and its package, the static pages,
     * pictures.
     */
    private void addStartRoutes() {
        route("/guest/banner/findByType", call -> {
            int type = Integer.parseInt(call.param("type"));
            List<Map<String, Object>> ads = new ArrayList<Map<String, Object>>();
            for (JsonElement element : seed.getAsJsonArray("banners")) {
                JsonObject banner = element.getAsJsonObject();
                if (banner.get("type").getAsInt() == type) {
                    Map<String, Object> ad = new LinkedHashMap<String, Object>();
                    ad.put("title", banner.get("title").getAsString());
                    ad.put("imagerPath", banner.get("imagerPath").getAsString());
                    String link = banner.get("link").getAsString();
                    ad.put("linkPath", link.isEmpty() ? "" : url() + link);
                    ads.add(ad);
                }
            }
            return ads;
        });
        route(UPDATES + "update.json", call -> {
            JsonObject version = seed.getAsJsonObject("latestVersion").deepCopy();
            version.addProperty("versionDetailUrl", url() + PAGES + "version.html");
            version.addProperty("downUrl", url() + UPDATES + "oilwaiter-" + version.get("versionCode").getAsInt() + ".apk");
            return version;
        });
        // Any path under the update prefix gets a zip holding only version.txt with the request
        // path. The real server's download is the app's built package, while this one is not
        // installable.
        prefixRoute(UPDATES, call -> {
            ByteArrayOutputStream apk = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(apk)) {
                zip.putNextEntry(new ZipEntry("version.txt"));
                zip.write(call.path.getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                throw new Failure("安装包生成失败");
            }
            return new Raw("application/vnd.android.package-archive", apk.toByteArray());
        });
        prefixRoute(PAGES, call -> {
            String name = call.path.substring(PAGES.length()).replace(".html", "");
            JsonElement page = seed.getAsJsonObject("pages").get(name);
            if (page == null) {
                throw new Failure("没有这个页面");
            }
            String html = "<html><head><meta charset=\"utf-8\"><title>" + page.getAsJsonArray().get(0).getAsString()
                    + "</title></head><body><h2>" + page.getAsJsonArray().get(0).getAsString() + "</h2><p>"
                    + page.getAsJsonArray().get(1).getAsString() + "</p></body></html>";
            return new Raw("text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
        });
        prefixRoute(PICTURES, call -> picture(call.path));
    }

    private User newUser(String mobile) {
        User user = new User();
        user.id = ++nextUserId;
        user.account = mobile;
        user.nickName = "用户" + mobile.substring(mobile.length() - 4);
        user.cusInviationCode = Long.toString(user.id * 7919 + 100000, 36).toUpperCase();
        beans.gain(user, "注册赠送", seed.getAsJsonObject("beanConfig").get("registerJindou").getAsInt());
        return user;
    }

    private static String sessionId(HttpExchange exchange) {
        String cookies = exchange.getRequestHeaders().getFirst("Cookie");
        if (cookies != null) {
            for (String cookie : cookies.split(";")) {
                String[] pair = cookie.trim().split("=", 2);
                if (pair.length == 2 && pair[0].equals(SESSION_COOKIE)) {
                    return pair[1];
                }
            }
        }
        return null;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String session = sessionId(exchange);
            User user = session == null || !sessions.containsKey(session) ? null : users.get(sessions.get(session));
            JsonObject envelope = new JsonObject();
            Route route = routes.get(path);
            for (Map.Entry<String, Route> prefix : prefixRoutes.entrySet()) {
                if (route == null && path.startsWith(prefix.getKey())) {
                    route = prefix.getValue();
                }
            }
            if (path.startsWith("/app/") && !path.startsWith(UPDATES) && user == null) {
                envelope.addProperty("type", "error");
                envelope.addProperty("content", UNAUTHORIZED);
                envelope.addProperty("errorCode", "401");
            } else if (route == null) {
                send(exchange, 404, "text/plain", ("no such path " + path).getBytes(StandardCharsets.UTF_8));
                return;
            } else {
                try {
                    Object result = route.answer(new Call(exchange, params(exchange), user));
                    if (result instanceof Raw) {
                        send(exchange, 200, ((Raw) result).contentType, ((Raw) result).body);
                        return;
                    }
                    envelope.addProperty("type", "success");
                    envelope.addProperty("content", result instanceof Said ? ((Said) result).content : "操作成功");
                    envelope.add("result", gson.toJsonTree(result instanceof Said ? ((Said) result).result : result));
                } catch (Failure failure) {
                    envelope.addProperty("type", "error");
                    envelope.addProperty("content", failure.getMessage());
                    if (failure.errorCode != null) {
                        envelope.addProperty("errorCode", failure.errorCode);
                    }
                }
            }
            send(exchange, 200, "application/json;charset=UTF-8", envelope.toString().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    /** The query params and, for a form post, the body's. */
    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new LinkedHashMap<String, String>();
        decodeInto(params, exchange.getRequestURI().getRawQuery());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            decodeInto(params, new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        }
        return params;
    }

    private static void decodeInto(Map<String, String> params, String encoded) {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            String[] parts = pair.split("=", 2);
            params.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
                    parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
        }
    }

    /** An uploaded picture, or a small placeholder in a colour of its own for any other path. */
    private Raw picture(String path) throws Failure {
        byte[] uploaded = pictures.get(path);
        if (uploaded != null) {
            return new Raw("image/jpeg", uploaded);
        }
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.35f, 0.9f);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new Failure("图片生成失败");
        }
        return new Raw("image/png", png.toByteArray());
    }
}
