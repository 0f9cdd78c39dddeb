// Stand-in for the app's backend server (https://backend.example/api/), which can't be had.
// This file holds its data (loaded from stubs/backend/data/*.json) and its logic: OTPs sent as
// logged "SMS", expiring tokens, filtering, sorting, paging, search, set-top-box activation, QR TV
// login and play tokens. BackendServer maps HTTP requests onto these methods.
package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.Clock;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

public final class Store {

    /** One request the player made for a stream playlist or segment, with the headers it sent. */
    public record StreamRequest(String path, String slug, String authorization, String vToken,
                                String playTime, int status) {}

    /** One TV logged in through the QR flow (auth/tv/qr/login). */
    public record TvLogin(String phone, String deviceId, String deviceName, String ipAddress,
                          String longitude, String latitude, long atMillis) {}

    /** An API failure: HTTP code, message and per-field errors. */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;
        final Map<String, List<String>> fields;

        ApiError(int code, String message, Map<String, List<String>> fields) {
            super(message);
            this.code = code;
            this.fields = fields;
        }

        ApiError(int code, String message) { this(code, message, Map.of()); }

        static ApiError field(String field, String text) {
            return new ApiError(422, text, Map.of(field, List.of(text)));
        }
    }

    /** A playable item: a video, a TV channel or a radio station. */
    static final class Item {
        long id, createdAt, updatedAt;
        String kind, name, slug, image, desc, type, categorySlug, categoryName, group;
        int isPaid, status;
    }

    static final class Category {
        long id;
        String name, slug, type, image;
        int status;
        long createdAt, updatedAt;
        final List<Item> items = new ArrayList<>();
    }

    static final class User {
        int id, status;
        String phone, name, email, address, image, smsCustomerId, stbCode;
        long expireDate; // epoch seconds, as STBStateObserver compares it
    }

    static final class Session {
        String token, phone, deviceId, deviceName;
        boolean verified;
        long expiresAt;
    }

    static final class Otp {
        String code;
        long expiresAt;
        int attempts;
    }

    record Play(String slug, String deviceId, long expiresAt) {}

    static final int OTP_SECONDS = 300;           // matches the app's 5-minute OTP countdown
    static final int RESEND_COOLDOWN_SECONDS = 120; // matches the app's 2-minute retry countdown
    static final int PENDING_TOKEN_MINUTES = 10;
    static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[A-Za-z]{2,}$");
    static final Pattern PHONE = Pattern.compile("^\\+?\\d{6,15}$");

    private final SecureRandom random = new SecureRandom();
    private volatile Clock clock = Clock.systemUTC();
    private int tokenMinutes = 60 * 24 * 30;
    String origin = "http://127.0.0.1:0";

    final List<JsonObject> types = new ArrayList<>();
    final List<JsonObject> banners = new ArrayList<>();
    final List<Category> videoCategories = new ArrayList<>();
    final List<Category> playlists = new ArrayList<>();
    final List<JsonObject> tvTypes = new ArrayList<>();
    final Map<String, List<Category>> tvCategories = new LinkedHashMap<>(); // by tv type slug
    final List<Item> radios = new ArrayList<>();
    final List<Category> radioCategories = new ArrayList<>();
    final Map<String, Item> bySlug = new LinkedHashMap<>();
    final List<User> users = new ArrayList<>();
    final List<JsonObject> boxes = new ArrayList<>();

    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, Otp> loginOtps = new HashMap<>();   // by phone
    private final Map<String, Otp> stbOtps = new HashMap<>();     // by user phone + "|" + customer id
    private final Map<String, Long> lastResend = new HashMap<>(); // by phone
    private final Map<String, Play> plays = new HashMap<>();      // by play token
    private final Map<String, Long> resume = new HashMap<>();     // device|slug -> last Play-Time
    private final List<String> smsLog = new ArrayList<>();
    private String lastSms;
    private final List<StreamRequest> streamRequests = new ArrayList<>();
    private final List<TvLogin> tvLogins = new ArrayList<>();

    // ─── loading ──────────────────────────────────────────────────────────────────────────────

    Store(Path dataDir) {
        for (JsonElement e : read(dataDir, "types.json").getAsJsonObject().getAsJsonArray("types")) types.add(e.getAsJsonObject());
        for (JsonElement e : read(dataDir, "banners.json").getAsJsonObject().getAsJsonArray("banners")) banners.add(e.getAsJsonObject());

        JsonObject videos = read(dataDir, "videos.json").getAsJsonObject();
        for (JsonElement e : videos.getAsJsonArray("categories")) {
            Category c = category(e.getAsJsonObject(), str(e.getAsJsonObject(), "type"));
            for (JsonElement v : e.getAsJsonObject().getAsJsonArray("videos")) {
                c.items.add(item(v.getAsJsonObject(), "video", c.type, c, c.type));
            }
            videoCategories.add(c);
        }
        for (JsonElement e : videos.getAsJsonArray("home_playlists")) {
            Category p = category(e.getAsJsonObject(), "");
            for (JsonElement s : e.getAsJsonObject().getAsJsonArray("items")) p.items.add(need(s.getAsString()));
            playlists.add(p);
        }

        for (JsonElement e : read(dataDir, "tv.json").getAsJsonObject().getAsJsonArray("tv_types")) {
            JsonObject t = e.getAsJsonObject();
            List<Category> cats = new ArrayList<>();
            for (JsonElement ce : t.getAsJsonArray("categories")) {
                Category c = category(ce.getAsJsonObject(), "tv");
                for (JsonElement ch : ce.getAsJsonObject().getAsJsonArray("channels")) {
                    c.items.add(item(ch.getAsJsonObject(), "tv", "tv", c, str(t, "slug")));
                }
                cats.add(c);
            }
            t.remove("categories");
            tvTypes.add(t);
            tvCategories.put(str(t, "slug"), cats);
        }

        JsonObject radio = read(dataDir, "radios.json").getAsJsonObject();
        Map<String, Category> radioCats = new LinkedHashMap<>();
        for (JsonElement e : radio.getAsJsonArray("categories")) {
            Category c = category(e.getAsJsonObject(), "radio");
            radioCats.put(c.slug, c);
        }
        for (JsonElement e : radio.getAsJsonArray("radios")) {
            Category c = radioCats.get(str(e.getAsJsonObject(), "category"));
            if (c == null) throw new IllegalStateException("radio with unknown category: " + e);
            Item it = item(e.getAsJsonObject(), "radio", "radio", c, "radio");
            c.items.add(it);
            radios.add(it);
        }
        radioCategories.addAll(radioCats.values());

        for (JsonElement e : read(dataDir, "users.json").getAsJsonObject().getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = new User();
            u.id = o.get("id").getAsInt();
            u.status = o.has("status") ? o.get("status").getAsInt() : 1;
            u.phone = str(o, "phone");
            u.name = str(o, "name");
            u.email = str(o, "email");
            u.address = str(o, "address");
            u.image = str(o, "image");
            u.smsCustomerId = str(o, "sms_customer_id");
            u.stbCode = str(o, "stb_code");
            u.expireDate = num(o, "expire_date");
            users.add(u);
        }
        for (JsonElement e : read(dataDir, "set_top_boxes.json").getAsJsonObject().getAsJsonArray("set_top_boxes")) boxes.add(e.getAsJsonObject());
    }

    static JsonElement read(Path dir, String name) {
        try {
            if (dir != null && Files.isRegularFile(dir.resolve(name))) {
                return JsonParser.parseString(Files.readString(dir.resolve(name), StandardCharsets.UTF_8));
            }
            try (InputStream in = Store.class.getResourceAsStream("/stubs/backend/data/" + name)) {
                if (in == null) throw new IllegalStateException("data file not found: " + name + " (in " + dir + " or on the classpath)");
                return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read data file " + name, e);
        }
    }

    private Category category(JsonObject o, String type) {
        Category c = new Category();
        c.id = num(o, "id");
        c.name = str(o, "name");
        c.slug = str(o, "slug");
        c.type = type;
        c.image = str(o, "image");
        c.status = o.has("status") ? o.get("status").getAsInt() : 1;
        c.createdAt = num(o, "created_at");
        c.updatedAt = num(o, "updated_at");
        return c;
    }

    private Item item(JsonObject o, String kind, String type, Category c, String group) {
        Item it = new Item();
        it.kind = kind;
        it.id = num(o, "id");
        it.name = str(o, "name");
        it.slug = str(o, "slug");
        it.image = str(o, "image");
        it.desc = str(o, "desc") == null ? "" : str(o, "desc");
        it.type = type;
        it.categorySlug = c.slug;
        it.categoryName = c.name;
        it.group = group;
        it.isPaid = o.has("is_paid") ? o.get("is_paid").getAsInt() : 0;
        it.status = o.has("status") ? o.get("status").getAsInt() : 1;
        it.createdAt = num(o, "created_at");
        it.updatedAt = o.has("updated_at") ? num(o, "updated_at") : it.createdAt;
        if (bySlug.put(it.slug, it) != null) throw new IllegalStateException("duplicate slug " + it.slug);
        return it;
    }

    private Item need(String slug) {
        Item it = bySlug.get(slug);
        if (it == null) throw new IllegalStateException("playlist refers to unknown slug " + slug);
        return it;
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static long num(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsLong();
    }

    // ─── clock, tokens, test hooks ────────────────────────────────────────────────────────────

    synchronized void setClock(Clock c) { clock = c; }

    synchronized Clock clock() { return clock; }

    synchronized void setTokenLifetimeMinutes(int minutes) { tokenMinutes = minutes; }

    long now() { return clock.millis(); }

    long nowSeconds() { return clock.millis() / 1000; }

    private String randomToken(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    private Otp sendOtp(String phone, String what) {
        Otp otp = new Otp();
        otp.code = String.format("%04d", random.nextInt(10000));
        otp.expiresAt = now() + OTP_SECONDS * 1000L;
        String line = "SMS to " + phone + ": your code is " + otp.code + " (" + what + ")";
        System.out.println("[backend] " + line);
        smsLog.add(line);
        lastSms = otp.code;
        return otp;
    }

    synchronized String lastSms() { return lastSms; }

    synchronized List<String> smsLog() { return List.copyOf(smsLog); }

    synchronized String lastSmsTo(String phone) {
        for (int i = smsLog.size() - 1; i >= 0; i--) {
            String l = smsLog.get(i);
            if (l.startsWith("SMS to " + phone + ": ")) return l.replaceAll(".*your code is (\\d{4}).*", "$1");
        }
        return null;
    }

    synchronized void setSubscription(String phone, long expireDate) {
        User u = userByPhone(phone);
        if (u == null) throw new IllegalArgumentException("no user with phone " + phone);
        u.expireDate = expireDate;
        for (JsonObject b : boxes) {
            if (u.smsCustomerId != null && u.smsCustomerId.equals(str(b, "sms_customer_id"))) b.addProperty("expire_date", expireDate);
        }
    }

    synchronized List<StreamRequest> streamRequests() { return List.copyOf(streamRequests); }

    synchronized List<TvLogin> tvLogins() { return List.copyOf(tvLogins); }

    User userByPhone(String phone) {
        for (User u : users) if (u.phone.equals(phone)) return u;
        return null;
    }

    /** The session behind a token, or a 401. Pending (not yet OTP-verified) tokens only pass when allowed. */
    synchronized Session session(String token, boolean allowPending) {
        Session s = token == null ? null : sessions.get(token);
        if (s == null || s.expiresAt <= now() || (!s.verified && !allowPending)) {
            throw new ApiError(401, "Unauthenticated.");
        }
        return s;
    }

    /** The caller's user if it sent a valid verified token, else null (public endpoints). */
    synchronized User optionalUser(String token) {
        Session s = token == null ? null : sessions.get(token);
        if (s == null || !s.verified || s.expiresAt <= now()) return null;
        return userByPhone(s.phone);
    }

    private Map<String, Object> tokenData(Session s, boolean withVerified) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("access_token", s.token);
        m.put("token_type", "Bearer");
        m.put("expires_in", (int) Math.max(0, (s.expiresAt - now() + 59_999) / 60_000)); // minutes
        if (withVerified) m.put("is_verified", s.verified);
        return m;
    }

    private Session newSession(String phone, String deviceId, String deviceName, boolean verified) {
        Session s = new Session();
        s.token = randomToken(24);
        s.phone = phone;
        s.deviceId = deviceId;
        s.deviceName = deviceName;
        s.verified = verified;
        int minutes = verified ? tokenMinutes : Math.min(PENDING_TOKEN_MINUTES, tokenMinutes);
        s.expiresAt = now() + minutes * 60_000L;
        sessions.put(s.token, s);
        return s;
    }

    // ─── auth ─────────────────────────────────────────────────────────────────────────────────

    synchronized Map<String, Object> login(String phone, String deviceId, String deviceName) {
        Map<String, List<String>> errors = new LinkedHashMap<>();
        if (blank(phone)) errors.put("phone", List.of("The phone field is required."));
        else if (!PHONE.matcher(phone.trim()).matches()) errors.put("phone", List.of("The phone must be a valid phone number (digits only)."));
        if (blank(deviceId)) errors.put("device_id", List.of("The device id field is required."));
        if (!errors.isEmpty()) throw new ApiError(422, errors.values().iterator().next().get(0), errors);
        phone = phone.trim();
        if (userByPhone(phone) == null) {
            User u = new User();
            u.id = users.stream().mapToInt(x -> x.id).max().orElse(0) + 1;
            u.status = 1;
            u.phone = phone;
            u.email = "";
            users.add(u);
        }
        loginOtps.put(phone, sendOtp(phone, "login"));
        lastResend.remove(phone);
        return tokenData(newSession(phone, deviceId, deviceName, false), true);
    }

    synchronized Map<String, Object> verifyOtp(String token, String otp, String deviceId, String deviceName) {
        Session s = session(token, true);
        if (blank(otp)) throw ApiError.field("otp", "The otp field is required.");
        Otp pending = loginOtps.get(s.phone);
        if (pending == null || pending.expiresAt <= now()) {
            loginOtps.remove(s.phone);
            throw ApiError.field("otp", "The OTP has expired. Please request a new one.");
        }
        if (!pending.code.equals(otp.trim())) {
            if (++pending.attempts >= 5) loginOtps.remove(s.phone);
            throw new ApiError(422, "Invalid OTP", Map.of("otp", List.of("The otp is invalid.")));
        }
        loginOtps.remove(s.phone);
        sessions.remove(s.token);
        Session v = newSession(s.phone, blank(deviceId) ? s.deviceId : deviceId,
                blank(deviceName) ? s.deviceName : deviceName, true);
        return tokenData(v, false);
    }

    /** Resend the login OTP; returns the seconds until the next resend is allowed. */
    synchronized int resendOtp(String token) {
        Session s = session(token, true);
        Long last = lastResend.get(s.phone);
        if (last != null) {
            long wait = (last + RESEND_COOLDOWN_SECONDS * 1000L - now() + 999) / 1000;
            if (wait > 0) throw new ApiError(429, "Please wait " + wait + " seconds before requesting a new OTP.");
        }
        loginOtps.put(s.phone, sendOtp(s.phone, "login"));
        lastResend.put(s.phone, now());
        return RESEND_COOLDOWN_SECONDS;
    }

    Map<String, Object> userJson(User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("address", u.address);
        m.put("email", u.email == null ? "" : u.email);
        m.put("expire_date", u.expireDate);
        m.put("id", u.id);
        m.put("image", u.image == null ? null : url(u.image));
        m.put("name", u.name);
        m.put("phone", u.phone);
        m.put("sms_customer_id", u.smsCustomerId);
        m.put("status", u.status);
        m.put("stb_code", u.stbCode);
        return m;
    }

    synchronized Map<String, Object> user(String token) {
        return userJson(userByPhone(session(token, false).phone));
    }

    synchronized Map<String, Object> updateBasicInfo(String token, String name, String address) {
        User u = userByPhone(session(token, false).phone);
        if (blank(name) && blank(address)) throw ApiError.field("name", "The name or address field is required.");
        if (name != null && name.trim().length() > 100) throw ApiError.field("name", "The name may not be greater than 100 characters.");
        if (!blank(name)) u.name = name.trim();
        if (!blank(address)) u.address = address.trim();
        return userJson(u);
    }

    synchronized Map<String, Object> addEmail(String token, String email) {
        User u = userByPhone(session(token, false).phone);
        if (blank(email)) throw ApiError.field("email", "The email field is required.");
        if (!EMAIL.matcher(email.trim()).matches()) throw ApiError.field("email", "The email must be a valid email address.");
        for (User o : users) {
            if (o != u && email.trim().equalsIgnoreCase(o.email)) throw ApiError.field("email", "The email has already been taken.");
        }
        u.email = email.trim();
        return userJson(u);
    }

    private JsonObject box(String customerId) {
        if (blank(customerId)) throw ApiError.field("customer_id", "The customer id field is required.");
        for (JsonObject b : boxes) if (customerId.trim().equalsIgnoreCase(str(b, "sms_customer_id"))) return b;
        throw ApiError.field("customer_id", "The selected customer id is invalid.");
    }

    /** Starts set-top-box activation: sends an OTP to the phone registered for the customer id. */
    synchronized Map<String, Object> activateStb(String token, String customerId) {
        Session s = session(token, false);
        JsonObject b = box(customerId);
        String id = str(b, "sms_customer_id");
        for (User o : users) {
            if (id.equals(o.smsCustomerId) && !o.phone.equals(s.phone)) {
                throw ApiError.field("customer_id", "This customer id is already linked to another account.");
            }
        }
        String to = str(b, "phone") == null ? s.phone : str(b, "phone");
        stbOtps.put(s.phone + "|" + id, sendOtp(to, "set-top box " + id));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("sms_customer_id", id);
        m.put("otp_expires_in", OTP_SECONDS);
        return m;
    }

    synchronized Map<String, Object> verifyStb(String token, String customerId, String otp) {
        Session s = session(token, false);
        JsonObject b = box(customerId);
        if (blank(otp)) throw ApiError.field("otp", "The otp field is required.");
        String key = s.phone + "|" + str(b, "sms_customer_id");
        Otp pending = stbOtps.get(key);
        if (pending == null || pending.expiresAt <= now()) {
            stbOtps.remove(key);
            throw ApiError.field("otp", "The OTP has expired. Please request a new one.");
        }
        if (!pending.code.equals(otp.trim())) {
            if (++pending.attempts >= 5) stbOtps.remove(key);
            throw new ApiError(422, "Invalid OTP", Map.of("otp", List.of("The otp is invalid.")));
        }
        stbOtps.remove(key);
        User u = userByPhone(s.phone);
        u.smsCustomerId = str(b, "sms_customer_id");
        u.stbCode = str(b, "stb_code");
        u.expireDate = num(b, "expire_date");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("stb_code", u.stbCode);
        m.put("expire_date", u.expireDate);
        return m;
    }

    synchronized void tvQrLogin(String token, String phone, String deviceId, String deviceName,
                                String ip, String longitude, String latitude) {
        Session s = session(token, false);
        if (blank(phone)) throw ApiError.field("phone", "The phone field is required.");
        if (!phone.trim().equals(s.phone)) throw ApiError.field("phone", "The phone does not match the logged-in user.");
        if (blank(deviceId)) throw ApiError.field("device_id", "The device id field is required.");
        if (blank(deviceName)) throw ApiError.field("device_name", "The device name field is required.");
        TvLogin l = new TvLogin(s.phone, deviceId, deviceName, ip, longitude, latitude, now());
        System.out.println("[backend] TV login: " + l);
        tvLogins.add(l);
    }

    // ─── lists ────────────────────────────────────────────────────────────────────────────────

    String url(String path) {
        if (path == null || path.isEmpty() || path.startsWith("http://") || path.startsWith("https://")) return path;
        return origin + "/files/" + path;
    }

    static boolean blank(String s) { return s == null || s.trim().isEmpty(); }

    /** ASC unless the value asks for newest first; unknown values (e.g. the app's swapped "0") read as ASC. */
    static boolean desc(String orderBy) {
        if (orderBy == null) return false;
        String o = orderBy.trim().toLowerCase(Locale.ROOT);
        return o.equals("desc") || o.equals("latest") || o.equals("newest");
    }

    static <T> List<T> sorted(List<T> list, Comparator<T> asc, String orderBy) {
        List<T> out = new ArrayList<>(list);
        out.sort(desc(orderBy) ? asc.reversed() : asc);
        return out;
    }

    static final Comparator<Item> ITEM_ORDER = Comparator.<Item>comparingLong(i -> i.createdAt).thenComparingLong(i -> i.id);
    static final Comparator<JsonObject> JSON_ORDER = Comparator.<JsonObject>comparingLong(o -> num(o, "created_at")).thenComparingLong(o -> num(o, "id"));

    /** A page of a list plus its meta {current_page, last_page, per_page, total}. */
    record Page<T>(List<T> items, Map<String, Object> meta) {}

    static <T> Page<T> page(List<T> all, int page, int perPage) {
        page = Math.max(1, page);
        perPage = Math.max(1, Math.min(100, perPage));
        int from = Math.min(all.size(), (page - 1) * perPage);
        int to = Math.min(all.size(), from + perPage);
        Map<String, Object> meta = new LinkedHashMap<>();
        meta.put("current_page", page);
        meta.put("last_page", Math.max(1, (all.size() + perPage - 1) / perPage));
        meta.put("per_page", perPage);
        meta.put("total", all.size());
        return new Page<>(new ArrayList<>(all.subList(from, to)), meta);
    }

    List<Map<String, Object>> types(boolean withTv) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonObject t : sorted(types, Comparator.comparingLong(o -> num(o, "id")), "ASC")) {
            if (!withTv && "tv".equals(str(t, "slug"))) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", num(t, "id"));
            m.put("slug", str(t, "slug"));
            m.put("name", str(t, "name"));
            m.put("image", url(str(t, "image")));
            m.put("bg_color", str(t, "bg_color"));
            m.put("status", (int) num(t, "status"));
            out.add(m);
        }
        return out;
    }

    List<Map<String, Object>> banners(String type, String categoryId, String orderBy, int page, int perPage) {
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject b : banners) {
            if (!blank(type) && !type.equalsIgnoreCase(str(b, "type"))) continue;
            if (!blank(categoryId) && !categoryId.equals(String.valueOf(num(b, "category_id")))
                    && !categoryId.equalsIgnoreCase(str(b, "category_slug"))) continue;
            hits.add(b);
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonObject b : page(sorted(hits, JSON_ORDER, orderBy), page, perPage).items()) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", num(b, "id"));
            m.put("title", str(b, "title"));
            m.put("image", url(str(b, "image")));
            m.put("type", str(b, "type"));
            m.put("url", str(b, "url"));
            m.put("trailer_url", blank(str(b, "trailer_url")) ? "" : url(str(b, "trailer_url")));
            m.put("category_id", num(b, "category_id"));
            m.put("category_name", str(b, "category_name"));
            m.put("category_slug", str(b, "category_slug"));
            m.put("is_button", b.has("is_button") && b.get("is_button").getAsBoolean());
            m.put("status", 1);
            m.put("created_at", num(b, "created_at"));
            m.put("updated_at", num(b, "created_at"));
            out.add(m);
        }
        return out;
    }

    /** Video JSON as app.video.model.Video reads it. */
    Map<String, Object> videoJson(Item i) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("created_at", i.createdAt);
        m.put("id", i.id);
        m.put("image", url(i.image));
        m.put("is_paid", i.isPaid);
        m.put("name", i.name);
        m.put("slug", i.slug);
        m.put("status", i.status);
        m.put("type", i.type);
        m.put("updated_at", i.updatedAt);
        return m;
    }

    /** Search / recommendation / radio list JSON: the Video fields plus the flat category. */
    Map<String, Object> listJson(Item i) {
        Map<String, Object> m = videoJson(i);
        m.put("category_name", i.categoryName);
        m.put("category_slug", i.categorySlug);
        return m;
    }

    private Map<String, Object> categoryJson(Category c, List<Item> items, boolean tv) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", c.id);
        m.put("name", c.name);
        m.put("slug", c.slug);
        m.put("status", c.status);
        if (tv) {
            m.put("image", url(c.image));
            m.put("created_at", c.createdAt);
            m.put("updated_at", c.updatedAt);
            m.put("channel_count", items.size());
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Item i : items) list.add(videoJson(i));
        m.put(tv ? "channels" : "videos", list);
        return m;
    }

    /** Categories of a content type with their items (videos; for "radio" the stations by category). */
    List<Map<String, Object>> typeCategoryItems(String type, String category, String orderBy) {
        if (blank(type)) throw ApiError.field("type", "The type field is required.");
        List<Category> source = new ArrayList<>(videoCategories);
        source.addAll(radioCategories);
        tvCategories.values().forEach(source::addAll);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Category c : source) {
            if (!type.equalsIgnoreCase(c.type)) continue;
            if (!blank(category) && !category.equalsIgnoreCase(c.slug) && !category.equals(String.valueOf(c.id))) continue;
            out.add(categoryJson(c, sorted(c.items, ITEM_ORDER, orderBy), false));
        }
        return out;
    }

    List<Map<String, Object>> homePlaylists(String playlist, String orderBy) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Category p : sorted(playlists, Comparator.comparingLong(c -> c.id), orderBy)) {
            if (!blank(playlist) && !playlist.equalsIgnoreCase(p.slug) && !playlist.equals(String.valueOf(p.id))) continue;
            out.add(categoryJson(p, p.items, false));
        }
        return out;
    }

    List<Map<String, Object>> tvTypes(String orderBy) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonObject t : sorted(tvTypes, JSON_ORDER, orderBy)) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("created_at", num(t, "created_at"));
            m.put("id", num(t, "id"));
            m.put("image", url(str(t, "image")));
            m.put("name", str(t, "name"));
            m.put("slug", str(t, "slug"));
            m.put("status", (int) num(t, "status"));
            m.put("updated_at", num(t, "updated_at"));
            out.add(m);
        }
        return out;
    }

    /** Channel categories of a TV type (tv_category = the TV type's slug, or one category's slug). */
    List<Map<String, Object>> tvChannels(String tvCategory, String orderBy) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map.Entry<String, List<Category>> e : tvCategories.entrySet()) {
            for (Category c : e.getValue()) {
                if (!blank(tvCategory) && !tvCategory.equalsIgnoreCase(e.getKey()) && !tvCategory.equalsIgnoreCase(c.slug)) continue;
                Map<String, Object> m = categoryJson(c, sorted(c.items, ITEM_ORDER, orderBy), true);
                out.add(m);
            }
        }
        return out;
    }

    /** True if the item's type, category or group is in the comma list (empty list matches all). */
    static boolean typeMatches(Item i, String typeList) {
        if (blank(typeList)) return true;
        for (String t : typeList.split(",")) {
            t = t.trim();
            if (t.isEmpty() || t.equalsIgnoreCase(i.type) || t.equalsIgnoreCase(i.categorySlug) || t.equalsIgnoreCase(i.group)) return true;
        }
        return false;
    }

    List<Item> search(String search, String typeList) {
        // The search screen's type chips send the chosen types' ids in brackets, e.g. "[1, 3]".
        if (typeList != null && typeList.startsWith("[")) {
            for (JsonObject t : types) typeList = typeList.replaceAll("\\b" + num(t, "id") + "\\b", str(t, "slug"));
            typeList = typeList.replaceAll("[\\[\\]]", "");
        }
        String q = search == null ? "" : search.trim().toLowerCase(Locale.ROOT);
        List<Item> hits = new ArrayList<>();
        for (Item i : bySlug.values()) {
            if (i.status != 1 || !typeMatches(i, typeList)) continue;
            if (q.isEmpty() || i.name.toLowerCase(Locale.ROOT).contains(q)) hits.add(i);
        }
        hits.sort(Comparator.comparing((Item i) -> i.name.toLowerCase(Locale.ROOT)).thenComparingLong(i -> i.id));
        return hits;
    }

    Page<Item> radios(String orderBy, int page, int perPage) {
        return page(sorted(radios, ITEM_ORDER, orderBy), page, perPage);
    }

    /** Other items like the current one: same kind and type, same category first, current excluded. */
    List<Item> recommendations(String kind, String type, String current, String orderBy, int page, int perPage) {
        Item cur = blank(current) ? null : bySlug.get(current.trim());
        List<Item> pool = new ArrayList<>();
        for (Item i : bySlug.values()) {
            if (!i.kind.equals(kind) || i == cur || i.status != 1) continue;
            if (cur != null ? i.type.equals(cur.type) : typeMatches(i, type)) pool.add(i);
        }
        List<Item> ordered = sorted(pool, ITEM_ORDER, orderBy);
        if (cur != null) ordered.sort(Comparator.comparingInt(i -> i.categorySlug.equals(cur.categorySlug) ? 0 : 1));
        return page(ordered, page, perPage).items();
    }

    // ─── watching ─────────────────────────────────────────────────────────────────────────────

    boolean subscribed(User u) { return u != null && u.expireDate > nowSeconds(); }

    /** Details of one item; a play URL and token only for free items or an active subscription. */
    synchronized Map<String, Object> watch(String kind, String slug, String type, String token, String deviceId) {
        if (blank(slug)) throw ApiError.field("slug", "The slug field is required.");
        Item i = bySlug.get(slug.trim());
        if (i == null || !i.kind.equals(kind) || (!blank(type) && !typeMatches(i, type))) {
            throw new ApiError(404, "Item not found", Map.of("slug", List.of("The selected slug is invalid.")));
        }
        User u = optionalUser(token);
        boolean show = i.isPaid == 0 || subscribed(u);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", i.id);
        Map<String, Object> cat = new LinkedHashMap<>();
        cat.put("name", i.categoryName);
        cat.put("slug", i.categorySlug);
        m.put("category", cat);
        m.put("created_at", i.createdAt);
        m.put("desc", i.desc);
        m.put("image", url(i.image));
        m.put("is_paid", i.isPaid);
        m.put("is_show", show);
        m.put("name", i.name);
        m.put("slug", i.slug);
        m.put("status", i.status);
        m.put("type", i.type);
        m.put("updated_at", i.updatedAt);
        if (show) {
            String pt = randomToken(16);
            String device = blank(deviceId) ? "" : deviceId;
            plays.put(pt, new Play(i.slug, device, now() + 6 * 3600_000L));
            m.put("url", origin + "/stream/" + i.slug + "/index.m3u8");
            m.put("playTime", "video".equals(kind) ? resume.getOrDefault(device + "|" + i.slug, 0L) : 0L);
            m.put("playToken", pt);
        } else {
            m.put("url", "");
            m.put("playTime", 0L);
            m.put("playToken", "");
        }
        return m;
    }

    /** watch/radio: the station plus its neighbours (wrapping) for previous/next. */
    synchronized Map<String, Object> watchRadio(String slug, String type, String token, String deviceId) {
        Map<String, Object> m = watch("radio", slug, type, token, deviceId);
        List<Item> ordered = sorted(radios, ITEM_ORDER, "ASC");
        int at = ordered.indexOf(bySlug.get(slug.trim()));
        m.put("previous", neighbour(ordered.get((at - 1 + ordered.size()) % ordered.size())));
        m.put("next", neighbour(ordered.get((at + 1) % ordered.size())));
        return m;
    }

    private Map<String, Object> neighbour(Item i) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", i.id);
        m.put("name", i.name);
        m.put("slug", i.slug);
        m.put("image", url(i.image));
        m.put("type", i.type);
        m.put("is_paid", i.isPaid);
        return m;
    }

    /**
     * Checks a stream request's V-Token against the play tokens issued for the slug and records the
     * request with its headers. Radio streams are open (the app's music player sends no token).
     * Returns 403 for a missing or wrong token, else 200 for the playlist and the segments it names
     * (served) and 404 for anything else.
     */
    synchronized int streamAccess(String path, String slug, String authorization, String vToken,
                                  String playTime, boolean served) {
        Play p = vToken == null ? null : plays.get(vToken.trim());
        Item item = bySlug.get(slug);
        boolean ok = p != null && p.slug().equals(slug) && p.expiresAt() > now()
                || item != null && "radio".equals(item.kind);
        if (ok && p != null && playTime != null && playTime.trim().matches("\\d{1,18}")) {
            resume.put(p.deviceId() + "|" + slug, Long.parseLong(playTime.trim()));
        }
        int status = !ok ? 403 : served ? 200 : 404;
        streamRequests.add(new StreamRequest(path, slug, authorization, vToken, playTime, status));
        return status;
    }

}
