/*
 * Part of the stand-in for the app's own backend: the stations (from data.json: position, oils
 * with their prices, guns at the station's discount, certificate photos), their comments and the
 * scores computed from them.
 */
package com.jallavo.oilwaiter.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

class Stations {

    /** the stations by id, in the data file's order */
    final Map<String, JsonObject> stations = new LinkedHashMap<String, JsonObject>();
    /** every comment, oldest first */
    final List<JsonObject> comments = new CopyOnWriteArrayList<JsonObject>();
    private final Map<Integer, JsonObject> oils = new LinkedHashMap<Integer, JsonObject>();

    Stations(Backend backend) {
        for (JsonElement oil : backend.seed.getAsJsonArray("oils")) {
            oils.put(oil.getAsJsonObject().get("kind").getAsInt(), oil.getAsJsonObject());
        }
        for (JsonElement station : backend.seed.getAsJsonArray("stations")) {
            stations.put(station.getAsJsonObject().get("id").getAsString(), station.getAsJsonObject());
        }
        for (JsonElement comment : backend.seed.getAsJsonArray("comments")) {
            comments.add(comment.getAsJsonObject());
        }
        backend.route("/guest/oilStation/findNear", this::nearby);
        backend.route("/guest/oilStation/detail", call -> detail(station(call.param("oilStationId"))));
        backend.route("/guest/oilStation/getOilCommentList", call -> {
            station(call.param("oilStationId"));
            List<JsonObject> newestFirst = commentsOf(call.param("oilStationId"));
            Collections.reverse(newestFirst);
            return page(newestFirst, call);
        });
        backend.route("/guest/oilStation/findPaperspic", call -> {
            List<Map<String, String>> profiles = new ArrayList<Map<String, String>>();
            for (JsonElement paper : station(call.param("stationId")).getAsJsonArray("papers")) {
                profiles.add(Collections.singletonMap("source", paper.getAsString()));
            }
            return profiles;
        });
    }

    JsonObject station(String id) throws Backend.Failure {
        JsonObject station = stations.get(id);
        if (station == null) {
            throw new Backend.Failure("油站不存在");
        }
        return station;
    }

    /** Stations that match the filters, nearest to lng, lat first, one page of them. */
    private Object nearby(Backend.Call call) throws Backend.Failure {
        String isPartners = call.params.getOrDefault("isPartners", "");
        String kinds = call.params.getOrDefault("kinds", "");
        String search = call.params.getOrDefault("searchField", "");
        String points = call.params.getOrDefault("points", "");
        double[] box = {-90, 90, -180, 180};
        if (!points.isEmpty()) {
            box = new double[]{90, -90, 180, -180};
            for (JsonElement corner : JsonParser.parseString(points).getAsJsonArray()) {
                double lat = corner.getAsJsonObject().get("lat").getAsDouble();
                double lng = corner.getAsJsonObject().get("lng").getAsDouble();
                box = new double[]{Math.min(box[0], lat), Math.max(box[1], lat), Math.min(box[2], lng), Math.max(box[3], lng)};
            }
        }
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject station : stations.values()) {
            double lat = station.get("lat").getAsDouble();
            double lng = station.get("lng").getAsDouble();
            if ((isPartners.isEmpty() || isPartners.equals(station.get("isPartners").getAsString()))
                    && (!"1".equals(call.params.get("isValid")) || !station.has("valid"))
                    && (kinds.isEmpty() || kinds.equals(station.get("type").getAsString()))
                    && station.get("name").getAsString().contains(search)
                    && lat >= box[0] && lat <= box[1] && lng >= box[2] && lng <= box[3]) {
                found.add(describe(station));
            }
        }
        final double myLng = Double.parseDouble(call.param("lng"));
        final double myLat = Double.parseDouble(call.param("lat"));
        Collections.sort(found, Comparator.comparingDouble(station -> distance(myLng, myLat,
                station.get("lng").getAsDouble(), station.get("lat").getAsDouble())));
        return page(found, call);
    }

    /** The page that pageNo and pageSize ask for, as {"content":[...]}. */
    static Map<String, Object> page(List<?> all, Backend.Call call) throws Backend.Failure {
        return Collections.<String, Object>singletonMap("content", Backend.page(all, call.param("pageNo"), call.param("pageSize")));
    }

    /** Great-circle distance in metres. */
    static double distance(double lng1, double lat1, double lng2, double lat2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6378137 * Math.asin(Math.sqrt(a));
    }

    List<JsonObject> commentsOf(String stationId) {
        List<JsonObject> of = new ArrayList<JsonObject>();
        for (JsonObject comment : comments) {
            if (comment.get("stationId").getAsString().equals(stationId)) {
                of.add(comment);
            }
        }
        return of;
    }

    /** A station as the list shows it: names, cover, scores from its comments, best discount. */
    private JsonObject describe(JsonObject seed) {
        JsonObject station = seed.deepCopy();
        station.remove("papers");
        station.remove("oils");
        station.addProperty("coverPic", "/station/" + seed.get("id").getAsString() + ".png");
        station.addProperty("isPartnersTypeName", seed.get("isPartners").getAsInt() == 2 ? "合作油站" : "非合作油站");
        station.addProperty("levelTypeName", new String[]{"", "金牌", "银牌", "铜牌"}[seed.get("level").getAsInt()]);
        station.addProperty("typeName", "2".equals(seed.get("type").getAsString()) ? "加气站" : "加油站");
        station.addProperty("provinceName", "上海市");
        station.addProperty("cityName", "上海市");
        station.addProperty("minOutDiscount", seed.get("discount").getAsDouble());
        List<JsonObject> of = commentsOf(seed.get("id").getAsString());
        double[] sums = new double[3];
        for (JsonObject comment : of) {
            sums[0] += comment.get("environmentScore").getAsDouble();
            sums[1] += comment.get("serviceScore").getAsDouble();
            sums[2] += comment.get("oilScore").getAsDouble();
        }
        int count = Math.max(1, of.size());
        station.addProperty("environmentScore", sums[0] / count);
        station.addProperty("serviceScore", of.isEmpty() ? "" : String.valueOf(sums[1] / count));
        station.addProperty("oilScore", sums[2] / count);
        station.addProperty("scoreNum", of.isEmpty() ? "" : String.valueOf((sums[0] + sums[1] + sums[2]) / 3 / count));
        station.addProperty("commentNum", of.size());
        return station;
    }

    /** The detail adds the description, the oils on sale, a gun for each and the cover pictures. */
    JsonObject detail(JsonObject seed) {
        JsonObject station = describe(seed);
        station.addProperty("desc", seed.get("name").getAsString() + "位于" + seed.get("regionName").getAsString()
                + seed.get("address").getAsString() + "，24小时营业。");
        JsonArray products = new JsonArray();
        JsonArray guns = new JsonArray();
        for (JsonElement kind : seed.getAsJsonArray("oils")) {
            JsonObject product = oils.get(kind.getAsInt()).deepCopy();
            product.addProperty("status", 1);
            product.addProperty("statusTypeName", "在售");
            products.add(product);
            JsonObject gun = oils.get(kind.getAsInt()).deepCopy();
            gun.addProperty("gunId", seed.get("id").getAsString() + "-" + (guns.size() + 1));
            gun.addProperty("gunCode", String.valueOf(guns.size() + 1));
            gun.addProperty("outDiscount", seed.get("discount").getAsDouble());
            guns.add(gun);
        }
        station.add("oilstationProductList", products);
        station.add("oilstationGunList", guns);
        JsonArray covers = new JsonArray();
        JsonObject cover = new JsonObject();
        cover.addProperty("path", station.get("coverPic").getAsString());
        covers.add(cover);
        station.add("oilstationCoverpicList", covers);
        return station;
    }
}
