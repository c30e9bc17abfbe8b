/*
 * Stand-in for the app server: the cloud API behind impl/KernerlService (log-in, houses, devices,
 * scenes, messages, community services, door access) and the MiaoDou door-command service that
 * http/KernerlClientMD calls. It listens on 127.0.0.1 and a free port, answers from an in-memory
 * store seeded from standin-seed.json and applies each write to that store.
 */
package com.vallavel.jinhuismart.standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StandInServer {
    /** One API path: the parsed request body and the caller (null on the open paths) give the data. */
    interface Api {
        Object answer(JSONObject req, JSONObject user);
    }

    /** Ends a request with a non-zero code. */
    static class Refusal extends RuntimeException {
        final int code;

        Refusal(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\"");
    private static final Pattern FILE_NAME = Pattern.compile("filename=\"([^\"]*)\"");

    private JSONObject store;
    private final Map<String, Api> apis = new HashMap<>();
    private final Set<String> open = new HashSet<>();
    private final Map<String, JSONObject> lastRequests = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private HttpServer http;

    public StandInServer() {
        reset();
        routes();
    }

    /** Drops every write and recorded request: the store is the seed file again. */
    public synchronized void reset() {
        try (InputStream in = StandInServer.class.getResourceAsStream("/standin-seed.json")) {
            store = JSON.parseObject(new String(readAll(in), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        lastRequests.clear();
        files.clear();
        for (Map.Entry<String, Object> e : store.getJSONObject("files").entrySet()) {
            files.put(e.getKey(), String.valueOf(e.getValue()).getBytes(StandardCharsets.UTF_8));
        }
    }

    // ---- life cycle and the API for tests ----

    public void start() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    /** Base URL, e.g. "http://127.0.0.1:41234". */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** The live store (users, customers, houses, communities, messages, tokens, ...). */
    public JSONObject store() {
        return store;
    }

    public JSONObject device(String deviceId) {
        for (JSONObject house : objects(store.getJSONArray("houses"))) {
            JSONObject d = find(house.getJSONArray("devices"), "deviceId", deviceId);
            if (d != null) return d;
        }
        return null;
    }

    /** Value of one status key of a device, or null. */
    public String deviceStatus(String deviceId, String key) {
        JSONObject s = find(device(deviceId).getJSONArray("status"), "key", key);
        return s == null ? null : s.getString("value");
    }

    public JSONObject pushMessage(String messageId) {
        return find(store.getJSONArray("pushMessages"), "messageId", messageId);
    }

    public JSONObject lastVerification() {
        return last("verifications");
    }

    public JSONObject lastDoorReport() {
        return last("doorReports");
    }

    /** Names of the uploaded files, served at url() + "/files/" + name. */
    public List<String> uploads() {
        return store.getJSONArray("uploads").toJavaList(String.class);
    }

    public byte[] file(String name) {
        return files.get(name);
    }

    /** The last request body (parsed) that reached a path, or null. */
    public JSONObject lastRequest(String path) {
        return lastRequests.get(path);
    }

    /** Broker URL the MQTT info answers, e.g. "tcp://127.0.0.1:1883". */
    public void setMqttUrl(String url) {
        store.getJSONObject("mqtt").put("url", url);
    }

    // ---- the paths ----

    private void routes() {
        on("/basis-footstone/mgmt/main/verification/send", true, (req, user) -> {
            String phone = req.getString("userPhone");
            if (phone == null || !phone.matches("\\d{11}")) throw new Refusal(1, "手机号格式不正确");
            JSONObject u = find(store.getJSONArray("users"), "userPhone", phone);
            if (u == null) { // a new phone is registered as a user without houses
                u = new JSONObject();
                u.put("userId", "u" + UUID.randomUUID());
                u.put("userPhone", phone);
                u.put("name", "");
                u.put("account", "");
                u.put("headerPrefix", "Bearer");
                u.put("verifyCode", "123456");
                u.put("isRegister", false);
                u.put("customerIds", new JSONArray());
                u.put("customerUnbounds", new JSONArray());
                u.put("cars", new JSONArray());
                store.getJSONArray("users").add(u);
            }
            JSONObject sent = new JSONObject();
            sent.put("userPhone", phone);
            sent.put("verifyType", req.getString("verifyType"));
            sent.put("code", u.getString("verifyCode"));
            store.getJSONArray("verifications").add(sent);
            return null;
        });
        on("/basis-footstone/member/oauth/registerLogin", true, (req, user) -> {
            JSONObject u = find(store.getJSONArray("users"), "userPhone", req.getString("memberPhone"));
            if (u == null || !u.getString("verifyCode").equals(req.getString("verifyCode"))) {
                throw new Refusal(1, "验证码错误");
            }
            return login(u);
        });
        on("/basis-member/member/oauth/login", true, (req, user) -> {
            if ("password".equals(req.getString("grantType"))) {
                JSONObject u = find(store.getJSONArray("users"), "userPhone", req.getString("loginName"));
                if (u == null || u.getString("password") == null || !u.getString("password").equals(req.getString("loginPwd"))) {
                    throw new Refusal(1, "账号或密码错误");
                }
                return login(u);
            }
            if ("refresh_token".equals(req.getString("grantType"))) {
                JSONObject t = (JSONObject) store.getJSONObject("refreshTokens").get(String.valueOf(req.getString("refreshToken")));
                if (t == null || t.getLongValue("expiration") < System.currentTimeMillis()) {
                    throw new Refusal(1, "refreshToken无效");
                }
                return login(find(store.getJSONArray("users"), "userId", t.getString("userId")));
            }
            throw new Refusal(1, "不支持的grantType");
        });
        on("/basis-footstone/app/memberInfo/getMemberInfo", false, (req, user) ->
                copy(user, "headerPrefix", "userId", "userPhone", "name", "account"));
        on("/smart-footstone/app/house/synHouseBind", false, (req, user) -> copy(user, "isRegister", "customerUnbounds"));
        on("/basis-user/app/customer/listHouse", false, (req, user) -> {
            JSONArray list = new JSONArray();
            for (JSONObject c : customersOf(user)) list.add(houseInfo(c));
            return list;
        });
        on("/basis-user/app/customer/houseSortTop", false, (req, user) -> {
            JSONArray ids = user.getJSONArray("customerIds");
            String id = req.getString("customerId");
            if (!ids.remove(id)) throw new Refusal(1, "房屋不存在");
            ids.add(0, id);
            return null;
        });
        on("/basis-user/app/customer/detail", false, (req, user) -> houseInfo(ownCustomer(user, req.getString("customerId"))));
        on("/basis-user/app/customer/getHouseAndCustomerCount", false, (req, user) -> {
            Set<String> houseIds = new HashSet<>();
            for (JSONObject c : customersOf(user)) houseIds.add(c.getString("houseId"));
            int members = 0;
            for (JSONObject c : objects(store.getJSONArray("customers"))) {
                if (houseIds.contains(c.getString("houseId"))) members++;
            }
            JSONObject r = new JSONObject();
            r.put("houseCount", String.valueOf(houseIds.size()));
            r.put("customerCount", String.valueOf(members));
            return r;
        });
        on("/smart-footstone/app/customer/getCustomerSip", false, (req, user) ->
                ownCustomer(user, req.getString("customerId")).getJSONObject("sip"));
        on("/community-wisdom/app/doorDevice/inputJhUserFace", false, (req, user) -> {
            String face = req.getString("userFace");
            if (face == null || face.isEmpty()) throw new Refusal(1, "人脸照片不能为空");
            for (JSONObject c : customersOf(user)) {
                c.put("customerFaceUrl", face);
                if (!"2".equals(c.getString("faceClose"))) c.put("faceClose", "1");
            }
            return null;
        });
        on("/community-wisdom/app/doorDevice/updateJhCustomerFaceClose", false, (req, user) -> {
            String state = req.getString("faceClose");
            if (!"1".equals(state) && !"2".equals(state)) throw new Refusal(1, "faceClose只能是1或2");
            ownCustomer(user, req.getString("customerId")).put("faceClose", state);
            return null;
        });
        on("/basis-cosmos/file/upload", false, (req, user) -> {
            byte[] bytes = (byte[]) req.remove("_file");
            if (bytes == null) throw new Refusal(1, "没有文件");
            String name = "upload-" + UUID.randomUUID() + "-" + req.getString("_fileName").replaceAll("[^A-Za-z0-9._-]", "_");
            files.put(name, bytes);
            store.getJSONArray("uploads").add(name);
            JSONObject r = new JSONObject();
            r.put("url", "${base}/files/" + name);
            return r;
        });

        // messages and notices
        on("/basis-user/app/sysMessage/listByPage", false, (req, user) -> {
            JSONArray all = store.getJSONArray("sysMessages");
            JSONObject r = new JSONObject();
            r.put("sysMessagePage", page(all, req));
            r.put("pageCount", String.valueOf(all.size()));
            return r;
        });
        on("/basis-user/app/pushMessage/selfPushMessage", false, (req, user) -> {
            List<JSONObject> mine = pushMessagesOf(user, req.getJSONArray("messageTypes"));
            JSONObject r = new JSONObject();
            r.put("pushMessageCountPage", page(mine, req));
            r.put("unRead", String.valueOf(unread(mine)));
            r.put("pageCount", String.valueOf(mine.size()));
            return r;
        });
        on("/basis-user/app/pushMessage/readMessage", false, (req, user) -> {
            JSONObject m = pushMessage(req.getString("messageId"));
            if (m == null || !user.getString("userId").equals(m.getString("userId"))) throw new Refusal(1, "消息不存在");
            m.put("read", true);
            return null;
        });
        on("/basis-user/app/pushMessage/readAllMessage", false, (req, user) -> {
            for (JSONObject m : pushMessagesOf(user, req.getJSONArray("messageTypes"))) m.put("read", true);
            return null;
        });
        on("/smart-footstone/app/message/querySelfDeviceMessage", false, (req, user) -> {
            List<JSONObject> mine = new ArrayList<>();
            for (JSONObject m : objects(store.getJSONArray("deviceMessages"))) {
                if (user.getString("userId").equals(m.getString("userId"))) mine.add(m);
            }
            JSONObject r = new JSONObject();
            r.put("noticeDevicePageInfo", page(mine, req));
            r.put("pageCount", String.valueOf(mine.size()));
            return r;
        });
        on("/community-footstone/app/notice/listByPage", false, (req, user) -> {
            List<JSONObject> notices = objects(community(req.getString("communityCode")).getJSONArray("notices"));
            JSONObject r = new JSONObject();
            r.put("noticePage", page(notices, req));
            r.put("unRead", String.valueOf(unread(notices)));
            r.put("pageCount", String.valueOf(notices.size()));
            return r;
        });
        on("/community-footstone/app/notice/list", false, (req, user) ->
                page(community(req.getString("communityCode")).getJSONArray("notices"), req));
        on("/community-footstone/app/notice/readAllNotice", false, (req, user) -> {
            for (JSONObject n : objects(community(req.getString("communityCode")).getJSONArray("notices"))) n.put("read", true);
            return null;
        });

        // community services
        on("/basis-user/app/application/listApplicationService", false, (req, user) ->
                community(req.getString("communityCode")).getJSONArray("services"));
        on("/basis-footstone/mgmt/community/manage/getCommunityAppInfo", false, (req, user) ->
                community(req.getString("communityCode")).getJSONObject("appInfo"));
        on("/community-wisdom/app/runway/statistics/selfRanking", false, (req, user) -> user.getJSONObject("ranking"));
        on("/community-wisdom/app/runway/runner/notice", false, (req, user) -> null);
        on("/community-wisdom/app/parking/getCarList", false, (req, user) -> {
            JSONArray cars = new JSONArray();
            for (JSONObject car : objects(user.getJSONArray("cars"))) {
                if (car.getString("communityCode").equals(req.getString("communityCode"))) cars.add(car);
            }
            return cars;
        });
        on("/community-footstone/app/housekeeper/forHouse", false, (req, user) -> {
            JSONObject house = find(store.getJSONArray("houses"), "houseCode", req.getString("houseCode"));
            if (house == null) throw new Refusal(1, "房屋不存在");
            return ownHouse(user, house.getString("houseId")).getJSONObject("housekeeper");
        });
        on("/basis-footstone/app/appVersion/check", false, (req, user) -> {
            JSONObject latest = store.getJSONObject("appVersions").getJSONObject(String.valueOf(req.getString("releaseSystem")));
            return latest == null || compareVersion(latest.getString("version"), req.getString("version")) <= 0 ? null : latest;
        });
        on("/smart-footstone/app/push-information/addPushToken", false, (req, user) -> {
            String id = "push-" + UUID.randomUUID();
            JSONObject bound = copy(req, "pushToken", "communityCodes", "deviceName", "deviceType", "produce", "software");
            bound.put("userId", user.getString("userId"));
            store.getJSONObject("pushTokens").put(id, bound);
            return id;
        });
        on("/smart-footstone/app/push-information/unBindPushToken", false, (req, user) -> {
            if (store.getJSONObject("pushTokens").remove(String.valueOf(req.getString("pushId"))) == null) {
                throw new Refusal(1, "推送id不存在");
            }
            return null;
        });
        on("/home-wisdom/app/mqtt/getRemoteInfo", false, (req, user) -> store.getJSONObject("mqtt"));

        // rooms, devices and scenes of a house
        on("/home-wisdom/app/room/list", false, (req, user) -> {
            List<JSONObject> rooms = new ArrayList<>();
            for (JSONObject room : objects(ownHouse(user, req.getString("homeId")).getJSONArray("rooms"))) {
                if (req.getString("roomType") == null || req.getString("roomType").equals(room.getString("roomType"))) rooms.add(room);
            }
            return page(rooms, req);
        });
        on("/home-wisdom/app/statistics/device/getEnvironmentData", false, (req, user) ->
                ownHouse(user, req.getString("homeId")).getJSONObject("environment"));
        on("/home-wisdom/app/device/list", false, (req, user) -> {
            String roomId = req.getString("roomId");
            List<JSONObject> devices = new ArrayList<>();
            JSONObject room = find(ownHouse(user, req.getString("homeId")).getJSONArray("rooms"), "roomId", roomId);
            if (room != null) req.put("_replyDelayMs", room.getLongValue("replyDelayMs")); // a room may answer slowly
            for (JSONObject d : objects(ownHouse(user, req.getString("homeId")).getJSONArray("devices"))) {
                boolean inRoom = roomId == null || roomId.isEmpty() || find(d.getJSONArray("roomInfo"), "roomId", roomId) != null;
                boolean quick = !req.getBooleanValue("quickOperation") || !d.getJSONArray("quickOperations").isEmpty();
                if (inRoom && quick) devices.add(d);
            }
            return page(devices, req);
        });
        on("/home-wisdom/app/device/control", false, (req, user) -> {
            JSONObject house = ownHouse(user, req.getString("homeId"));
            for (JSONObject action : objects(req.getJSONArray("actions"))) {
                JSONObject d = find(house.getJSONArray("devices"), "deviceId", action.getString("deviceId"));
                if (d == null) throw new Refusal(1, "设备不存在");
                for (JSONObject attr : objects(action.getJSONArray("attributes"))) {
                    JSONObject s = find(d.getJSONArray("status"), "key", attr.getString("key"));
                    if (s == null) {
                        s = new JSONObject();
                        s.put("key", attr.getString("key"));
                        d.getJSONArray("status").add(s);
                    }
                    s.put("value", attr.getString("value"));
                }
                d.put("online", true);
            }
            return null;
        });
        on("/home-wisdom/app/scene/list", false, (req, user) -> {
            String roomId = req.getString("roomId");
            JSONArray scenes = new JSONArray();
            for (JSONObject s : objects(ownHouse(user, req.getString("homeId")).getJSONArray("scenes"))) {
                if (roomId == null || roomId.isEmpty() || s.getJSONArray("roomIds").contains(roomId)) scenes.add(s);
            }
            return scenes;
        });
        on("/home-wisdom/app/scene/listSortByCounterAndTime", false, (req, user) -> {
            List<JSONObject> scenes = objects(ownHouse(user, req.getString("homeId")).getJSONArray("scenes"));
            scenes.sort((a, b) -> a.getIntValue("counter") != b.getIntValue("counter")
                    ? b.getIntValue("counter") - a.getIntValue("counter")
                    : b.getString("modifyTime").compareTo(a.getString("modifyTime")));
            int limit = req.containsKey("limit") ? req.getIntValue("limit") : scenes.size();
            return new JSONArray(new ArrayList<Object>(scenes.subList(0, Math.min(limit, scenes.size()))));
        });
        on("/home-wisdom/app/scene/execute", false, (req, user) -> {
            for (String id : sceneIds(req)) {
                JSONObject s = ownScene(user, id);
                s.put("counter", s.getIntValue("counter") + 1);
            }
            return null;
        });
        on("/home-wisdom/app/scene/delete", false, (req, user) -> {
            for (String id : sceneIds(req)) {
                JSONObject s = ownScene(user, id);
                for (JSONObject house : objects(store.getJSONArray("houses"))) house.getJSONArray("scenes").remove(s);
            }
            return null;
        });

        // door access
        on("/community-wisdom/app/doorDevice/getMiaoDouData", false, (req, user) ->
                community(req.getString("communityCode")).getJSONObject("miaodou"));
        on("/community-wisdom/app/doorDevice/getUserAuthDevice", false, (req, user) -> {
            JSONObject c = ownCustomer(user, req.getString("customerId"));
            JSONObject house = find(store.getJSONArray("houses"), "houseId", c.getString("houseId"));
            JSONArray doors = new JSONArray();
            for (JSONObject door : objects(community(house.getString("communityCode")).getJSONArray("doors"))) {
                if (c.getJSONArray("authDevices").contains(door.getString("deviceNo"))
                        && (!req.containsKey("deviceFuncType") || req.getIntValue("deviceFuncType") == door.getIntValue("deviceFuncType"))) {
                    doors.add(copy(door, "deviceNo", "deviceName"));
                }
            }
            return doors;
        });
        on("/mdserver/service/getData", true, (req, user) -> {
            for (JSONObject community : objects(store.getJSONArray("communities"))) {
                JSONObject md = community.getJSONObject("miaodou");
                JSONObject door = find(community.getJSONArray("doors"), "deviceNo", req.getString("pid"));
                if (door != null && md.getString("agtNum").equals(req.getString("agt_num")) && md.getString("appKey").equals(req.getString("app_key"))) {
                    return door;
                }
            }
            throw new Refusal(1, "设备不存在或密钥错误");
        });
        on("/iot-link/callback/smartDoorReport/miaodou", false, (req, user) -> {
            store.getJSONArray("doorReports").add(req);
            return null;
        });
    }

    // ---- store helpers ----

    private JSONObject login(JSONObject u) {
        long now = System.currentTimeMillis();
        String access = UUID.randomUUID().toString();
        String refresh = UUID.randomUUID().toString();
        JSONObject r = copy(u, "headerPrefix", "userId", "userPhone", "name", "account");
        r.put("accessToken", access);
        r.put("expiration", now + store.getLongValue("accessTokenMillis"));
        r.put("refreshToken", refresh);
        r.put("refreshExpiration", now + store.getLongValue("refreshTokenMillis"));
        store.getJSONObject("tokens").put(access, copy(r, "userId", "expiration"));
        JSONObject held = copy(r, "userId");
        held.put("expiration", r.get("refreshExpiration"));
        store.getJSONObject("refreshTokens").put(refresh, held);
        return r;
    }

    private JSONObject community(String code) {
        JSONObject c = find(store.getJSONArray("communities"), "communityCode", code);
        if (c == null) throw new Refusal(1, "社区不存在");
        return c;
    }

    private List<JSONObject> customersOf(JSONObject user) {
        List<JSONObject> list = new ArrayList<>();
        for (Object id : user.getJSONArray("customerIds")) {
            list.add(find(store.getJSONArray("customers"), "customerId", String.valueOf(id)));
        }
        return list;
    }

    private JSONObject ownCustomer(JSONObject user, String customerId) {
        if (!user.getJSONArray("customerIds").contains(customerId)) throw new Refusal(1, "客户不存在");
        return find(store.getJSONArray("customers"), "customerId", customerId);
    }

    private JSONObject ownHouse(JSONObject user, String houseId) {
        for (JSONObject c : customersOf(user)) {
            if (c.getString("houseId").equals(houseId)) return find(store.getJSONArray("houses"), "houseId", houseId);
        }
        throw new Refusal(1, "房屋不存在");
    }

    private JSONObject ownScene(JSONObject user, String userSceneId) {
        for (JSONObject c : customersOf(user)) {
            JSONObject house = find(store.getJSONArray("houses"), "houseId", c.getString("houseId"));
            JSONObject s = find(house.getJSONArray("scenes"), "userSceneId", userSceneId);
            if (s != null) return s;
        }
        throw new Refusal(1, "场景不存在");
    }

    private static List<String> sceneIds(JSONObject req) {
        JSONArray ids = req.getJSONArray("userSceneIds");
        if (ids != null) return ids.toJavaList(String.class);
        List<String> one = new ArrayList<>();
        one.add(req.getString("userSceneId"));
        return one;
    }

    /** A customer with its house and community, as the house list and customer detail give it. */
    private JSONObject houseInfo(JSONObject customer) {
        JSONObject house = find(store.getJSONArray("houses"), "houseId", customer.getString("houseId"));
        JSONObject r = copy(customer, "customerId", "customerType", "customerName", "customerFaceUrl", "faceClose");
        r.putAll(copy(house, "houseId", "houseCode", "houseFullName"));
        r.putAll(copy(community(house.getString("communityCode")), "communityId", "communityCode", "communityName"));
        return r;
    }

    private List<JSONObject> pushMessagesOf(JSONObject user, JSONArray types) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject m : objects(store.getJSONArray("pushMessages"))) {
            if (user.getString("userId").equals(m.getString("userId"))
                    && (types == null || types.isEmpty() || types.contains(m.getString("messageType")))) {
                list.add(m);
            }
        }
        return list;
    }

    private static int unread(List<JSONObject> items) {
        int n = 0;
        for (JSONObject o : items) if (!o.getBooleanValue("read")) n++;
        return n;
    }

    /** One page by pageNo/pageSize (strings or numbers); without them, everything on page 1. */
    private static JSONObject page(List<?> all, JSONObject req) {
        int size = req.getIntValue("pageSize") > 0 ? req.getIntValue("pageSize") : Math.max(1, all.size());
        int no = Math.max(1, req.getIntValue("pageNo"));
        int from = Math.min((no - 1) * size, all.size());
        JSONObject p = new JSONObject();
        p.put("list", new JSONArray(new ArrayList<Object>(all.subList(from, Math.min(from + size, all.size())))));
        p.put("totalCount", String.valueOf(all.size()));
        p.put("totalPage", String.valueOf((all.size() + size - 1) / size));
        p.put("pageNo", String.valueOf(no));
        p.put("pageSize", String.valueOf(size));
        return p;
    }

    private static JSONObject find(JSONArray array, String key, String value) {
        if (array == null || value == null) return null;
        for (JSONObject o : objects(array)) {
            if (value.equals(o.getString(key))) return o;
        }
        return null;
    }

    private static List<JSONObject> objects(JSONArray array) {
        List<JSONObject> list = new ArrayList<>();
        if (array != null) for (int i = 0; i < array.size(); i++) list.add(array.getJSONObject(i));
        return list;
    }

    private static JSONObject copy(JSONObject from, String... keys) {
        JSONObject r = new JSONObject();
        for (String k : keys) if (from.containsKey(k)) r.put(k, from.get(k));
        return r;
    }

    private JSONObject last(String key) {
        JSONArray a = store.getJSONArray(key);
        return a.isEmpty() ? null : a.getJSONObject(a.size() - 1);
    }

    static int compareVersion(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = (b == null ? "" : b).split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = part(x, i) - part(y, i);
            if (d != 0) return d;
        }
        return 0;
    }

    private static int part(String[] parts, int i) {
        try {
            return i < parts.length ? Integer.parseInt(parts[i].trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---- HTTP ----

    private void on(String path, boolean noToken, Api api) {
        apis.put(path, api);
        if (noToken) open.add(path);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = readAll(ex.getRequestBody());
            if ("GET".equals(ex.getRequestMethod()) && path.startsWith("/files/")) {
                byte[] content = files.get(URLDecoder.decode(path.substring(7), "UTF-8"));
                String type = path.endsWith(".html") ? "text/html; charset=utf-8" : "application/octet-stream";
                send(ex, content == null ? 404 : 200, type, content == null ? new byte[0] : content);
                return;
            }
            Map<String, Object> reply = new LinkedHashMap<>();
            long delay = 0;
            try {
                Api api = apis.get(path);
                if (api == null) throw new Refusal(404, "no such path: " + path);
                JSONObject req = parse(ex.getRequestHeaders().getFirst("Content-Type"), body);
                lastRequests.put(path, req);
                Object data;
                synchronized (store) {
                    data = api.answer(req, open.contains(path) ? null : caller(ex.getRequestHeaders().getFirst("Authorization")));
                }
                delay = req.getLongValue("_replyDelayMs");
                reply.put("code", 0);
                reply.put("message", "成功");
                reply.put("data", data);
            } catch (Refusal r) {
                reply.put("code", r.code);
                reply.put("message", r.getMessage());
                reply.put("data", null);
            } catch (RuntimeException e) {
                reply.put("code", 500);
                reply.put("message", e.toString());
                reply.put("data", null);
            }
            String json = JSON.toJSONString(reply, SerializerFeature.WriteMapNullValue).replace("${base}", url());
            if (delay > 0) { // a slow reply goes out from its own thread, so later requests overtake it
                HttpExchange later = ex;
                long wait = delay;
                ex = null;
                new Thread(() -> {
                    try {
                        Thread.sleep(wait);
                        send(later, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
                    } catch (Exception ignored) {
                    } finally {
                        later.close();
                    }
                }).start();
                return;
            }
            send(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        } finally {
            if (ex != null) ex.close();
        }
    }

    private JSONObject caller(String authorization) {
        String token = authorization == null ? "" : authorization.replaceFirst("^Bearer ", "");
        JSONObject t = store.getJSONObject("tokens").getJSONObject(token);
        if (t == null || t.getLongValue("expiration") < System.currentTimeMillis()) {
            throw new Refusal(-200, "登录失效，请重新登录！");
        }
        return find(store.getJSONArray("users"), "userId", t.getString("userId"));
    }

    /** Multipart, JSON or form-encoded (file part kept as bytes under "_file" and "_fileName"). */
    private static JSONObject parse(String contentType, byte[] body) throws UnsupportedEncodingException {
        String type = contentType == null ? "" : contentType;
        JSONObject req = new JSONObject();
        if (type.startsWith("multipart/")) {
            String all = new String(body, StandardCharsets.ISO_8859_1);
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
            for (String part : all.split(Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                Matcher name = NAME.matcher(split < 0 ? "" : part.substring(0, split));
                if (!name.find()) continue;
                String value = part.substring(split + 4);
                byte[] bytes = value.substring(0, value.endsWith("\r\n") ? value.length() - 2 : value.length())
                        .getBytes(StandardCharsets.ISO_8859_1);
                Matcher file = FILE_NAME.matcher(part.substring(0, split));
                if (file.find()) {
                    req.put("_fileName", file.group(1));
                    req.put("_file", bytes);
                } else {
                    req.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
                }
            }
        } else if (body.length > 0 && body[0] == '{') {
            req = JSON.parseObject(new String(body, StandardCharsets.UTF_8));
        } else {
            for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) req.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return req;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] content) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, content.length == 0 ? -1 : content.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(content);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
