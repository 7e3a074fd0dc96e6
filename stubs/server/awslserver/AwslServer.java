// Stand-in for the app's backend server: a small HTTP server on 127.0.0.1 answering the app's JSON, upload, image and protobuf-channel calls from data it keeps in memory.
package awslserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's backend, rebuilt as a small working server. One server answers every host the app
 * names (main API, upload host, version host, channel host, trade host): the app points all its
 * base URLs at {@link #url()}.
 *
 * <p>Seeded from stubs/server/data/seed.json (see its header for the two seed users and their
 * passwords) and the images in stubs/server/data/img. No request signature is checked. Billing
 * answers unpaid; only {@link #setPro} makes a user pro.
 */
public final class AwslServer {
    private final HttpServer http;
    private final ExecutorService pool;
    private final Store store = new Store();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    private AwslServer(Path dataDir) throws IOException {
        store.load(dataDir);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "awsl-stand-in-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server on 127.0.0.1 and a free port, seeded from stubs/server/data. */
    public static AwslServer start() {
        return start(findDataDir());
    }

    public static AwslServer start(Path dataDir) {
        try {
            return new AwslServer(dataDir);
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server failed to start", e);
        }
    }

    /** The system property awslserver.data, else stubs/server/data in the working directory or one above it. */
    static Path findDataDir() {
        String p = System.getProperty("awslserver.data");
        if (p != null) return Path.of(p);
        for (Path d = Path.of("").toAbsolutePath(); d != null; d = d.getParent()) {
            Path c = d.resolve("stubs/server/data");
            if (Files.isRegularFile(c.resolve("seed.json"))) return c;
        }
        throw new IllegalStateException("stubs/server/data/seed.json not found; set -Dawslserver.data");
    }

    /** "http://127.0.0.1:PORT/" */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        AwslServer s = args.length > 0 ? start(Path.of(args[0])) : start();
        System.out.println(s.url());
    }

    // ---------------------------------------------------------------- hooks for tests

    /** Makes a user pro or not: the only way to become pro on this server. */
    public void setPro(String username, boolean pro) {
        synchronized (store) {
            userNamed(username).pro = pro;
        }
    }

    /** The current token of a user (changes when the password is reset). */
    public String tokenOf(String username) {
        synchronized (store) {
            return userNamed(username).token;
        }
    }

    /** The reset code last sent to this email or phone, or null when none is pending. */
    public Integer resetCode(String receiver) {
        synchronized (store) {
            Store.User u = store.findAccount(receiver);
            return u == null || u.resetCode == 0 ? null : u.resetCode;
        }
    }

    /** Reviews an upload: "" approves it (it becomes a wallpaper), any other text rejects it with that reason. */
    public void reviewUpload(long uploadId, String rejectDesc) {
        synchronized (store) {
            store.review(uploadId, rejectDesc);
        }
    }

    /** Replaces the clock (ms), e.g. to let a pending account deletion or a reset code expire. */
    public void setClock(java.util.function.LongSupplier clock) {
        synchronized (store) {
            store.clock = clock;
        }
    }

    /** The version version.json answers with. */
    public void setVersion(int code, String name, String description) {
        synchronized (store) {
            store.version.addProperty("code", code);
            store.version.addProperty("name", name);
            store.version.addProperty("description", description);
        }
    }

    /** Times the home (main) or lock screen was reported for a wallpaper, all time. */
    public int usageCount(String wid, boolean lock) {
        synchronized (store) {
            return store.count(wid, lock ? Store.LOCK : Store.MAIN, Long.MIN_VALUE);
        }
    }

    public boolean userExists(String username) {
        synchronized (store) {
            store.purgeDeleted();
            return store.byUsername(username) != null;
        }
    }

    private Store.User userNamed(String username) {
        Store.User u = store.byUsername(username);
        if (u == null) throw new IllegalArgumentException("no user " + username);
        return u;
    }

    // ---------------------------------------------------------------- HTTP

    /** One request's inputs. */
    static final class Req {
        String method, path, base;
        final Map<String, String> params = new HashMap<>();
        byte[] body;
        String contentType = "";
        Multipart multipart;

        String p(String name) {
            return Store.nz(params.get(name));
        }

        int i(String name, int dflt) {
            try {
                return Integer.parseInt(p(name).trim());
            } catch (NumberFormatException e) {
                return dflt;
            }
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            Req r = new Req();
            r.method = ex.getRequestMethod();
            r.path = ex.getRequestURI().getPath().replaceAll("^/+", "");
            String host = ex.getRequestHeaders().getFirst("Host");
            r.base = "http://" + (host == null || host.isBlank() ? "127.0.0.1:" + http.getAddress().getPort() : host) + "/";
            parseQuery(ex.getRequestURI().getRawQuery(), r.params);
            r.body = ex.getRequestBody().readAllBytes();
            r.contentType = Store.nz(ex.getRequestHeaders().getFirst("Content-Type"));
            if (r.contentType.startsWith("application/x-www-form-urlencoded")) {
                try {
                    parseQuery(new String(r.body, StandardCharsets.UTF_8), r.params);
                } catch (IllegalArgumentException e) { // a binary body under a form type (the crash reporter's)
                    r.params.clear();
                }
            } else if (r.contentType.startsWith("multipart/")) {
                r.multipart = Multipart.parse(r.body, r.contentType);
            }
            byte[] out;
            String type = "application/json; charset=utf-8";
            int status = 200;
            synchronized (store) {
                store.purgeDeleted();
                if (r.path.startsWith("img/")) {
                    Store.Image img = store.images.get(r.path.substring(4));
                    if (img == null) {
                        status = 404;
                        out = "not found".getBytes(StandardCharsets.UTF_8);
                        type = "text/plain";
                    } else {
                        out = img.bytes;
                        type = img.type;
                    }
                } else if (r.path.equals("channel")) {
                    type = "application/x-protobuf";
                    out = Channel.answer(store, r.body, r.base);
                    if (out == null) {
                        status = 400;
                        type = "text/plain";
                        out = "bad channel body".getBytes(StandardCharsets.UTF_8);
                    }
                } else {
                    Object result;
                    try {
                        result = route(r);
                    } catch (Store.Fail f) {
                        result = result(f.code, f.getMessage(), null);
                    } catch (RuntimeException e) { // e.g. a malformed JSON body
                        status = 400;
                        result = result(-1, "bad request: " + e, null);
                    }
                    if (result == null) {
                        status = 404;
                        result = result(-404, "no such endpoint: " + r.method + " /" + r.path, null);
                    }
                    out = gson.toJson(result).getBytes(StandardCharsets.UTF_8);
                }
            }
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(status, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        } finally {
            ex.close();
        }
    }

    private static void parseQuery(String q, Map<String, String> into) {
        if (q == null || q.isEmpty()) return;
        for (String pair : q.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    static Map<String, Object> result(int code, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        m.put("data", data);
        return m;
    }

    static Map<String, Object> ok(Object data) {
        return result(0, "", data);
    }

    /** The JSON endpoints; null when none matches. */
    private Object route(Req r) {
        Store s = store;
        String token = r.p("token");
        switch (r.method + " " + r.path) {
            case "GET ":
                return ok("stand-in server: " + s.wallpapers.size() + " wallpapers, " + s.users.size() + " users");
            case "GET version.json": { // bare VersionInfo, not wrapped in {code,msg,data}
                JsonObject v = s.version.deepCopy();
                if (!v.has("url") || v.get("url").getAsString().isEmpty()) v.addProperty("url", r.base);
                return v;
            }
            case "GET pro/config": // bare ProPlan
                return s.pro;
            case "GET pro/order": { // an unpaid order for the user; nothing here takes payment or marks it paid
                Store.User u = s.auth(token);
                return ok("out_trade_no=" + u.id + "-" + s.now() + "&total_amount=" + s.pro.get("price").getAsInt() + "&subject=pro");
            }
            case "GET pro/wxorder": { // the same, as ProApi.WxOrder; no payment can follow it
                Store.User u = s.auth(token);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("appId", "YOUR_WECHAT_APP_ID");
                m.put("partnerId", "stand-in");
                m.put("prepayId", u.id + "-" + s.now());
                m.put("packageValue", "Sign=WXPay");
                m.put("nonceStr", Long.toHexString(s.now()));
                m.put("timestamp", (int) (s.now() / 1000));
                m.put("sign", "");
                return ok(m);
            }
            // ---- accounts
            case "POST u":
                return ok(user(s.register(r.p("username"), r.p("pwd"), r.p("email"), r.p("phone"))));
            case "POST u/login":
                return ok(user(s.login(r.p("account"), r.p("pwd"))));
            case "GET u":
                return ok(user(s.auth(token)));
            case "PUT u":
                return ok(s.modify(token, r.p("username"), r.p("email"), r.p("phone")));
            case "POST u/verify":
                return ok(s.verify(token, r.p("pwd")));
            case "GET u/reset/code": {
                String msg = s.sendResetCode(r.p("receiver"));
                return result(0, msg, msg);
            }
            case "POST u/reset":
                return ok(s.resetPassword(r.p("account"), r.p("code"), r.p("pwd")));
            // ---- favourites
            case "POST w/love":
                return ok(mark(s.mark(token, r.p("wid"), r.p("group")), r.p("wid")));
            case "GET w/love/mark":
                return ok(mark(s.isMarked(token, r.p("wid")), r.p("wid")));
            case "DELETE w/love":
                return ok(s.unmark(token, r.p("wid")));
            case "GET w/love": {
                Store.User u = s.auth(token);
                List<Store.W> all = s.lovesIn(u, r.p("group"));
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("total", s.loves(u, r.p("group")).size()); // "" = every favourite
                m.put("wallpapers", ws(Store.page(all, r.i("offset", 0), Store.LOVE_PAGE), r.base));
                m.put("groups", groups(u, r.base));
                return ok(m);
            }
            case "GET w/love/group":
                return ok(groups(s.auth(token), r.base));
            case "PUT w/love/group":
                return ok(s.moveToGroup(token, r.p("group"), r.p("wids"), r.base));
            case "DELETE w/love/group":
                return ok(s.deleteGroup(token, r.p("group")));
            case "GET w/love/random":
                return ok(ws(s.randomLoves(token, Boolean.parseBoolean(r.p("r16"))), r.base));
            case "POST w/invalid": {
                JsonElement body = JsonParser.parseString(new String(r.body, StandardCharsets.UTF_8));
                String id = body.isJsonObject() && body.getAsJsonObject().has("id") ? body.getAsJsonObject().get("id").getAsString() : "";
                return ok(w(s.reportInvalid(id), r.base));
            }
            case "GET w/upload":
                return ok(ws(s.approvedUploads(token, r.i("page", 0)), r.base));
            // ---- uploads (the app's upload host)
            case "POST upload": {
                Multipart mp = r.multipart;
                if (mp == null) return result(-1, "需要 multipart 请求", null);
                Multipart.Part file = mp.file();
                JsonElement info = JsonParser.parseString(mp.text("info", "{}"));
                return ok(draft(s.upload(mp.text("token", ""), info.isJsonObject() ? info.getAsJsonObject() : new JsonObject(),
                        file == null ? null : file.body, file == null ? "" : file.type()), r.base));
            }
            case "GET upload": {
                List<Object> out = new ArrayList<>();
                for (Store.Draft d : s.uploads(token)) out.add(draft(d, r.base));
                return ok(out);
            }
            // ---- ranks
            case "GET rank": {
                List<Object> items = new ArrayList<>();
                for (String[] t : Store.RANK_TITLES) {
                    List<Store.W> list = s.rank(t[0], Store.RANK_PREVIEW);
                    if (list.isEmpty()) continue;
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("title", t[1]);
                    item.put("wallpapers", ws(list, r.base));
                    items.add(item);
                }
                return ok(Map.of("items", items));
            }
            case "GET rank/love":
            case "GET rank/recent_love":
                Store.requirePro(s.auth(token), "收藏排行");
                return ok(ws(s.rank(r.path.substring(5), Store.RANK_SIZE), r.base));
            case "GET rank/main":
            case "GET rank/lock":
            case "GET rank/recent_main":
            case "GET rank/recent_lock":
            case "GET rank/hot":
                return ok(ws(s.rank(r.path.substring(5), Store.RANK_SIZE), r.base));
            default:
                return null;
        }
    }

    // ---------------------------------------------------------------- JSON shapes

    private static Map<String, Object> user(Store.User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", u.id);
        m.put("username", u.username);
        m.put("email", u.email);
        m.put("phone", u.phone);
        m.put("token", u.token);
        m.put("isPro", u.pro);
        return m;
    }

    /** A wallpaper as me.velraren.awsl.entity.Wallpaper reads it (Gson field names). */
    private Map<String, Object> w(Store.W w, String base) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", w.id);
        m.put("url", base + "img/" + w.id + ".png");
        m.put("pixivId", w.pixivId);
        m.put("tags", w.tags);
        m.put("author", w.author);
        m.put("comic", w.comic);
        m.put("love", store.loveCount(w));
        m.put("used", store.usedCount(w));
        m.put("isR16", w.r16);
        m.put("thumbUrl", base + "img/" + w.id + "-thumb.png");
        m.put("width", w.width);
        m.put("height", w.height);
        m.put("createdAt", w.createdAt);
        m.put("uploader", w.uploader);
        m.put("extra", "");
        return m;
    }

    private List<Object> ws(List<Store.W> list, String base) {
        List<Object> out = new ArrayList<>();
        for (Store.W w : list) out.add(w(w, base));
        return out;
    }

    private static Map<String, Object> mark(Store.Love l, String wid) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("wid", wid);
        m.put("createTime", l == null ? 0L : l.time);
        m.put("marked", l != null);
        return m;
    }

    private List<Object> groups(Store.User u, String base) {
        List<Object> out = new ArrayList<>();
        for (Object[] g : store.groups(u)) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("name", g[0]);
            m.put("thumbUrl", g[1] == null ? "" : base + "img/" + ((Store.W) g[1]).id + "-thumb.png");
            m.put("count", g[2]);
            out.add(m);
        }
        return out;
    }

    /** An upload as WallpaperDraft / UploadInfo read it. */
    private static Map<String, Object> draft(Store.Draft d, String base) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", d.id);
        m.put("createTime", d.createTime);
        m.put("updateTime", d.updateTime);
        m.put("width", d.width);
        m.put("height", d.height);
        m.put("url", base + "img/" + d.image);
        m.put("author", d.author);
        m.put("pixivId", d.pixivId);
        m.put("comic", d.comic);
        m.put("characters", d.characters);
        m.put("tags", d.tags);
        m.put("uploader", d.uploader);
        m.put("rejectDesc", d.rejectDesc);
        return m;
    }
}
