// Stand-in for the app's own HTTP API (and the automatic cut-out endpoint), which can't be had
// here. It runs on localhost, keeps everything in memory and speaks the wire format of the app's
// client (app/remote/TelroliaRemoteDataSource.kt and telrolia/app/lib/remote/*). Not the real
// server: the Telegram side (export, login, restore bot) is played by the public test hooks.
package stubs.api;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

/**
 * In-memory stand-in for the app's HTTP API. All API calls are checked for the ClientSecret,
 * Platform and (except v1/init) Authorization headers. Test hooks: {@link #finishExport},
 * {@link #confirmRestore}, {@link #fcmTokens}, {@link #registrations}, {@link #setFailing}.
 */
public final class ApiServer {
    static final String CROP_PATH = "v1/autoCrop";
    private static final byte[] PNG_SIGNATURE = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'};

    private final String clientSecret;
    private final int requestedPort;
    private final String cropToken = "crop-" + UUID.randomUUID();
    private HttpServer server;
    private ExecutorService executor;
    private volatile boolean failing;

    // State, guarded by "this".
    private final Map<String, User> users = new LinkedHashMap<>();        // by token
    private final Map<String, StickerSet> sets = new LinkedHashMap<>();   // by name, all users
    private final Map<String, Sticker> stickers = new LinkedHashMap<>();  // by id
    private final Map<Long, Restore> restores = new LinkedHashMap<>();
    private final Set<String> fcmTokens = new LinkedHashSet<>();
    private long nextStickerId = 1;
    private long nextJobId = 1;
    private long nextRestoreId = 1;
    private int nextLoginRequestId = 1;

    private static final class User {
        final String token = UUID.randomUUID().toString();
        boolean loggedInWithTelegram;
        String fcmToken;
    }

    private static final class StickerSet {
        String name, title;
        long createdAt;
        boolean exported, exporting;
        User owner;
        final List<Sticker> stickers = new ArrayList<>();
    }

    private static final class Sticker {
        String id, emoji, imageUrl;
        long createdAt;
        boolean exported, primary;
        byte[] png;
        StickerSet set;
    }

    private static final class Restore {
        final long id;
        final User user;
        boolean confirmed;

        Restore(long id, User user) { this.id = id; this.user = user; }
    }

    /** An answer other than 200: status and a plain-text message the app may show verbatim. */
    private static final class HttpError extends RuntimeException {
        final int status;

        HttpError(int status, String message) { super(message); this.status = status; }
    }

    /** A server on an ephemeral localhost port. */
    public ApiServer(String clientSecret) { this(clientSecret, 0); }

    /** A server on the given localhost port (0 = ephemeral). */
    public ApiServer(String clientSecret, int port) {
        if (clientSecret == null || clientSecret.isEmpty()) {
            throw new IllegalArgumentException("clientSecret is required");
        }
        this.clientSecret = clientSecret;
        this.requestedPort = port;
    }

    public synchronized ApiServer start() throws IOException {
        if (server != null) return this;
        server = HttpServer.create(
            new InetSocketAddress(InetAddress.getLoopbackAddress(), requestedPort), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "api-stand-in");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        executor.shutdownNow();
        server = null;
    }

    /** For example "http://127.0.0.1:41234/"; ends with "/" as the client expects. */
    public synchronized String baseUrl() {
        if (server == null) throw new IllegalStateException("Not started");
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    // ---- Test hooks (standing for Telegram, its bot and a broken server) ----

    /**
     * Telegram finished exporting the set: the set and all its stickers are on Telegram, its owner
     * is logged in with Telegram, and the running export (if any) ends. False if no such set.
     */
    public synchronized boolean finishExport(String name) {
        StickerSet set = sets.get(name);
        if (set == null) return false;
        set.exported = true;
        set.exporting = false;
        set.stickers.forEach(s -> s.exported = true);
        set.owner.loggedInWithTelegram = true;
        return true;
    }

    /**
     * The Telegram bot confirmed restore request {@code id}: the stand-in knows one person only, so
     * every set of every other user moves to the requesting user, who is now logged in with
     * Telegram. getRestoreStatus answers true from now on. False if no such request.
     */
    public synchronized boolean confirmRestore(long id) {
        Restore restore = restores.get(id);
        if (restore == null) return false;
        restore.confirmed = true;
        restore.user.loggedInWithTelegram = true;
        for (StickerSet set : sets.values()) set.owner = restore.user;
        return true;
    }

    /** FCM tokens received (v1/saveFcmToken and the fcm_token of v1/init), first-seen order, no repeats. */
    public synchronized List<String> fcmTokens() { return new ArrayList<>(fcmTokens); }

    /** How many users v1/init has registered. */
    public synchronized int registrations() { return users.size(); }

    /** While true, every request (API, images, crop, remote config) answers 500. */
    public void setFailing(boolean failing) { this.failing = failing; }

    // ---- Dispatch ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            if (failing) throw new HttpError(500, "Internal server error (stand-in set to fail)");
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            String method = ex.getRequestMethod();
            if (path.equals("remote-config")) {
                requireMethod(method, "GET");
                sendJson(ex, remoteConfig());
            } else if (path.startsWith("images/")) {
                requireMethod(method, "GET");
                send(ex, 200, "image/png", image(path.substring("images/".length())));
            } else if (path.startsWith("pro/")) {
                requireMethod(method, "GET");
                send(ex, 200, "image/png", proImage(path.substring("pro/".length())));
            } else if (path.equals(CROP_PATH)) {
                if (!method.equals("POST") && !method.equals("PUT")) requireMethod(method, "POST");
                autoCrop(ex);
            } else {
                api(ex, path, method);
            }
        } catch (HttpError e) {
            sendText(ex, e.status, e.getMessage());
        } catch (IllegalArgumentException e) {
            sendText(ex, 400, "Bad request: " + e.getMessage());
        } catch (RuntimeException e) {
            sendText(ex, 500, "Internal server error: " + e);
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String path, String method) throws IOException {
        switch (path) {
            case "v1/init": case "v1/createStickerSet": case "v1/addStickerToStickerSet":
            case "v1/deleteSticker": case "v1/deleteStickerSet": case "v1/setPrimarySticker":
            case "v1/stickerSetExportingStatus": case "v2/exportStickerSet":
            case "v1/createRestoreRequest": case "v1/saveFcmToken":
                requireMethod(method, "POST");
                break;
            case "v1/getRestoreStatus":
                requireMethod(method, "GET");
                break;
            default:
                throw new HttpError(404, "Not found: /" + path);
        }
        String secret = ex.getRequestHeaders().getFirst("ClientSecret");
        if (secret == null || !secret.equals(clientSecret)) {
            throw new HttpError(403, "Missing or wrong ClientSecret header");
        }
        String platform = ex.getRequestHeaders().getFirst("Platform");
        if (platform == null || platform.isBlank()) throw new HttpError(403, "Missing Platform header");

        // Parsed before taking the lock, so a slow upload does not hold up other requests.
        Map<String, byte[]> parts = path.equals("v1/addStickerToStickerSet") ? multipart(ex) : null;
        Map<String, Object> body = parts == null ? jsonBody(ex) : null;
        Object answer;
        synchronized (this) {
            User user = userOf(ex);
            if (path.equals("v1/init")) {
                answer = init(user, body);
            } else {
                if (user == null) throw new HttpError(401, "Missing or unknown Authorization token");
                answer = call(path, user, body, parts, ex);
            }
        }
        sendJson(ex, answer);
    }

    private Object call(String path, User user, Map<String, Object> body, Map<String, byte[]> parts,
                        HttpExchange ex) {
        switch (path) {
            case "v1/createStickerSet": {
                Object title = body.get("title");
                if (!(title instanceof String) || ((String) title).isBlank()) {
                    throw new HttpError(400, "Sticker set title is required");
                }
                StickerSet set = new StickerSet();
                set.title = ((String) title).trim();
                set.name = uniqueName(set.title);
                set.createdAt = System.currentTimeMillis();
                set.owner = user;
                sets.put(set.name, set);
                return setJson(set);
            }
            case "v1/addStickerToStickerSet":
                return addSticker(user, parts);
            case "v1/deleteSticker": {
                Sticker sticker = ownSticker(user, text(body, "sticker_id"));
                sticker.set.stickers.remove(sticker);
                stickers.remove(sticker.id);
                return setJson(sticker.set);
            }
            case "v1/deleteStickerSet": {
                StickerSet set = ownSet(user, text(body, "sticker_set_name"));
                set.stickers.forEach(s -> stickers.remove(s.id));
                sets.remove(set.name);
                return Map.of();
            }
            case "v1/setPrimarySticker": {
                Sticker sticker = ownSticker(user, text(body, "sticker_id"));
                if (!sticker.set.exported || !sticker.exported) {
                    throw new HttpError(429, "Sticker set is not exported yet");
                }
                sticker.set.stickers.forEach(s -> s.primary = s == sticker);
                return setJson(sticker.set);
            }
            case "v1/stickerSetExportingStatus":
                return Map.of("exporting_status", ownSet(user, text(body, "sticker_set_name")).exporting);
            case "v2/exportStickerSet":
                return export(user, ownSet(user, text(body, "sticker_set_name")));
            case "v1/createRestoreRequest": {
                Restore restore = new Restore(nextRestoreId++, user);
                restores.put(restore.id, restore);
                return Map.of("restore_request_id", restore.id);
            }
            case "v1/getRestoreStatus": {
                String raw = query(ex, "restore_id");
                long id;
                try {
                    id = Long.parseLong(raw == null ? "" : raw.trim());
                } catch (NumberFormatException e) {
                    throw new HttpError(400, "Query parameter restore_id must be a number");
                }
                Restore restore = restores.get(id);
                if (restore == null || restore.user != user) {
                    throw new HttpError(404, "Unknown restore request " + id);
                }
                return Map.of("restore_status", restore.confirmed);
            }
            case "v1/saveFcmToken": {
                String token = text(body, "token");
                if (token.isBlank()) throw new HttpError(400, "token is required");
                user.fcmToken = token;
                fcmTokens.add(token);
                return Map.of();
            }
            default:
                throw new HttpError(404, "Not found: /" + path);
        }
    }

    // ---- Endpoints ----

    /** Known Authorization token: that user again; missing or unknown: a new user. */
    private Map<String, Object> init(User user, Map<String, Object> body) {
        if (user == null) {
            user = new User();
            users.put(user.token, user);
        }
        Object fcm = body.get("fcm_token");
        if (fcm instanceof String && !((String) fcm).isBlank()) {
            user.fcmToken = (String) fcm;
            fcmTokens.add((String) fcm);
        }
        Map<String, Object> userJson = new LinkedHashMap<>();
        if (user.loggedInWithTelegram) {
            userJson.put("telegram_first_name", "Stand");
            userJson.put("telegram_last_name", "In");
            userJson.put("telegram_username", "stand_in_user");
        }
        userJson.put("loggedInWithTelegram", user.loggedInWithTelegram);
        List<Object> own = new ArrayList<>();
        for (StickerSet set : sets.values()) if (set.owner == user) own.add(setJson(set));
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("token", user.token);
        answer.put("user", userJson);
        answer.put("stickerSets", own);
        return answer;
    }

    private Map<String, Object> addSticker(User user, Map<String, byte[]> parts) {
        byte[] name = parts.get("sticker_set_name");
        byte[] emoji = parts.get("emoji");
        byte[] png = parts.get("sticker");
        if (name == null || emoji == null || png == null) {
            throw new HttpError(400, "Parts sticker_set_name, emoji and sticker are required");
        }
        StickerSet set = ownSet(user, new String(name, StandardCharsets.UTF_8));
        String emojiText = new String(emoji, StandardCharsets.UTF_8).trim();
        if (emojiText.isEmpty()) throw new HttpError(400, "emoji is required");
        if (png.length < 8 || !Arrays.equals(Arrays.copyOf(png, 8), PNG_SIGNATURE)) {
            throw new HttpError(400, "The sticker must be a PNG image");
        }
        Sticker sticker = new Sticker();
        sticker.id = String.valueOf(nextStickerId++);
        sticker.emoji = emojiText;
        sticker.png = png;
        sticker.createdAt = System.currentTimeMillis();
        sticker.imageUrl = baseUrl() + "images/" + sticker.id + ".png";
        sticker.set = set;
        set.stickers.add(sticker);
        stickers.put(sticker.id, sticker);
        return stickerJson(sticker);
    }

    private Map<String, Object> export(User user, StickerSet set) {
        if (set.exporting) throw new HttpError(429, "Sticker set " + set.name + " is already exporting");
        if (set.stickers.isEmpty()) throw new HttpError(400, "Add a sticker before exporting");
        set.exporting = true;
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("export_job_id", "job-" + nextJobId++);
        if (!user.loggedInWithTelegram) answer.put("login_request_id", nextLoginRequestId++);
        return answer;
    }

    private byte[] image(String file) {
        Sticker sticker;
        synchronized (this) {
            sticker = stickers.get(file.replaceFirst("\\.png$", ""));
        }
        if (sticker == null) throw new HttpError(404, "No such image");
        return sticker.png;
    }

    /** Pictures for the Pro screen's carousel (PRO_IMAGES): plain drawn circles. */
    private static byte[] proImage(String file) {
        Matcher m = Pattern.compile("([1-3])\\.png").matcher(file);
        if (!m.matches()) throw new HttpError(404, "No such image");
        Color[] colours = {new Color(0x2AABEE), new Color(0xF5A623), new Color(0x7ED321)};
        BufferedImage img = new BufferedImage(512, 512, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        g.setColor(colours[Integer.parseInt(m.group(1)) - 1]);
        g.fillOval(32, 32, 448, 448);
        g.dispose();
        return png(img);
    }

    private Map<String, Object> remoteConfig() {
        String base = baseUrl();
        // Every value is a string, as Firebase Remote Config values are; PRO_IMAGES holds a JSON array.
        Map<String, Object> config = new LinkedHashMap<>();
        config.put("AUTO_CROP_ENDPOINT", base + CROP_PATH);
        config.put("AUTO_CROP_BEARER_TOKEN", cropToken);
        config.put("STICKERS_LIMIT", "10");
        config.put("UPGRADE_FEATURE_ENABLED", "true");
        config.put("VIDEO_AD_REWARDED_ID", "ca-app-pub-3940256099942544/5224354917");
        config.put("VIDEO_AD_REWARDED_STICKERS_COUNT", "3");
        config.put("PRO_IMAGES", Json.write(List.of(base + "pro/1.png", base + "pro/2.png", base + "pro/3.png")));
        return config;
    }

    /**
     * Automatic cut-out: the body is the image as base64 text (quotes, whitespace and a data: prefix
     * are tolerated); the answer is the cut-out PNG as base64 inside a JSON string. Pixels close to
     * the top-left pixel's colour become transparent.
     */
    private void autoCrop(HttpExchange ex) throws IOException {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth == null || !auth.trim().equals("Bearer " + cropToken)) {
            throw new HttpError(401, "Missing or wrong bearer token");
        }
        // Both base64 alphabets are accepted: '-' and '_' are mapped to '+' and '/' before
        // decoding, since java.util.Base64.getDecoder() on its own rejects the URL-safe
        // characters.
        String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)
            .replaceAll("\\s", "").replaceFirst("^\"", "").replaceFirst("\"$", "")
            .replaceFirst("^data:[^,]*,", "").replace('-', '+').replace('_', '/');
        byte[] input;
        try {
            input = Base64.getDecoder().decode(text);
        } catch (IllegalArgumentException e) {
            throw new HttpError(400, "The body must be the image as base64 text");
        }
        BufferedImage src = ImageIO.read(new ByteArrayInputStream(input));
        if (src == null) throw new HttpError(400, "The body is not an image");
        int w = src.getWidth(), h = src.getHeight();
        int border = src.getRGB(0, 0);
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int p = src.getRGB(x, y);
                out.setRGB(x, y, close(p, border) ? 0 : p);
            }
        }
        String answer = "\"" + Base64.getEncoder().encodeToString(png(out)) + "\"";
        send(ex, 200, "application/json; charset=utf-8", answer.getBytes(StandardCharsets.UTF_8));
    }

    private static boolean close(int a, int b) {
        for (int shift = 0; shift <= 24; shift += 8) {
            if (Math.abs(((a >>> shift) & 0xff) - ((b >>> shift) & 0xff)) > 40) return false;
        }
        return true;
    }

    // ---- Helpers ----

    private Map<String, Object> setJson(StickerSet set) {
        List<Object> list = new ArrayList<>();
        for (Sticker s : set.stickers) list.add(stickerJson(s));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("name", set.name);
        m.put("title", set.title);
        m.put("createdAt", set.createdAt);
        m.put("createdAtTelegram", set.exported);
        m.put("stickers", list);
        return m;
    }

    private static Map<String, Object> stickerJson(Sticker s) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", s.id);
        m.put("createdAt", s.createdAt);
        m.put("createdAtTelegram", s.exported);
        m.put("emoji", s.emoji);
        m.put("imageUrl", s.imageUrl);
        m.put("primary", s.primary);
        return m;
    }

    /** Set name from the title: lower-case ASCII letters, digits and "_", starting with a letter; unique. */
    private String uniqueName(String title) {
        String base = Normalizer.normalize(title, Normalizer.Form.NFD).replaceAll("\\p{M}", "")
            .toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "_").replaceAll("^_+|_+$", "");
        if (base.isEmpty() || !Character.isLetter(base.charAt(0))) base = "set_" + base;
        base = base.replaceAll("_+$", "");
        if (base.length() > 40) base = base.substring(0, 40);
        String name = base;
        for (int n = 2; sets.containsKey(name); n++) name = base + "_" + n;
        return name;
    }

    private User userOf(HttpExchange ex) {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth == null) return null;
        auth = auth.trim();
        // A bare token with no scheme is also accepted, because the "Bearer " prefix (matched
        // case-insensitively) is stripped only when present, while RFC 6750 bearer authorization
        // always carries the scheme.
        if (auth.regionMatches(true, 0, "Bearer ", 0, 7)) auth = auth.substring(7).trim();
        return users.get(auth);
    }

    private StickerSet ownSet(User user, String name) {
        StickerSet set = sets.get(name);
        if (set == null || set.owner != user) throw new HttpError(404, "No sticker set " + name);
        return set;
    }

    private Sticker ownSticker(User user, String id) {
        Sticker sticker = stickers.get(id);
        if (sticker == null || sticker.set.owner != user) throw new HttpError(404, "No sticker " + id);
        return sticker;
    }

    /** A required string field; a number is taken as its text (e.g. 5 as "5"). */
    private static String text(Map<String, Object> body, String key) {
        Object v = body.get(key);
        if (v instanceof Double && (Double) v == Math.rint((Double) v)) return String.valueOf(((Double) v).longValue());
        if (v == null || v instanceof Map || v instanceof List) throw new HttpError(400, key + " is required");
        return v.toString();
    }

    private static String query(HttpExchange ex, String key) {
        String q = ex.getRequestURI().getRawQuery();
        if (q == null) return null;
        for (String pair : q.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            if (k.equals(key)) return eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> jsonBody(HttpExchange ex) throws IOException {
        String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        if (text.isBlank()) return Map.of();
        Object v = Json.parse(text);
        if (!(v instanceof Map)) throw new HttpError(400, "The body must be a JSON object");
        return (Map<String, Object>) v;
    }

    /** multipart/form-data parts by name (bytes as sent). */
    private static Map<String, byte[]> multipart(HttpExchange ex) throws IOException {
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        // Only the boundary parameter is taken from Content-Type here; per-part Content-Type and
        // filename headers are never read, and a later part with the same name replaces an earlier
        // one in the map, whereas multipart/form-data under RFC 7578 lets a name repeat and keeps
        // every part.
        Matcher b = Pattern.compile("boundary=(\"?)([^\";]+)\\1").matcher(type);
        if (!type.toLowerCase(Locale.ROOT).startsWith("multipart/form-data") || !b.find()) {
            throw new HttpError(400, "Expected multipart/form-data with a boundary");
        }
        String delim = "--" + b.group(2);
        // ISO-8859-1 maps each byte to one char, so offsets in the string are offsets in the bytes.
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        Pattern namePattern = Pattern.compile("(?i)(?:^|[;\\s])name=(\"?)([^\";\\r\\n]*)\\1");
        Map<String, byte[]> parts = new LinkedHashMap<>();
        int pos = body.indexOf(delim);
        while (pos >= 0 && !body.startsWith("--", pos + delim.length())) {
            int start = pos + delim.length();
            int headersEnd = body.indexOf("\r\n\r\n", start);
            int end = headersEnd < 0 ? -1 : body.indexOf("\r\n" + delim, headersEnd + 4);
            if (end < 0) break;
            Matcher n = namePattern.matcher(body.substring(start, headersEnd));
            if (n.find()) parts.put(n.group(2), body.substring(headersEnd + 4, end).getBytes(StandardCharsets.ISO_8859_1));
            pos = end + 2;
        }
        return parts;
    }

    private static void requireMethod(String method, String expected) {
        if (!method.equals(expected)) throw new HttpError(405, "Use " + expected);
    }

    private static byte[] png(BufferedImage img) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private static void sendJson(HttpExchange ex, Object answer) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", Json.write(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static void sendText(HttpExchange ex, int status, String text) throws IOException {
        send(ex, status, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getRequestBody().readAllBytes(); // drain what was not read, so the connection can be reused
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) ex.getResponseBody().write(body);
    }
}
