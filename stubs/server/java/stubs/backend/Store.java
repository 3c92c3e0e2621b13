/*
 * In-memory store of the backend stand-in (see BackendServer), seeded from the JSON data file.
 * Tables are the data file's arrays (accounts, comics, shelf, posts, ...), changed in place;
 * sessions, OTPs and one-time tokens live beside them. Tests read and change it through store().
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.LongSupplier;
import javax.crypto.Mac;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public final class Store {
    public static final class Session {
        public final int account; public final String device; public final long created;
        /** Set when the same account signs in on another device: requests then get code 101. */
        public boolean displaced;
        Session(int account, String device, long created) { this.account = account; this.device = device; this.created = created; }
    }

    static final class Otp { String code; long expires; int tries; long lockedUntil; final List<Long> sent = new ArrayList<>(); }

    private final JsonObject db;
    /** access token -> session */
    public final Map<String, Session> sessions = new LinkedHashMap<>();
    /** "purpose:phone" -> pending OTP */
    final Map<String, Otp> otps = new HashMap<>();
    /** one-time tokens (password reset, carrier identity): token -> {kind, phone, state} */
    final Map<String, String[]> tokens = new HashMap<>();
    private final Map<String, String> lastOtp = new HashMap<>();
    /** Uploaded images by server path (img/user/<id>.png): served as sent. */
    public final Map<String, byte[]> uploads = new HashMap<>();
    /** Chapter page folders (img/page/<chapter>-<nonce>) handed out by downloadImage: only these are served. */
    final java.util.Set<String> grants = new java.util.HashSet<>();
    private static final SecureRandom RANDOM = new SecureRandom();
    /** The clock every time rule reads; tests may replace it. */
    public LongSupplier clock = System::currentTimeMillis;

    private Store(JsonObject db) { this.db = db; }

    public static Store load(Path dataFile) throws IOException {
        Store st = new Store(JsonParser.parseString(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8)).getAsJsonObject());
        for (JsonObject a : st.rows("accounts"))   // the data file gives the form the app sends
            if (!str(a, "password").isEmpty()) a.addProperty("password", keepPassword(str(a, "password")));
        return st;
    }

    public JsonObject db() { return db; }
    public JsonObject config() { return db.getAsJsonObject("config"); }

    public JsonArray table(String name) {
        if (!db.has(name)) db.add(name, new JsonArray());
        return db.getAsJsonArray(name);
    }

    public List<JsonObject> rows(String table) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : table(table)) out.add(e.getAsJsonObject());
        return out;
    }

    /** Rows whose field equals value (compared as text). */
    public List<JsonObject> rows(String table, String field, Object value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : rows(table)) if (o.has(field) && o.get(field).getAsString().equals(String.valueOf(value))) out.add(o);
        return out;
    }

    public JsonObject find(String table, String field, Object value) {
        List<JsonObject> r = rows(table, field, value);
        return r.isEmpty() ? null : r.get(0);
    }

    /** Removes the rows the test accepts; returns how many went. */
    public int remove(String table, java.util.function.Predicate<JsonObject> test) {
        int n = 0;
        for (Iterator<JsonElement> it = table(table).iterator(); it.hasNext(); ) if (test.test(it.next().getAsJsonObject())) { it.remove(); n++; }
        return n;
    }

    public int nextId(String table) {
        int max = 0;
        for (JsonObject o : rows(table)) if (o.has("id")) max = Math.max(max, o.get("id").getAsInt());
        return max + 1;
    }

    public JsonObject account(int id) { return find("accounts", "id", id); }

    /** By login name or mobile number. */
    public JsonObject accountByName(String name) {
        JsonObject a = find("accounts", "account", name);
        return a != null ? a : find("accounts", "mobile", name);
    }

    public static int num(JsonObject o, String field) { return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsInt() : 0; }
    public static String str(JsonObject o, String field) { return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : ""; }

    public boolean isVip(JsonObject a) { return str(a, "vipUntil").compareTo(now()) > 0; }

    // ---- sessions ----

    /** Opens a session; the account's sessions on other devices become displaced (code 101). */
    public String login(int accountId, String device) {
        for (Iterator<Session> it = sessions.values().iterator(); it.hasNext(); ) {
            Session s = it.next();
            if (s.account != accountId) continue;
            if (s.device.equals(device)) it.remove(); else s.displaced = true;
        }
        String token = randomHex(16);
        sessions.put(token, new Session(accountId, device, clock.getAsLong()));
        return token;
    }

    public void logout(String token) { sessions.remove(token); }

    /** Live tokens of an account (the keys its secure codes may be made with). */
    public List<String> tokensOf(int accountId) {
        List<String> out = new ArrayList<>();
        sessions.forEach((t, s) -> { if (s.account == accountId && !s.displaced) out.add(t); });
        return out;
    }

    JsonObject accountOfToken(String token, String idHeader) throws BackendServer.Fail {
        Session s = sessions.get(token);
        if (s == null || (!idHeader.isEmpty() && !idHeader.equals(String.valueOf(s.account))) || account(s.account) == null)
            throw new BackendServer.Fail(100, "Phiên đăng nhập đã hết hạn, vui lòng đăng nhập lại");
        if (s.displaced) throw new BackendServer.Fail(101, "Tài khoản của bạn đã đăng nhập trên thiết bị khác");
        return account(s.account);
    }

    // ---- coins and payments (the test's own calls stand in for the card gateway and Play Billing) ----

    /** Adds a row to the account's transaction history. */
    public void addTransaction(int account, String title, int amount, String channel) {
        JsonObject t = new JsonObject();
        t.addProperty("id", nextId("transactions"));
        t.addProperty("account", account);
        t.addProperty("title", title);
        t.addProperty("amount", amount);
        t.addProperty("channel", channel);
        t.addProperty("time", now());
        table("transactions").add(t);
    }

    /** The card gateway's word that a waiting card of value (VND) was paid: credits value / 1000 coins once; returns the new balance. */
    public int markCardPaid(int cardId, int value) {
        JsonObject c = find("cards", "id", cardId), a = c == null ? null : account(num(c, "account"));
        if (a == null || !str(c, "state").equals("waiting")) throw new IllegalStateException("No waiting card " + cardId);
        int xu = value / 1000;
        c.addProperty("state", "paid");
        c.addProperty("value", value);
        a.addProperty("vxu", num(a, "vxu") + xu);
        addTransaction(num(a, "id"), "Nạp xu bằng thẻ " + str(c, "telco"), xu, "Thẻ cào");
        return num(a, "vxu");
    }

    /** Play Billing's record of a purchase (state 1 purchased, 2 pending), as confirmPaymentSuccess verifies it. */
    public void recordPlayPurchase(String purchaseToken, String productId, int state) {
        remove("playPurchases", p -> str(p, "token").equals(purchaseToken));
        JsonObject p = new JsonObject();
        p.addProperty("token", purchaseToken);
        p.addProperty("product", productId);
        p.addProperty("state", state);
        table("playPurchases").add(p);
    }

    /** The identity provider's word that an access token (Google/Facebook) belongs to the person socialId, named name. */
    public void recordSocialToken(String type, String token, String socialId, String name) {
        JsonObject t = new JsonObject();
        t.addProperty("type", type);
        t.addProperty("token", token);
        t.addProperty("social", socialId);
        t.addProperty("name", name);
        table("socialTokens").add(t);
    }

    // ---- OTP ----

    /** Generates and logs an OTP; code 513 when the phone asked too often in the last hour. */
    public String issueOtp(String purpose, String phone) throws BackendServer.Fail {
        JsonObject c = config();
        long now = clock.getAsLong();
        Otp o = otps.computeIfAbsent(purpose + ":" + phone, k -> new Otp());
        o.sent.removeIf(t -> t < now - 3600_000L);
        if (o.sent.size() >= num(c, "otpMaxSendPerHour"))
            throw new BackendServer.Fail(513, "Bạn đã nhận OTP quá " + num(c, "otpMaxSendPerHour") + " lần, vui lòng thử lại sau");
        o.sent.add(now);
        o.code = String.format("%06d", RANDOM.nextInt(1_000_000));
        o.expires = now + num(c, "otpTtlSec") * 1000L;
        o.tries = 0;
        lastOtp.put(phone, o.code);
        System.out.println("OTP " + phone + " " + o.code);
        return o.code;
    }

    /** 105 locked (data time_remain), 106 expired or none, 117 wrong; a right code is used up. */
    public void checkOtp(String purpose, String phone, String code) throws BackendServer.Fail {
        long now = clock.getAsLong();
        Otp o = otps.get(purpose + ":" + phone);
        if (o != null && o.lockedUntil > now) throw locked(o, now);
        if (o == null || o.code == null || o.expires < now) throw new BackendServer.Fail(106, "Mã OTP đã hết hạn");
        if (!o.code.equals(code == null ? "" : code.trim())) {
            if (++o.tries >= num(config(), "otpMaxTries")) {
                o.lockedUntil = now + num(config(), "otpLockSec") * 1000L;
                o.code = null;
                throw locked(o, now);
            }
            throw new BackendServer.Fail(117, "Mã OTP không chính xác");
        }
        o.code = null;
    }

    private static BackendServer.Fail locked(Otp o, long now) {
        JsonObject d = new JsonObject();
        d.addProperty("time_remain", (o.lockedUntil - now + 999) / 1000);
        return new BackendServer.Fail(105, "Bạn đã nhập sai OTP quá nhiều lần", d);
    }

    /** The last OTP sent to a phone (what the user would read in the SMS). */
    public String lastOtp(String phone) { return lastOtp.get(phone); }

    String newToken(String kind, String phone) {
        String t = randomHex(16);
        tokens.put(t, new String[]{kind, phone, ""});
        return t;
    }

    // ---- helpers ----

    public String now() { return fmt(clock.getAsLong()); }
    public static String fmt(long t) { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(t)); }

    public static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        return hex(b);
    }

    static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    /** Lowercase hex HMAC-SHA256 (createSign / secureCode of the README). */
    public static String hmac(String key, String msg) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return hex(mac.doFinal(msg.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) { throw new IllegalStateException(e); }
    }

    static byte[] sha256(String s) {
        try { return MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8)); }
        catch (Exception e) { throw new IllegalStateException(e); }
    }

    /** Lowercase hex SHA-256 of the parts joined by "|" (createSecureCode). */
    public static String secureCode(String... parts) { return hex(sha256(String.join("|", parts))); }

    /** The form the app sends a password in: Base64 of SHA-256 (the app's password Encryptor). */
    public static String encryptPassword(String plain) { return Base64.getEncoder().encodeToString(sha256(plain)); }

    /** The kept form of a sent password: Base64 salt ":" Base64 salted PBKDF2-SHA256, so the sent form is never stored. */
    public static String keepPassword(String sent) {
        byte[] salt = new byte[16];
        RANDOM.nextBytes(salt);
        return Base64.getEncoder().encodeToString(salt) + ":" + Base64.getEncoder().encodeToString(pbkdf2(sent, salt));
    }

    /** Whether a sent password matches the kept form (false for an account with none). */
    public static boolean passwordMatches(String kept, String sent) {
        int i = kept.indexOf(':');
        return i > 0 && MessageDigest.isEqual(Base64.getDecoder().decode(kept.substring(i + 1)),
                pbkdf2(sent, Base64.getDecoder().decode(kept.substring(0, i))));
    }

    private static byte[] pbkdf2(String s, byte[] salt) {
        try {
            return SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256")
                    .generateSecret(new PBEKeySpec(s.toCharArray(), salt, 210000, 256)).getEncoded();
        } catch (Exception e) { throw new IllegalStateException(e); }
    }
}
