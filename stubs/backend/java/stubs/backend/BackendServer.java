// Stand-in for the app's backend server (https://backend.example/api/), which can't be had, and for
// the public-IP lookup (https://checkip.amazonaws.com/). A small JDK HTTP server on 127.0.0.1 that
// routes every endpoint of app.network.ApiService / TvQrApi / BaseUrlApi onto Store, serves HLS
// playlists and their segments to holders of a play token (/stream/...) and files from the
// data folder (/files/...).
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Clock;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackendServer {

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** A parsed API request: JSON (or form) body fields first, then query parameters. */
    private record Req(Map<String, String> query, JsonObject body, String token) {
        String p(String name) {
            if (body != null && body.has(name)) {
                JsonElement e = body.get(name);
                return e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
            return query.get(name);
        }

        String p(String... names) {
            for (String n : names) if (!Store.blank(p(n))) return p(n);
            return null;
        }

        int i(String name, int dflt) {
            String v = p(name);
            if (Store.blank(v)) return dflt;
            try {
                return Integer.parseInt(v.trim());
            } catch (NumberFormatException e) {
                throw Store.ApiError.field(name, "The " + name.replace('_', ' ') + " must be an integer.");
            }
        }
    }

    private record Reply(int code, Object body) {}

    private interface Handler { Reply handle(Req r); }

    /** stringErrors: the app reads this endpoint's error body as SimpleErrorResponse (errors is a String). */
    private record Route(String method, boolean stringErrors, Handler handler) {}

    private final Path dataDir;
    private final Store store;
    private final Map<String, Route> routes = new LinkedHashMap<>();
    private HttpServer server;
    private ExecutorService executor;

    public BackendServer() { this(Paths.get("stubs/backend/data")); }

    public BackendServer(Path dataDir) {
        this.dataDir = dataDir;
        this.store = new Store(dataDir);
        defineRoutes();
    }

    // ─── lifecycle and test hooks ─────────────────────────────────────────────────────────────

    /** Starts on 127.0.0.1:port (0 = any free port). */
    public synchronized BackendServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", this::handle);
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-stub");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.start();
        store.origin = "http://127.0.0.1:" + port();
        return this;
    }

    public synchronized void stop() {
        if (server != null) server.stop(0);
        if (executor != null) executor.shutdownNow();
        server = null;
    }

    public int port() { return server.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port() + "/api/"; }

    /** The public-IP lookup URL (BaseUrlApi's "/" also lands on the host root, which answers the same). */
    public String checkIpUrl() { return "http://127.0.0.1:" + port() + "/checkip/"; }

    /** The code of the last OTP "sent" by SMS (login, resend or set-top box). */
    public String lastSms() { return store.lastSms(); }

    /** The last OTP sent to this phone, or null. */
    public String lastSmsTo(String phone) { return store.lastSmsTo(phone); }

    /** Every SMS line logged so far, e.g. "SMS to 01712345678: your code is 1234 (login)". */
    public List<String> smsLog() { return store.smsLog(); }

    /** Makes a user's subscription run until expireDate (epoch SECONDS, the unit UserData.expire_date uses). */
    public void setSubscription(String phone, long expireDate) { store.setSubscription(phone, expireDate); }

    public List<Store.StreamRequest> streamRequests() { return store.streamRequests(); }

    public List<Store.TvLogin> tvLogins() { return store.tvLogins(); }

    /** The clock behind token, OTP, play-token and subscription expiry. */
    public void setClock(Clock clock) { store.setClock(clock); }

    /** Moves the clock forward, e.g. past a token's expires_in minutes. */
    public void advanceClock(Duration d) { store.setClock(Clock.offset(store.clock(), d)); }

    /** Lifetime of tokens issued from now on after OTP verification (default 30 days). */
    public void setTokenLifetimeMinutes(int minutes) { store.setTokenLifetimeMinutes(minutes); }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        BackendServer s = new BackendServer(args.length > 1 ? Paths.get(args[1]) : Paths.get("stubs/backend/data"));
        s.start(port);
        System.out.println("[backend] API base URL: " + s.baseUrl());
        System.out.println("[backend] check-IP URL: " + s.checkIpUrl());
        Thread.currentThread().join();
    }

    // ─── routes ───────────────────────────────────────────────────────────────────────────────

    private void route(String method, String path, boolean stringErrors, Handler h) {
        routes.put(path, new Route(method, stringErrors, h));
    }

    private static Reply ok(String message, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", true);
        m.put("message", message);
        m.put("data", data);
        return new Reply(200, m);
    }

    private static Reply watchReply(Map<String, Object> data) {
        return ok(Boolean.TRUE.equals(data.get("is_show")) ? "Ready to play"
                : "This is premium content: an active subscription is required to play it", data);
    }

    private static Map<String, Object> paged(Store.Page<Store.Item> page, Store store) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("items", page.items().stream().map(store::listJson).toList());
        m.put("meta", page.meta());
        return m;
    }

    private void defineRoutes() {
        Store s = store;
        // auth
        route("POST", "auth/login", false, r -> ok("OTP sent to " + r.p("phone"),
                s.login(r.p("phone"), r.p("device_id"), r.p("device_name"))));
        route("PATCH", "auth/otp-verify", true, r -> {
            if (r.body() == null || !r.body().has("otp")) { // no body: resend
                return ok("A new OTP has been sent", s.resendOtp(r.token()));
            }
            return ok("OTP verified successfully", s.verifyOtp(r.token(), r.p("otp"), r.p("device_id"), r.p("device_name")));
        });
        route("GET", "auth", false, r -> ok("User data", s.user(r.token())));
        route("PATCH", "auth/profile/basic-info-update", false, r -> {
            String name = r.p("name");
            if (Store.blank(name) && !Store.blank(r.p("first_name", "last_name"))) {
                name = ((r.p("first_name") == null ? "" : r.p("first_name")) + " "
                        + (r.p("last_name") == null ? "" : r.p("last_name"))).trim();
            }
            return ok("Profile updated successfully", s.updateBasicInfo(r.token(), name, r.p("address")));
        });
        route("PATCH", "auth/profile/email-add", false, r -> ok("Email added successfully", s.addEmail(r.token(), r.p("email"))));
        route("PATCH", "auth/profile/active-set-top-box", true, r -> ok("OTP sent to the phone registered for this customer id",
                s.activateStb(r.token(), r.p("customer_id", "sms_customer_id", "stb_customer_id"))));
        route("PATCH", "auth/profile/active-set-top-box/verify", true, r -> ok("Set top box activated",
                s.verifyStb(r.token(), r.p("customer_id", "sms_customer_id", "stb_customer_id"), r.p("otp"))));
        route("POST", "auth/tv/qr/login", false, r -> {
            s.tvQrLogin(r.token(), r.p("phone"), r.p("device_id"), r.p("device_name"), r.p("ip_address"),
                    r.p("longitude"), r.p("latitude"));
            return ok("TV logged in successfully", List.of());
        });
        // home and categories
        route("POST", "apps/banner/get-hero-slider", false, r -> ok("Hero slider",
                s.banners(r.p("type"), r.p("category_id"), r.p("order_by"), r.i("page", 1), r.i("per_page", 10))));
        route("POST", "apps/type/list", false, r -> ok("Types", s.types(true)));
        route("POST", "apps/type/list-without-tv", false, r -> ok("Types", s.types(false)));
        route("POST", "apps/items/videos/home-playlist-wise-items", false, r -> ok("Home playlists",
                s.homePlaylists(r.p("home_playlist"), r.p("order_by"))));
        route("POST", "apps/items/videos/type-category-wise-items", false, r -> ok("Category wise items",
                s.typeCategoryItems(r.p("type"), r.p("category", "category_id"), r.p("order_by"))));
        // search
        route("POST", "apps/search/items-with-type", false, r -> ok("Search results",
                s.search(r.p("search"), r.p("type")).stream().map(s::listJson).toList()));
        route("POST", "apps/search/global-item-search", false, r -> ok("Search results",
                paged(Store.page(s.search(r.p("search"), r.p("type")), r.i("page", 1), r.i("per_page", 10)), s)));
        // watching and recommendations
        route("POST", "apps/watch/video", true, r -> watchReply(s.watch("video", r.p("slug"), r.p("type"), r.token(), r.p("device_id"))));
        route("POST", "apps/watch/live", true, r -> watchReply(s.watch("tv", r.p("slug"), r.p("type"), r.token(), r.p("device_id"))));
        route("POST", "apps/watch/radio", false, r -> watchReply(s.watchRadio(r.p("slug"), r.p("type"), r.token(), r.p("device_id"))));
        route("POST", "apps/recommendation/get-videos", false, r -> ok("Recommended videos",
                s.recommendations("video", r.p("type"), r.p("courrent_item", "current_item"), r.p("order_by"),
                        r.i("page", 1), r.i("per_page", 10)).stream().map(s::listJson).toList()));
        route("POST", "apps/recommendation/get-tv", false, r -> ok("Recommended channels",
                s.recommendations("tv", r.p("type"), r.p("courrent_item", "current_item"), r.p("order_by"),
                        r.i("page", 1), r.i("per_page", 10)).stream().map(s::listJson).toList()));
        // radio and live TV
        route("POST", "apps/items/radio", false, r -> ok("Radios",
                paged(s.radios(r.p("order_by"), r.i("page", 1), r.i("per_page", 10)), s)));
        route("POST", "apps/categories/get-tv-categories", false, r -> ok("TV categories", s.tvTypes(r.p("order_by"))));
        route("POST", "apps/items/tv/category-wise-tv-list", false, r -> ok("TV channels",
                s.tvChannels(r.p("tv_category"), r.p("order_by"))));
    }

    // ─── HTTP ─────────────────────────────────────────────────────────────────────────────────

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getRawPath();
        int code;
        try {
            if (path.startsWith("/api/")) code = api(ex, path.substring(5).replaceAll("/+$", ""));
            else if (path.startsWith("/stream/")) code = stream(ex, path);
            else if (path.startsWith("/files/")) code = file(ex, URLDecoder.decode(path.substring(7), StandardCharsets.UTF_8));
            else if (path.equals("/") || path.equals("/checkip") || path.equals("/checkip/")) {
                code = send(ex, 200, "text/plain; charset=utf-8",
                        (ex.getRemoteAddress().getAddress().getHostAddress() + "\n").getBytes(StandardCharsets.UTF_8));
            } else code = json(ex, 404, error("Not found", Map.of(), false));
        } catch (RuntimeException e) {
            e.printStackTrace();
            code = json(ex, 500, error("Server error: " + e, Map.of(), false));
        } finally {
            ex.close();
        }
        System.out.println("[backend] " + ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + code);
    }

    private int api(HttpExchange ex, String path) throws IOException {
        Route route = routes.get(path);
        if (route == null) return json(ex, 404, error("Not found: /api/" + path, Map.of(), false));
        if (!route.method().equals(ex.getRequestMethod())) {
            return json(ex, 405, error("The " + ex.getRequestMethod() + " method is not supported for this route. Supported methods: "
                    + route.method() + ".", Map.of(), route.stringErrors()));
        }
        JsonObject body;
        try {
            body = body(ex);
        } catch (JsonParseException | IllegalStateException e) {
            return json(ex, 400, error("Malformed JSON body", Map.of(), route.stringErrors()));
        }
        try {
            Req req = new Req(query(ex.getRequestURI().getRawQuery()), body, token(ex.getRequestHeaders().getFirst("Authorization")));
            Reply reply = route.handler().handle(req);
            return json(ex, reply.code(), reply.body());
        } catch (Store.ApiError e) {
            return json(ex, e.code, error(e.getMessage(), e.fields, route.stringErrors()));
        }
    }

    /** Error body: errors is a field map (ErrorResponse) or one string (SimpleErrorResponse). */
    private static Map<String, Object> error(String message, Map<String, List<String>> fields, boolean stringErrors) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", false);
        m.put("message", message);
        m.put("errors", stringErrors
                ? String.join("\n", fields.values().stream().flatMap(List::stream).toList())
                : fields);
        return m;
    }

    /** "Bearer x" or a raw "x"; absent, blank or the text "null" (the app's expired token) gives null. */
    private static String token(String header) {
        if (header == null) return null;
        String t = header.trim();
        if (t.regionMatches(true, 0, "Bearer ", 0, 7)) t = t.substring(7).trim();
        return t.isEmpty() || t.equals("null") ? null : t;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            m.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return m;
    }

    private static JsonObject body(HttpExchange ex) throws IOException {
        String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) return null;
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.contains("application/x-www-form-urlencoded") && !text.startsWith("{")) {
            JsonObject o = new JsonObject();
            query(text).forEach(o::addProperty);
            return o;
        }
        return JsonParser.parseString(text).getAsJsonObject();
    }

    private int stream(HttpExchange ex, String path) throws IOException {
        String[] parts = path.split("/"); // "", "stream", slug, file
        if (parts.length != 4) return send(ex, 404, "text/plain", "not found\n".getBytes(StandardCharsets.UTF_8));
        String slug = parts[2];
        Store.Item item = store.bySlug.get(slug);
        // Radio is one audio playlist; videos and live channels are a master playlist of two variants.
        boolean radio = item != null && "radio".equals(item.kind);
        String variant = radio ? "" : "(288|576)p";
        boolean playlist = parts[3].equals("index.m3u8") || !radio && parts[3].matches(variant + "\\.m3u8");
        boolean segment = parts[3].matches((radio ? "" : variant + "-") + "segment[01]\\.ts");
        var h = ex.getRequestHeaders();
        int status = store.streamAccess(path, slug, h.getFirst("Authorization"), h.getFirst("V-Token"),
                h.getFirst("Play-Time"), playlist || segment);
        if (status != 200) {
            return send(ex, status, "text/plain", (status == 403 ? "invalid play token\n" : "segment not available\n")
                    .getBytes(StandardCharsets.UTF_8));
        }
        int height = radio ? 0 : Integer.parseInt(parts[3].replaceFirst("^(\\d+)p.*|.*", "0$1"));
        if (segment) return send(ex, 200, "video/mp2t", segment(Integer.parseInt(parts[3].replaceAll(".*(\\d)\\.ts", "$1")), height));
        StringBuilder m3u8 = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n");
        if (!radio && height == 0) {
            for (int[] v : new int[][] {{288, 450000}, {576, 1350000}}) {
                m3u8.append("#EXT-X-STREAM-INF:BANDWIDTH=").append(v[1]).append(",RESOLUTION=").append(v[0] * 16 / 9).append('x')
                        .append(v[0]).append(",CODECS=\"avc1.42E01F,mp4a.6B\"\n").append(v[0]).append("p.m3u8\n");
            }
        } else {
            String prefix = radio ? "" : height + "p-";
            m3u8.append("#EXT-X-TARGETDURATION:6\n#EXT-X-MEDIA-SEQUENCE:0\n#EXTINF:6.0,\n").append(prefix)
                    .append("segment0.ts\n#EXTINF:6.0,\n").append(prefix).append("segment1.ts\n")
                    .append("video".equals(item == null ? "" : item.kind) ? "#EXT-X-ENDLIST\n" : "");
        }
        return send(ex, 200, "application/vnd.apple.mpegurl", m3u8.toString().getBytes(StandardCharsets.UTF_8));
    }

    private int file(HttpExchange ex, String rel) throws IOException {
        if (rel.isEmpty() || rel.contains("..") || rel.startsWith("/") || rel.contains("\\")) {
            return json(ex, 404, error("Not found", Map.of(), false));
        }
        byte[] bytes = null;
        Path p = dataDir == null ? null : dataDir.resolve("files").resolve(rel).normalize();
        if (p != null && p.startsWith(dataDir.resolve("files").normalize()) && Files.isRegularFile(p)) {
            bytes = Files.readAllBytes(p);
        } else {
            try (InputStream in = BackendServer.class.getResourceAsStream("/stubs/backend/data/files/" + rel)) {
                if (in != null) bytes = in.readAllBytes();
            }
        }
        // A trailer's playlist names its segments; the stand-in makes each of them.
        if (bytes == null && rel.matches("trailers/[a-z0-9-]+-\\d{1,6}\\.ts")) {
            return send(ex, 200, "video/mp2t", segment(Integer.parseInt(rel.replaceAll(".*-(\\d+)\\.ts", "$1")), 0));
        }
        // The data's posters, banners and icons have no art of their own: one plain placeholder stands for each.
        if (bytes == null && rel.startsWith("images/") && !rel.equals("images/placeholder.png")) return file(ex, "images/placeholder.png");
        if (bytes == null) return json(ex, 404, error("Not found: /files/" + rel, Map.of(), false));
        String type = rel.endsWith(".apk") ? "application/vnd.android.package-archive"
                : rel.endsWith(".m3u8") ? "application/vnd.apple.mpegurl"
                : rel.endsWith(".json") ? "application/json" : rel.endsWith(".png") ? "image/png" : "application/octet-stream";
        return send(ex, 200, type, bytes);
    }

    // ─── media ────────────────────────────────────────────────────────────────────────────────

    /**
     * Segment number n of a stream: 6 s as MPEG-2 transport stream (ISO/IEC 13818-1) packets, PAT and PMT, then
     * one PES per MPEG-1 Layer II audio frame (ISO/IEC 11172-3: 48 kHz, 128 kbps, mono, 384 bytes, all bit
     * allocations 0, so silent) and, for a height, one PES per H.264 picture (see {@link #picture}) at 10 frames a
     * second between them. Timestamps and continuity counters run on from segment n-1.
     */
    static byte[] segment(int n, int height) {
        int frames = 250, packetsPerFrame = 3; // 1152 samples = 24 ms a frame; a PES of 398 bytes fills 3 packets
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        tsPacket(out, 0, n, -1, true, psi(0x00, new byte[] {0, 1, (byte) 0xC1, 0, 0, 0, 1, (byte) 0xE1, 0x00}));
        byte[] video = height == 0 ? new byte[0] : new byte[] {0x1B, (byte) 0xE1, 0x02, (byte) 0xF0, 0};
        tsPacket(out, 0x100, n, -1, true, psi(0x02, concat(new byte[] {0, 1, (byte) 0xC1, 0, 0, (byte) 0xE1, 0x01, (byte) 0xF0, 0,
                0x03, (byte) 0xE1, 0x01, (byte) 0xF0, 0}, video)));
        List<byte[]> pictures = new ArrayList<>();
        int videoPackets = 0;
        for (int k = 0; height > 0 && k < 60; k++) {
            pictures.add(concat(pesHeader(0xE0, 0, n * 540000L + k * 9000 + 3600), picture(height, k)));
            videoPackets += (pictures.get(k).length + 183) / 184;
        }
        int vcc = n * videoPackets;
        byte[] frame = new byte[384];
        frame[0] = (byte) 0xFF; frame[1] = (byte) 0xFD; frame[2] = (byte) 0x84; frame[3] = (byte) 0xC0;
        for (int f = 0, k = 0; f < frames; f++) {
            long pcr = (n * (long) frames + f) * 2160, pts = pcr + 3600; // 90 kHz clock
            for (; k < pictures.size() && k * 9000L <= f * 2160L; k++) {
                byte[] pes = pictures.get(k);
                for (int off = 0; off < pes.length; ) off += tsPacket(out, 0x102, vcc++, -1, off == 0, Arrays.copyOfRange(pes, off, pes.length));
            }
            byte[] pes = concat(pesHeader(0xC0, 8 + frame.length, pts), frame);
            int cc = (n * frames + f) * packetsPerFrame, off = 0;
            while (off < pes.length) off += tsPacket(out, 0x101, cc++, off == 0 ? pcr : -1, off == 0, Arrays.copyOfRange(pes, off, pes.length));
        }
        return out.toByteArray();
    }

    /** A PES header with a PTS; length 0 leaves a video PES unbounded. */
    private static byte[] pesHeader(int streamId, int length, long pts) {
        return new byte[] {0, 0, 1, (byte) streamId, (byte) (length >> 8), (byte) length, (byte) 0x80, (byte) 0x80, 5,
                (byte) (0x21 | (pts >> 29) & 0x0E), (byte) (pts >> 22), (byte) ((pts >> 14) | 1), (byte) (pts >> 7), (byte) ((pts << 1) | 1)};
    }

    private static byte[] concat(byte[] a, byte[] b) {
        byte[] c = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, c, a.length, b.length);
        return c;
    }

    /**
     * Picture k of a segment as an H.264 Baseline access unit (ITU-T H.264), 16:9 at the given height (a multiple
     * of 16): an access unit delimiter, then for k = 0 the sequence and picture parameter sets and an IDR slice
     * whose macroblocks are all I_PCM of one plain colour, else a P slice that skips every macroblock.
     */
    static byte[] picture(int height, int k) {
        int wide = height / 9, high = height / 16, mbs = wide * high; // in macroblocks of 16x16
        ByteArrayOutputStream au = new ByteArrayOutputStream();
        au.writeBytes(new Bits().u(3, 7).nal(0x09));
        if (k == 0) {
            // profile 66 (Baseline), constraint sets 0-2, level 3.1; sps id, frame_num in 4 bits, POC type 2, one reference
            au.writeBytes(new Bits().u(8, 66).u(8, 0xE0).u(8, 31).ue(0).ue(0).ue(2).ue(1).u(1, 0)
                    .ue(wide - 1).ue(high - 1).u(1, 1).u(1, 1).u(1, 0).u(1, 0).nal(0x67)); // frame only, no crop, no VUI
            // ids 0, CAVLC, one slice group, one reference, no weights, QP 26, no deblocking control
            au.writeBytes(new Bits().ue(0).ue(0).u(1, 0).u(1, 0).ue(0).ue(0).ue(0).u(1, 0).u(2, 0).ue(0).ue(0).ue(0)
                    .u(1, 0).u(1, 0).u(1, 0).nal(0x68));
            // first mb 0, I slice, pps 0, frame_num 0, idr_pic_id 0, marking flags, slice_qp_delta 0
            Bits idr = new Bits().ue(0).ue(7).ue(0).u(4, 0).ue(0).u(1, 0).u(1, 0).ue(0);
            for (int m = 0; m < mbs; m++) {
                idr.ue(25).align(); // mb_type I_PCM, then 256 luma and 2 x 64 chroma samples
                for (int i = 0; i < 384; i++) idr.u(8, i < 256 ? 0x5A : i < 320 ? 0x96 : 0x6E);
            }
            au.writeBytes(idr.nal(0x65));
        } else {
            // first mb 0, P slice, pps 0, frame_num, no overrides or reordering, sliding window, qp 0, all skipped
            au.writeBytes(new Bits().ue(0).ue(5).ue(0).u(4, k % 16).u(1, 0).u(1, 0).u(1, 0).ue(0).ue(mbs).nal(0x41));
        }
        return au.toByteArray();
    }

    /** An H.264 RBSP written bit by bit (Exp-Golomb for ue), closed into a NAL unit with a start code. */
    private static final class Bits {
        private final ByteArrayOutputStream rbsp = new ByteArrayOutputStream();
        private int bits, count;

        Bits u(int n, int value) {
            for (int i = n - 1; i >= 0; i--) {
                bits = bits << 1 | value >> i & 1;
                if (++count == 8) { rbsp.write(bits); bits = 0; count = 0; }
            }
            return this;
        }

        Bits ue(int value) {
            int length = 32 - Integer.numberOfLeadingZeros(value + 1);
            return u(length - 1, 0).u(length, value + 1);
        }

        Bits align() {
            while (count != 0) u(1, 0);
            return this;
        }

        /** Stop bit and alignment, then the header byte and the payload with emulation prevention bytes. */
        byte[] nal(int header) {
            u(1, 1).align();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.writeBytes(new byte[] {0, 0, 0, 1, (byte) header});
            int zeros = 0;
            for (byte b : rbsp.toByteArray()) {
                if (zeros == 2 && (b & 0xFF) <= 3) { out.write(3); zeros = 0; }
                out.write(b);
                zeros = b == 0 ? zeros + 1 : 0;
            }
            return out.toByteArray();
        }
    }

    /** A PSI section (table id, section syntax, CRC-32/MPEG-2) after a zero pointer field, padded with 0xFF. */
    private static byte[] psi(int tableId, byte[] body) {
        byte[] s = new byte[184];
        Arrays.fill(s, (byte) 0xFF);
        int len = body.length + 4;
        s[0] = 0; s[1] = (byte) tableId; s[2] = (byte) (0xB0 | len >> 8); s[3] = (byte) len;
        System.arraycopy(body, 0, s, 4, body.length);
        int crc = -1;
        for (int i = 1; i < 4 + body.length; i++) {
            crc ^= (s[i] & 0xFF) << 24;
            for (int b = 0; b < 8; b++) crc = crc < 0 ? crc << 1 ^ 0x04C11DB7 : crc << 1;
        }
        for (int i = 0; i < 4; i++) s[4 + body.length + i] = (byte) (crc >> 24 - 8 * i);
        return s;
    }

    /** One 188-byte packet with as much of the payload as fits (a PCR, if any, and stuffing in the adaptation field). */
    private static int tsPacket(ByteArrayOutputStream out, int pid, int cc, long pcr, boolean start, byte[] payload) {
        int n = Math.min(payload.length, pcr >= 0 ? 176 : 184), adaptation = 184 - n;
        out.write(0x47);
        out.write((start ? 0x40 : 0) | pid >> 8);
        out.write(pid);
        out.write((adaptation > 0 ? 0x30 : 0x10) | cc & 0x0F);
        if (adaptation > 0) {
            out.write(adaptation - 1);
            if (adaptation > 1) out.write(pcr >= 0 ? 0x10 : 0);
            if (pcr >= 0) { // 33-bit base, 6 reserved bits, 9-bit extension 0
                out.writeBytes(new byte[] {(byte) (pcr >> 25), (byte) (pcr >> 17), (byte) (pcr >> 9), (byte) (pcr >> 1),
                        (byte) ((pcr & 1) << 7 | 0x7E), 0});
            }
            for (int i = pcr >= 0 ? 8 : 2; i < adaptation; i++) out.write(0xFF);
        }
        out.write(payload, 0, n);
        return n;
    }

    private static int json(HttpExchange ex, int code, Object body) throws IOException {
        return send(ex, code, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static int send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(code, head ? -1 : bytes.length == 0 ? -1 : bytes.length);
        if (!head) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
        return code;
    }
}
