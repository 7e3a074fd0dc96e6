// Stand-in for the app's backend server: the data it keeps in memory (accounts, wallpapers, favourites, uploads, usage counts) and the rules applied to it.
package awslserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.function.LongSupplier;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * All state and rules of the stand-in. Not thread-safe by itself: {@link AwslServer} holds this
 * object's monitor for the whole of every request, and the test hooks synchronize too.
 */
final class Store {
    static final long DAY = 86_400_000L;
    static final long RECENT = 7 * DAY;          // window of the recent_* and hot ranks
    static final long DELETE_DELAY = 7 * DAY;     // account deletion takes effect after this
    static final long CODE_TTL = 10 * 60_000L;    // reset codes expire after ten minutes
    static final int FEED_PAGE = 20, LOVE_PAGE = 30, UPLOAD_PAGE = 30, RANK_SIZE = 30;
    static final int RANK_PREVIEW = 10, RANDOM_SIZE = 20, FREE_LOVE_LIMIT = 50;
    static final int LOVE = 0, MAIN = 1, LOCK = 2;
    static final String PENDING = "审核中";

    /** A failed call: answered as {code, msg}. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Fail(int code, String msg) {
            super(msg, null, false, false);
            this.code = code;
        }
    }

    static final class W {
        String id, pixivId = "", author = "", comic = "", uploader = "";
        List<String> tags = new ArrayList<>();
        boolean r16;
        int width, height;
        long createdAt;
        int invalidReports;

        boolean landscape() {
            return width > height;
        }
    }

    static final class Love {
        final String wid;
        String group;
        final long time;

        Love(String wid, String group, long time) {
            this.wid = wid;
            this.group = group;
            this.time = time;
        }
    }

    static final class User {
        String id, username, email = "", phone = "", salt, pwHash, token;
        boolean pro;
        long deleteAt;
        int resetCode;
        long resetExpires;
        final LinkedHashSet<String> groups = new LinkedHashSet<>();
        final LinkedHashMap<String, Love> loves = new LinkedHashMap<>();
    }

    static final class Draft {
        long id, createTime, updateTime;
        int width, height;
        String author = "", pixivId = "", comic = "", uploader = "", rejectDesc = PENDING;
        List<String> characters = new ArrayList<>(), tags = new ArrayList<>();
        String image;        // key in images
        String wallpaperId;  // set once approved
    }

    static final class Image {
        final byte[] bytes;
        final String type;

        Image(byte[] bytes, String type) {
            this.bytes = bytes;
            this.type = type;
        }
    }

    private record Event(String wid, int kind, long time) {
    }

    final Map<String, W> wallpapers = new LinkedHashMap<>();
    final List<User> users = new ArrayList<>();
    final List<Draft> drafts = new ArrayList<>();
    final Map<String, Image> images = new HashMap<>();
    private final List<Event> events = new ArrayList<>();
    JsonObject version, pro;
    LongSupplier clock = System::currentTimeMillis;
    final Random random = new Random();
    private final SecureRandom secure = new SecureRandom();
    private long nextDraftId = 1;

    long now() {
        return clock.getAsLong();
    }

    // ---------------------------------------------------------------- seed

    void load(Path dir) throws IOException {
        JsonObject seed;
        try (Reader r = Files.newBufferedReader(dir.resolve("seed.json"), StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(r).getAsJsonObject(); // lenient: the // header is allowed
        }
        long now = now();
        version = seed.getAsJsonObject("version");
        pro = seed.getAsJsonObject("pro");
        for (JsonElement e : seed.getAsJsonArray("wallpapers")) {
            JsonObject o = e.getAsJsonObject();
            W w = new W();
            w.id = o.get("id").getAsString();
            w.comic = str(o, "comic");
            w.author = str(o, "author");
            w.pixivId = str(o, "pixivId");
            w.uploader = str(o, "uploader");
            w.tags = strings(o.getAsJsonArray("tags"));
            w.r16 = o.has("r16") && o.get("r16").getAsBoolean();
            w.createdAt = Instant.parse(o.get("created").getAsString()).toEpochMilli();
            Path img = dir.resolve("img").resolve(w.id + ".png");
            byte[] bytes = Files.readAllBytes(img);
            images.put(w.id + ".png", new Image(bytes, "image/png"));
            images.put(w.id + "-thumb.png",
                    new Image(Files.readAllBytes(dir.resolve("img").resolve(w.id + "-thumb.png")), "image/png"));
            int[] size = pngSize(bytes);
            w.width = size[0];
            w.height = size[1];
            wallpapers.put(w.id, w);
            // anonymous history: stats = [favourites, home sets, lock sets], one event every 3 days back from now
            JsonArray stats = o.getAsJsonArray("stats");
            for (int kind = 0; stats != null && kind < stats.size(); kind++) {
                for (int i = 0; i < stats.get(kind).getAsInt(); i++) {
                    events.add(new Event(w.id, kind, now - i * 3 * DAY - 60_000L));
                }
            }
            if (!w.uploader.isEmpty()) { // a seeded upload: approved draft of that wallpaper
                Draft d = new Draft();
                d.id = nextDraftId++;
                d.createTime = d.updateTime = w.createdAt;
                d.width = w.width;
                d.height = w.height;
                d.author = w.author;
                d.pixivId = w.pixivId;
                d.comic = w.comic;
                d.tags = w.tags;
                d.uploader = w.uploader;
                d.rejectDesc = "";
                d.image = w.id + ".png";
                d.wallpaperId = w.id;
                drafts.add(d);
            }
        }
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = newUser(o.get("id").getAsString(), o.get("username").getAsString(), o.get("pwd").getAsString());
            u.email = str(o, "email");
            u.phone = str(o, "phone");
            if (o.has("groups")) u.groups.addAll(strings(o.getAsJsonArray("groups")));
            if (o.has("loves")) {
                for (JsonElement l : o.getAsJsonArray("loves")) { // [wid, group, days ago]
                    JsonArray a = l.getAsJsonArray();
                    String group = a.get(1).getAsString();
                    u.loves.put(a.get(0).getAsString(), new Love(a.get(0).getAsString(), group, now - a.get(2).getAsLong() * DAY));
                    if (!group.isEmpty()) u.groups.add(group);
                }
            }
            users.add(u);
        }
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    static List<String> strings(JsonArray a) {
        List<String> out = new ArrayList<>();
        if (a != null) a.forEach(x -> out.add(x.getAsString()));
        return out;
    }

    /** Width and height from a PNG's IHDR chunk. */
    static int[] pngSize(byte[] b) {
        java.nio.ByteBuffer buf = java.nio.ByteBuffer.wrap(b);
        return new int[]{buf.getInt(16), buf.getInt(20)};
    }

    // ---------------------------------------------------------------- accounts

    private User newUser(String id, String username, String pwd) {
        User u = new User();
        u.id = id;
        u.username = username;
        setPassword(u, pwd);
        u.token = hex(16);
        return u;
    }

    private void setPassword(User u, String pwd) {
        u.salt = hex(8);
        u.pwHash = hash(u.salt, pwd);
    }

    private static String hash(String salt, String pwd) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest((salt + ":" + pwd).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte x : d) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        secure.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    /** Drops accounts whose deletion time has come; runs before every request. */
    void purgeDeleted() {
        long now = now();
        users.removeIf(u -> u.deleteAt > 0 && u.deleteAt <= now);
    }

    User findAccount(String account) {
        String a = account == null ? "" : account.trim();
        if (a.isEmpty()) return null;
        for (User u : users) {
            if (u.username.equalsIgnoreCase(a) || u.email.equalsIgnoreCase(a) || u.phone.equals(a)) return u;
        }
        return null;
    }

    User byUsername(String username) {
        for (User u : users) if (u.username.equals(username)) return u;
        return null;
    }

    /** The user of a token, or null. */
    User byToken(String token) {
        if (token == null || token.isEmpty()) return null;
        for (User u : users) if (u.token.equals(token)) return u;
        return null;
    }

    User auth(String token) {
        User u = byToken(token);
        if (u == null) throw new Fail(-3, "请先登录");
        return u;
    }

    static void requirePro(User u, String what) {
        if (!u.pro) throw new Fail(-4, what + "需开通高级版");
    }

    User register(String username, String pwd, String email, String phone) {
        username = nz(username).trim();
        email = nz(email).trim();
        phone = nz(phone).trim();
        if (username.isEmpty()) throw new Fail(-1, "请输入用户名");
        if (username.length() > 20) throw new Fail(-1, "用户名过长");
        if (username.matches("\\d+")) throw new Fail(-1, "用户名不可为纯数字");
        if (nz(pwd).length() < 6) throw new Fail(-1, "密码过短，请重新输入");
        checkContact(null, username, email, phone);
        User u = newUser(hex(12), username, pwd);
        u.email = email;
        u.phone = phone;
        users.add(u);
        return u;
    }

    private void checkContact(User self, String username, String email, String phone) {
        if (!email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Fail(-1, "邮箱有误");
        if (!phone.isEmpty() && !phone.matches("\\d{5,15}")) throw new Fail(-1, "手机号有误");
        for (User o : users) {
            if (o == self) continue;
            if (!username.isEmpty() && o.username.equalsIgnoreCase(username)) throw new Fail(-1, "用户名已被占用");
            if (!email.isEmpty() && o.email.equalsIgnoreCase(email)) throw new Fail(-1, "邮箱已被注册");
            if (!phone.isEmpty() && o.phone.equals(phone)) throw new Fail(-1, "手机号已被注册");
        }
    }

    User login(String account, String pwd) {
        User u = findAccount(account);
        if (u == null || !u.pwHash.equals(hash(u.salt, nz(pwd)))) throw new Fail(-1, "账号或密码错误");
        u.deleteAt = 0; // logging in cancels a pending deletion
        return u;
    }

    /** PUT u: blank fields are left as they are. */
    String modify(String token, String username, String email, String phone) {
        User u = auth(token);
        username = nz(username).trim();
        email = nz(email).trim();
        phone = nz(phone).trim();
        if (username.matches("\\d+")) throw new Fail(-1, "用户名不可为纯数字");
        if (username.length() > 20) throw new Fail(-1, "用户名过长");
        checkContact(u, username, email, phone);
        if (!username.isEmpty() && !username.equals(u.username)) { // uploads follow the rename
            for (Draft d : drafts) if (d.uploader.equals(u.username)) d.uploader = username;
            for (W w : wallpapers.values()) if (w.uploader.equals(u.username)) w.uploader = username;
            u.username = username;
        }
        if (!email.isEmpty()) u.email = email;
        if (!phone.isEmpty()) u.phone = phone;
        return "修改成功";
    }

    String verify(String token, String pwd) {
        User u = auth(token);
        if (!u.pwHash.equals(hash(u.salt, nz(pwd)))) throw new Fail(-1, "密码错误");
        return "验证通过";
    }

    String sendResetCode(String receiver) {
        String r = nz(receiver).trim();
        User u = null;
        for (User x : users) if (!r.isEmpty() && (x.email.equalsIgnoreCase(r) || x.phone.equals(r))) u = x;
        if (u == null) throw new Fail(-1, "该邮箱或手机号未注册");
        u.resetCode = 100_000 + secure.nextInt(900_000);
        u.resetExpires = now() + CODE_TTL;
        return "验证码已发送";
    }

    String resetPassword(String account, String code, String pwd) {
        User u = findAccount(account);
        if (u == null) throw new Fail(-1, "账号不存在");
        if (u.resetCode == 0 || u.resetExpires < now() || !String.valueOf(u.resetCode).equals(nz(code).trim())) {
            throw new Fail(-1, "验证码错误或已过期");
        }
        if (nz(pwd).length() < 6) throw new Fail(-1, "密码过短，请重新输入");
        setPassword(u, pwd);
        u.resetCode = 0;
        u.token = hex(16); // old sessions end with the old password
        return "密码已重置";
    }

    void requestDelete(String token) {
        auth(token).deleteAt = now() + DELETE_DELAY;
    }

    // ---------------------------------------------------------------- wallpapers

    W wallpaper(String wid) {
        W w = wallpapers.get(nz(wid));
        if (w == null) throw new Fail(-1, "壁纸不存在");
        return w;
    }

    /** Newest first. */
    List<W> newestFirst(Predicate<W> filter) {
        return wallpapers.values().stream().filter(filter)
                .sorted(Comparator.comparingLong((W w) -> w.createdAt).reversed())
                .collect(Collectors.toList());
    }

    /** LoadWallpaperReq: created before endTime (0 = now), newest first, one page. */
    List<W> load(long endTime, String comic, Boolean landscape, String pixivId) {
        long end = endTime > 0 ? endTime : Long.MAX_VALUE;
        return page(newestFirst(w -> w.createdAt < end
                && (comic == null || w.comic.equals(comic))
                && (landscape == null || w.landscape() == landscape)
                && (pixivId == null || w.pixivId.equals(pixivId))), 0, FEED_PAGE);
    }

    /** By author (all of that author's), or by keyword in tags, author and comic (paged by endTime). */
    List<W> search(long endTime, String keyword, String author) {
        String a = nz(author).trim();
        if (!a.isEmpty()) return newestFirst(w -> w.author.equalsIgnoreCase(a));
        String k = nz(keyword).trim().toLowerCase(Locale.ROOT);
        if (k.isEmpty()) throw new Fail(-1, "请输入搜索关键字");
        long end = endTime > 0 ? endTime : Long.MAX_VALUE;
        return page(newestFirst(w -> w.createdAt < end && (w.author.toLowerCase(Locale.ROOT).contains(k)
                || w.comic.toLowerCase(Locale.ROOT).contains(k)
                || w.tags.stream().anyMatch(t -> t.toLowerCase(Locale.ROOT).contains(k)))), 0, FEED_PAGE);
    }

    List<W> randomPick(List<W> from, int n) {
        List<W> copy = new ArrayList<>(from);
        Collections.shuffle(copy, random);
        return copy.subList(0, Math.min(n, copy.size()));
    }

    /** Comics with their newest wallpaper as cover, most wallpapers first. */
    List<Map.Entry<String, List<W>>> comics() {
        Map<String, List<W>> by = new LinkedHashMap<>();
        for (W w : newestFirst(w -> !w.comic.isEmpty())) by.computeIfAbsent(w.comic, k -> new ArrayList<>()).add(w);
        List<Map.Entry<String, List<W>>> list = new ArrayList<>(by.entrySet());
        list.sort((x, y) -> y.getValue().size() - x.getValue().size());
        return list;
    }

    W reportInvalid(String wid) {
        W w = wallpaper(wid);
        w.invalidReports++;
        return w;
    }

    /** Data report: one count per screen the wallpaper was set on. */
    void reportUsage(String mainWid, String lockWid) {
        long now = now();
        if (!wallpapers.containsKey(nz(mainWid)) && !wallpapers.containsKey(nz(lockWid))) throw new Fail(-1, "没有这张壁纸");
        if (wallpapers.containsKey(nz(mainWid))) events.add(new Event(mainWid, MAIN, now));
        if (wallpapers.containsKey(nz(lockWid))) events.add(new Event(lockWid, LOCK, now));
    }

    // ---------------------------------------------------------------- counts and ranks

    int count(String wid, int kind, long since) {
        int n = 0;
        for (Event e : events) if (e.wid.equals(wid) && e.kind == kind && e.time >= since) n++;
        if (kind == LOVE) {
            for (User u : users) {
                Love l = u.loves.get(wid);
                if (l != null && l.time >= since) n++;
            }
        }
        return n;
    }

    int loveCount(W w) {
        return count(w.id, LOVE, Long.MIN_VALUE);
    }

    int usedCount(W w) {
        return count(w.id, MAIN, Long.MIN_VALUE) + count(w.id, LOCK, Long.MIN_VALUE);
    }

    /** Wallpapers with a positive score, highest first (newest first on ties). */
    private List<W> rankBy(java.util.function.ToIntFunction<W> score, int size) {
        Map<W, Integer> s = new HashMap<>();
        for (W w : wallpapers.values()) s.put(w, score.applyAsInt(w));
        return newestFirst(w -> s.get(w) > 0).stream()
                .sorted((a, b) -> s.get(b) - s.get(a)).limit(size).collect(Collectors.toList());
    }

    /** kind: main, lock, love, recent_main, recent_lock, recent_love or hot. */
    List<W> rank(String kind, int size) {
        long recent = now() - RECENT;
        return switch (kind) {
            case "main" -> rankBy(w -> count(w.id, MAIN, Long.MIN_VALUE), size);
            case "lock" -> rankBy(w -> count(w.id, LOCK, Long.MIN_VALUE), size);
            case "love" -> rankBy(w -> count(w.id, LOVE, Long.MIN_VALUE), size);
            case "recent_main" -> rankBy(w -> count(w.id, MAIN, recent), size);
            case "recent_lock" -> rankBy(w -> count(w.id, LOCK, recent), size);
            case "recent_love" -> rankBy(w -> count(w.id, LOVE, recent), size);
            case "hot" -> rankBy(w -> count(w.id, LOVE, recent) + count(w.id, MAIN, recent) + count(w.id, LOCK, recent), size);
            default -> throw new Fail(-1, "未知排行");
        };
    }

    /** The overview: titled previews. The titles are what RankCategory.fromTitle maps back. */
    static final String[][] RANK_TITLES = {
            {"hot", "热门排行"}, {"main", "桌面排行"}, {"lock", "锁屏排行"}, {"recent_lock", "近期锁屏排行"},
            {"love", "收藏排行"}, {"recent_love", "近期收藏排行"}};

    // ---------------------------------------------------------------- favourites

    Love isMarked(String token, String wid) {
        return auth(token).loves.get(nz(wid));
    }

    Love mark(String token, String wid, String group) {
        User u = auth(token);
        W w = wallpaper(wid);
        String g = nz(group).trim();
        Love l = u.loves.get(w.id);
        if (l == null) {
            if (!u.pro && u.loves.size() >= FREE_LOVE_LIMIT) {
                throw new Fail(-4, "普通用户仅能收藏 " + FREE_LOVE_LIMIT + " 张壁纸，收藏更多需开通高级版");
            }
            l = new Love(w.id, g, now());
            u.loves.put(w.id, l);
        } else {
            l.group = g;
        }
        if (!g.isEmpty()) u.groups.add(g);
        return l;
    }

    String unmark(String token, String wid) {
        if (auth(token).loves.remove(nz(wid)) == null) throw new Fail(-1, "未收藏该壁纸");
        return "已取消收藏";
    }

    /** Favourites of one group ("" = all), newest first. */
    List<W> loves(User u, String group) {
        String g = nz(group);
        List<Love> list = new ArrayList<>(u.loves.values());
        list.sort(Comparator.comparingLong((Love l) -> l.time).reversed());
        List<W> out = new ArrayList<>();
        for (Love l : list) if ((g.isEmpty() || g.equals(l.group)) && wallpapers.containsKey(l.wid)) out.add(wallpapers.get(l.wid));
        return out;
    }

    /** The favourites listed under one group, "" = those in no group (the favourites screen's own list). */
    List<W> lovesIn(User u, String group) {
        return nz(group).isEmpty() ? loves(u, "").stream().filter(w -> u.loves.get(w.id).group.isEmpty()).collect(Collectors.toList()) : loves(u, group);
    }

    /** A group's name, newest favourite in it and count, for every group of the user. */
    List<Object[]> groups(User u) {
        List<Object[]> out = new ArrayList<>();
        for (String g : u.groups) {
            List<W> in = loves(u, g);
            out.add(new Object[]{g, in.isEmpty() ? null : in.get(0), in.size()});
        }
        return out;
    }

    /** PUT w/love/group: wids are ids (or image URLs) joined by commas; group "" takes them out of their group. */
    String moveToGroup(String token, String group, String wids, String base) {
        User u = auth(token);
        String g = nz(group).trim();
        int moved = 0;
        for (String part : nz(wids).split(",")) {
            String key = part.trim();
            for (Love l : u.loves.values()) {
                if (l.wid.equals(key) || key.equals(base + "img/" + l.wid + ".png")) {
                    l.group = g;
                    moved++;
                }
            }
        }
        if (!g.isEmpty()) u.groups.add(g);
        return "已移动 " + moved + " 张";
    }

    String deleteGroup(String token, String group) {
        User u = auth(token);
        String g = nz(group);
        if (!u.groups.remove(g)) throw new Fail(-1, "分组不存在");
        for (Love l : u.loves.values()) if (l.group.equals(g)) l.group = "";
        return "已删除分组";
    }

    List<W> randomLoves(String token, boolean r16) {
        User u = auth(token);
        requirePro(u, "收藏随机");
        return randomPick(loves(u, "").stream().filter(w -> r16 || !w.r16).collect(Collectors.toList()), RANDOM_SIZE);
    }

    // ---------------------------------------------------------------- uploads

    Draft upload(String token, JsonObject info, byte[] file, String type) {
        User u = auth(token);
        if (file == null || file.length == 0) throw new Fail(-1, "请选择图片");
        Draft d = new Draft();
        d.id = nextDraftId++;
        d.createTime = d.updateTime = now();
        d.author = str(info, "author");
        d.pixivId = str(info, "pixivId");
        d.comic = str(info, "comic");
        d.characters = strings(info.has("characters") ? info.getAsJsonArray("characters") : null);
        d.tags = strings(info.has("tags") ? info.getAsJsonArray("tags") : null);
        d.uploader = u.username;
        int[] size = imageSize(file);
        d.width = size != null ? size[0] : info.has("width") ? info.get("width").getAsInt() : 0;
        d.height = size != null ? size[1] : info.has("height") ? info.get("height").getAsInt() : 0;
        d.image = "up" + d.id + (type.equals("image/png") ? ".png" : type.equals("image/jpeg") ? ".jpg" : ".img");
        images.put(d.image, new Image(file, type));
        drafts.add(d);
        return d;
    }

    private static int[] imageSize(byte[] file) {
        try {
            java.awt.image.BufferedImage img = javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(file));
            return img == null ? null : new int[]{img.getWidth(), img.getHeight()};
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    List<Draft> uploads(String token) {
        User u = auth(token);
        List<Draft> out = new ArrayList<>();
        for (int i = drafts.size() - 1; i >= 0; i--) if (drafts.get(i).uploader.equals(u.username)) out.add(drafts.get(i));
        return out;
    }

    /** The user's approved uploads, newest first, a page at a time. */
    List<W> approvedUploads(String token, int page) {
        User u = auth(token);
        return page(newestFirst(w -> w.uploader.equals(u.username)), Math.max(page, 0) * UPLOAD_PAGE, UPLOAD_PAGE);
    }

    /** Review (test hook): rejectDesc "" approves the draft and publishes it as a wallpaper. */
    void review(long draftId, String rejectDesc) {
        Draft d = drafts.stream().filter(x -> x.id == draftId).findFirst().orElseThrow(() -> new Fail(-1, "no such upload"));
        d.updateTime = now();
        d.rejectDesc = nz(rejectDesc);
        if (d.rejectDesc.isEmpty() && d.wallpaperId == null) {
            W w = new W();
            w.id = "u" + d.id;
            w.author = d.author;
            w.pixivId = d.pixivId;
            w.comic = d.comic;
            w.tags = new ArrayList<>(d.tags);
            w.tags.addAll(d.characters);
            w.uploader = d.uploader;
            w.width = d.width;
            w.height = d.height;
            w.createdAt = now();
            images.put(w.id + ".png", images.get(d.image));
            images.put(w.id + "-thumb.png", images.get(d.image));
            wallpapers.put(w.id, w);
            d.wallpaperId = w.id;
        }
    }

    // ---------------------------------------------------------------- helpers

    static <T> List<T> page(List<T> all, int offset, int size) {
        int from = Math.min(Math.max(offset, 0), all.size());
        return new ArrayList<>(all.subList(from, Math.min(from + size, all.size())));
    }

    static String nz(String s) {
        return s == null ? "" : s;
    }
}
