/*
 * Endpoints of the backend stand-in (see BackendServer): start and shell, sign-up/sign-in/OTP, the
 * home tab, the Discover feed and the bookshelf. JSON keys are those the app's Gson models read
 * (Account, Comic, ComicGroup, ComicShelf, PostItem, BannerItem, CategoryHomeItem, ShowRequirement...).
 * Add endpoints with s.route(path, handler) (signed) or s.open(path, handler) (no signed headers).
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubs.backend.BackendServer.Fail;
import stubs.backend.BackendServer.Reply;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import static stubs.backend.Store.num;
import static stubs.backend.Store.str;

final class Routes {
    private Routes() {}

    static void register(BackendServer s) {
        // ---- start and shell ----
        s.route("checkInfoVersion", r -> {
            JsonObject c = r.store.config(), o = new JsonObject();
            String v = r.h("version");
            boolean old = !v.isEmpty() && cmp(v, str(c, "latestVersion")) < 0;
            o.addProperty("is_show", old ? 1 : 0);
            o.addProperty("is_require", !v.isEmpty() && cmp(v, str(c, "minVersion")) < 0 ? 1 : 0);
            o.addProperty("url", str(c, "updateUrl"));
            o.addProperty("description", str(c, "updateText"));
            return o;
        });
        s.route("appMode", r -> num(r.store.config(), "appMode"));
        s.open("files/network_testx.json", r -> new JsonObject());
        s.route("getDetectMobileUrl", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("url", r.url("detectMobile?nonce=" + Store.randomHex(8)));
            return o;
        });
        // The carrier's identity page the app fetches directly: names the line the network sees (config carrierMobile).
        s.open("detectMobile", r -> {
            r.plain = true;
            return "mps:" + r.store.newToken("mps", str(r.store.config(), "carrierMobile"));
        });
        s.route("parseMpsData", r -> {
            String[] t = r.store.tokens.remove(r.need("data").replaceFirst("^mps:", "").trim());
            if (t == null || !t[0].equals("mps")) throw new Fail(1, "Dữ liệu nhận diện không hợp lệ");
            if (t[1].isEmpty()) throw new Fail(1, "Không nhận diện được số điện thoại, vui lòng đăng nhập");
            JsonObject a = r.store.accountByName(t[1]);
            if (a == null) {   // a line with no account: verify -1 and the number, hidden, as the message (the app's hpNumber)
                JsonObject guest = new JsonObject();
                guest.addProperty("id", 0);
                guest.addProperty("verify", -1);
                return new Reply(0, guest, t[1].substring(0, 3) + "****" + t[1].substring(t[1].length() - 3));
            }
            return new Reply(0, accountView(r, a, r.store.login(num(a, "id"), r.h("device-id"))), "Xin chào " + t[1]);
        });
        s.route("autoLogin", r -> {
            JsonObject a = r.needUser();
            if (r.p("pushnoti_id") != null) a.addProperty("pushnoti_id", r.p("pushnoti_id"));
            return accountView(r, a, r.h("access-token"));
        });
        s.route("info", r -> accountView(r, r.needUser(), r.h("access-token")));
        s.route("confirmPolicy", r -> {
            JsonObject a = r.needUser();
            int rules = r.i("rules", 0);
            if ((rules & 7) != 7) throw new Fail(1, "Bạn cần đồng ý các điều khoản bắt buộc");
            a.addProperty("rules", rules);
            return accountView(r, a, r.h("access-token"));
        });
        s.route("logout", r -> {
            r.needUser();
            r.store.logout(r.h("access-token"));
            return new Reply(0, null, "Đăng xuất thành công");
        });

        // ---- sign-up, sign-in, OTP ----
        s.route("signin", r -> {
            JsonObject a = r.store.accountByName(r.need("username"));
            if (a == null || str(a, "password").isEmpty() || !Store.passwordMatches(str(a, "password"), r.need("password")))
                throw new Fail(1, "Tài khoản hoặc mật khẩu không đúng");
            if (r.p("pushnoti_id") != null) a.addProperty("pushnoti_id", r.p("pushnoti_id"));
            return accountView(r, a, r.store.login(num(a, "id"), r.h("device-id")));
        });
        s.route("checkPhoneAccount", r -> {
            JsonObject a = r.store.accountByName(phone(r.need("mobile")));
            if (a == null) throw new Fail(1, "Số điện thoại chưa được đăng ký");
            JsonObject o = new JsonObject();
            o.addProperty("id", num(a, "id"));
            o.addProperty("mobile", str(a, "mobile"));
            return new Reply(0, o, "Số điện thoại đã được đăng ký");
        });
        s.route("signup", r -> {   // api2 POST_SIGNUP sends the password in clear
            String p = phone(r.need("username")), pw = r.need("password");
            if (r.store.accountByName(p) != null) throw new Fail(1, "Số điện thoại đã được đăng ký");
            if (pw.length() < 6) throw new Fail(1, "Mật khẩu phải có ít nhất 6 ký tự");
            JsonObject a = newAccount(r.store, p, Store.keepPassword(Store.encryptPassword(pw)), 0);
            return accountView(r, a, r.store.login(num(a, "id"), r.h("device-id")));
        });
        s.open("v2/sendOtpCreateAccount", r -> {
            String p = phone(r.need("phone_number"));
            secure(r, r.p("account", ""), r.p("phone_number"), r.p("id", ""), r.p("os", ""));
            if (r.store.accountByName(p) != null) throw new Fail(1, "Số điện thoại đã được đăng ký");
            r.store.issueOtp("create", p);
            return new Reply(0, new JsonObject(), "Mã OTP đã được gửi tới " + p);
        });
        s.open("v2/confirmOtpCreateAccount", r -> {
            String p = phone(r.need("phone_number")), pw = r.need("password"), otp = r.p("otp", "");
            secure(r, r.p("account", ""), r.p("phone_number"), r.p("password"), r.p("otp", ""), r.p("id", ""), r.p("os", ""));
            if (r.store.accountByName(p) != null) throw new Fail(1, "Số điện thoại đã được đăng ký");
            r.store.checkOtp("create", p, otp);
            JsonObject a = newAccount(r.store, p, Store.keepPassword(Store.encryptPassword(pw)), 1);
            return accountView(r, a, r.store.login(num(a, "id"), r.p("id", r.h("device-id"))));
        });
        s.route("requestOtp", r -> {   // forgotten password
            JsonObject a = r.store.accountByName(phone(r.need("phone")));
            if (a == null) throw new Fail(108, "Không tồn tại người dùng.");
            r.store.issueOtp(r.p("action", "forget_password"), str(a, "mobile"));
            JsonObject o = new JsonObject();
            o.addProperty("token", r.store.newToken(r.p("action", "forget_password"), str(a, "mobile")));
            return o;
        });
        s.route("verifyOtp", r -> {
            String[] t = r.store.tokens.get(r.need("token"));
            if (t == null || t[0].equals("mps")) throw new Fail(108, "Không tồn tại người dùng.");
            r.store.checkOtp(t[0], t[1], r.need("code"));
            t[2] = "verified";
            JsonObject o = new JsonObject();
            o.addProperty("token", r.p("token"));
            return o;
        });
        s.route("changePasswordToken", r -> {
            String[] t = r.store.tokens.get(r.need("token"));
            if (t == null || !t[2].equals("verified")) throw new Fail(106, "Phiên xác thực OTP đã hết hạn");
            JsonObject a = r.store.accountByName(t[1]);
            if (a == null) throw new Fail(108, "Không tồn tại người dùng.");
            a.addProperty("password", Store.keepPassword(r.need("new_pass")));
            r.store.tokens.remove(r.p("token"));
            r.store.sessions.values().removeIf(x -> x.account == num(a, "id"));
            return new Reply(0, new JsonObject(), "Đổi mật khẩu thành công");
        });
        s.route("getOTP", r -> {   // verify the signed-in account's phone
            JsonObject a = r.needUser();
            String p = phone(r.need("mobile"));
            JsonObject other = r.store.accountByName(p);
            if (other != null && other != a) throw new Fail(1, "Số điện thoại đã được dùng cho tài khoản khác");
            r.store.issueOtp(r.p("type", "verify_phone"), p);
            a.addProperty("pendingMobile", p);
            JsonObject o = new JsonObject();
            o.addProperty("mobile", p);
            o.addProperty("time_remain", num(r.store.config(), "otpTtlSec"));
            return new Reply(0, o, "Mã OTP đã được gửi tới " + p);
        });
        s.route("sendOTP", r -> {
            JsonObject a = r.needUser();
            String p = str(a, "pendingMobile");
            if (p.isEmpty()) throw new Fail(106, "Mã OTP đã hết hạn");
            r.store.checkOtp(r.p("type", "verify_phone"), p, r.need("otp_code"));
            a.addProperty("mobile", p);
            a.addProperty("verified", 1);
            a.remove("pendingMobile");
            return new Reply(0, accountView(r, a, r.h("access-token")), "Xác thực số điện thoại thành công");
        });

        // ---- home tab ----
        s.route("listSlideHome", r -> banners(r, "slide"));
        s.route("banner", r -> {
            JsonArray b = banners(r, "banner");
            if (b.size() == 0) throw new Fail(1, "Không có banner");
            return b.get(0);
        });
        s.route("homeManwa", r -> groups(r, "manwa", r.store.rows("groups", "kind", "manwa")));
        s.route("homeCollection", r -> groups(r, "collection", page(r.store.rows("groups", "kind", "collection"), r, 20)));
        s.route("getListViewest", r -> {
            List<JsonObject> all = r.store.rows("comics");
            all.sort(Comparator.comparingInt((JsonObject c) -> num(c, "view")).reversed());
            JsonObject g = new JsonObject();
            g.addProperty("id", 0);
            g.addProperty("name", "Xem nhiều nhất");
            g.addProperty("title", "Xem nhiều nhất");
            g.addProperty("total_item", all.size());
            g.add("list", comics(r, page(all, r, 9)));
            return g;
        });
        s.route("getQuotes", r -> {   // the quote of the day
            List<JsonObject> q = r.store.rows("quotes");
            if (q.isEmpty()) throw new Fail(1, "Không có trích dẫn");
            return q.get((int) (r.store.clock.getAsLong() / 86_400_000L % q.size()));
        });
        s.route("getListQuotes", r -> toArray(page(r.store.rows("quotes"), r, 10)));
        s.route("listCategory", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject c : page(r.store.rows("categories"), r, 20)) {
                JsonObject o = new JsonObject();
                o.addProperty("id", num(c, "id"));
                o.addProperty("name", str(c, "name"));
                o.addProperty("title_icon", str(c, "name"));
                o.addProperty("icon_url", r.url("img/icon/" + num(c, "id") + ".png"));
                out.add(o);
            }
            return out;
        });
        s.route("getPopup", r -> {
            JsonObject p = r.store.db().getAsJsonObject("popup");
            if (p == null) throw new Fail(1, "Không có thông báo");
            JsonObject o = p.deepCopy();
            long day = 86_400_000L, today = r.store.clock.getAsLong() / day * day;
            o.addProperty("start_at", Store.fmt(today - day));
            o.addProperty("end_at", Store.fmt(today + num(p, "days") * day));
            o.addProperty("image_url", r.url("img/popup/1.png"));
            o.addProperty("parent_id", str(p, "object_type").equals("chap") ? num(p, "object_id") / 1000 : 0);   // a chapter's comic
            o.remove("days");
            return o;
        });

        // ---- Discover feed ----
        s.route("getListPost", r -> {
            int uid = r.userId();
            List<JsonObject> all = r.store.rows("posts");
            all.sort(Comparator.comparing((JsonObject p) -> str(p, "time")).reversed());
            JsonArray out = new JsonArray();
            for (JsonObject p : page(all, r, 10)) out.add(postView(r, p, uid));
            return out;
        });
        s.route("likePost", r -> {
            int uid = num(r.needUser(), "id"), id = r.i("id", 0);
            JsonObject p = r.store.find("posts", "id", id);
            if (p == null) throw new Fail(1, "Bài viết không tồn tại");
            boolean liked = liked(r.store, uid, id);
            if (r.i("like", 0) == 1 && !liked) {
                JsonObject l = new JsonObject();
                l.addProperty("account", uid);
                l.addProperty("post", id);
                r.store.table("postLikes").add(l);
                p.addProperty("like", num(p, "like") + 1);
            } else if (r.i("like", 0) == 0 && liked) {
                r.store.remove("postLikes", l -> num(l, "account") == uid && num(l, "post") == id);
                p.addProperty("like", Math.max(0, num(p, "like") - 1));
            }
            return String.valueOf(num(p, "like"));
        });

        // ---- bookshelf ----
        s.route("comicShelf", r -> {
            int uid = num(r.needUser(), "id");
            String last = r.p("last_time", r.store.now());
            String type = r.p("type", "");
            List<JsonObject> rows = r.store.rows("shelf", "account", uid).stream()
                    .filter(e -> (type.isEmpty() || type.equals(str(e, "type"))) && str(e, "time").compareTo(last) <= 0)
                    .sorted(Comparator.comparing((JsonObject e) -> str(e, "time")).reversed()).collect(Collectors.toList());
            JsonArray list = new JsonArray();
            for (JsonObject e : page(rows, r, 30)) {
                JsonObject c = r.store.find("comics", "id", num(e, "comic"));
                if (c == null) continue;
                JsonObject v = comicView(r, c, uid);
                v.addProperty("type", num(e, "type"));
                v.addProperty("last_read", num(c, "id") * 1000 + num(e, "chapter"));   // a chapter id, as ComicHelper matches it
                v.addProperty("chapter_name", "Chương " + num(e, "chapter"));
                list.add(v);
            }
            JsonObject o = new JsonObject();
            o.addProperty("last_time", last);
            o.add("list", list);
            return o;
        });
        s.route("deleteUserContent", r -> {
            int uid = num(r.needUser(), "id");
            List<Integer> ids = ids(r.need("id"));
            int n = r.store.remove("shelf", e -> num(e, "account") == uid && ids.contains(num(e, "comic")));
            if (n == 0) throw new Fail(1, "Không tìm thấy truyện trong tủ");
            return new Reply(0, null, "Đã xóa " + n + " truyện");
        });
    }

    // ---- views: the JSON the app's models read ----

    static JsonObject accountView(Req r, JsonObject a, String token) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "account", "fullname", "mobile", "email", "address", "birthday", "gender", "created_time", "vxu"})
            if (a.has(k)) o.add(k, a.get(k));
        int id = num(a, "id"), verified = num(a, "verified");
        o.addProperty("access_token", token);
        o.addProperty("type", a.has("type") ? str(a, "type") : "1");   // "fb" / "google" for social sign-ins
        o.addProperty("thumb", r.url("img/avatar/" + id + ".png"));
        boolean vip = r.store.isVip(a);
        o.addProperty("is_vip", vip ? 1 : 0);
        if (vip) o.addProperty("expired_time", str(a, "vipUntil"));
        o.addProperty("verify", verified);
        o.addProperty("verify_mobile_status", verified);
        o.addProperty("show_verify_mobile", verified == 1 ? 0 : 1);
        o.addProperty("need_verified", str(a, "mobile").isEmpty() ? 1 : 0);
        o.addProperty("show_confirm_policy", (num(a, "rules") & 7) == 7 ? 0 : 1);
        o.add("rules_policy", r.store.config().get("policy"));
        o.add("telco_support", r.store.config().get("telcos"));
        o.addProperty("total_notification", (int) r.store.rows("notifications", "account", id).stream().filter(n -> num(n, "read") == 0).count());
        return o;
    }

    static JsonObject comicView(Req r, JsonObject c, int uid) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "title", "author", "description", "view", "like", "age", "price", "done", "updated_time"})
            if (c.has(k)) o.add(k, c.get(k));
        int id = num(c, "id");
        o.addProperty("url", r.url("img/comic/" + id + ".png"));
        o.addProperty("chap", String.valueOf(num(c, "chapters")));
        o.addProperty("content_type", "comic");
        o.addProperty("short_link", r.url("comic/" + id));
        o.addProperty("in_wistlist", uid > 0 && r.store.rows("wishlist", "account", uid).stream().anyMatch(w -> num(w, "comic") == id) ? 1 : 0);
        JsonObject read = uid > 0 ? r.store.rows("shelf", "account", uid).stream().filter(e -> num(e, "comic") == id).findFirst().orElse(null) : null;
        o.addProperty("last_read", read == null ? 0 : id * 1000 + num(read, "chapter"));   // chapter id = comic id * 1000 + number
        return o;
    }

    static JsonArray comics(Req r, List<JsonObject> list) throws Fail {
        int uid = r.userId();
        JsonArray out = new JsonArray();
        for (JsonObject c : list) out.add(comicView(r, c, uid));
        return out;
    }

    static JsonArray groups(Req r, String kind, List<JsonObject> groups) throws Fail {
        JsonArray out = new JsonArray();
        for (JsonObject g : groups) {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement id : g.getAsJsonArray("comics")) {
                JsonObject c = r.store.find("comics", "id", id.getAsInt());
                if (c != null) list.add(c);
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", num(g, "id"));
            o.addProperty("name", str(g, "name"));
            o.addProperty("title", str(g, "name"));
            o.addProperty("is_hot", num(g, "is_hot"));
            o.addProperty("type", kind);
            o.addProperty("total_item", list.size());
            o.add("list", comics(r, list));
            if (kind.equals("collection")) {   // the row's two tabs: comics sold by coins, and the rest
                o.add("list_retail", comics(r, list.stream().filter(c -> num(c, "xu") > 0 || num(c, "price") > 0).collect(Collectors.toList())));
                o.add("list_subscriber", comics(r, list.stream().filter(c -> num(c, "xu") == 0 && num(c, "price") == 0).collect(Collectors.toList())));
            }
            out.add(o);
        }
        return out;
    }

    /** Slides and banners as ComicGroup: type comic/category/link picks what a tap opens. */
    static JsonArray banners(Req r, String kind) {
        JsonArray out = new JsonArray();
        int n = 0;
        for (JsonObject b : r.store.rows("banners", "kind", kind)) {
            JsonObject o = new JsonObject();
            o.addProperty("id", num(b, "id"));
            o.addProperty("name", str(b, "title"));
            o.addProperty("title", str(b, "title"));
            o.addProperty("type", str(b, "type"));
            o.addProperty("image_url", r.url("img/" + kind + "/" + (++n) + ".png"));
            o.addProperty("target_url", str(b, "target_url"));
            out.add(o);
        }
        return out;
    }

    static JsonObject postView(Req r, JsonObject p, int uid) {
        JsonObject o = new JsonObject();
        int id = num(p, "id"), comic = num(p, "comic_id");
        int issue = num(p, "chapter") > 0 ? comic * 1000 + num(p, "chapter") : 0;   // 0: the post names no chapter
        for (String k : new String[]{"id", "type", "nickname", "time", "content", "like"}) if (p.has(k)) o.add(k, p.get(k));
        o.addProperty("avatar", r.url("img/avatar/p" + id + ".png"));
        JsonArray imgs = new JsonArray();
        for (int i = 1; i <= num(p, "images"); i++) imgs.add(r.url("img/post/" + id + "_" + i + ".png"));
        o.add("arr_image", imgs);
        o.addProperty("type_img", num(p, "images") > 1 ? 1 : 0);
        o.addProperty("is_like", liked(r.store, uid, id) ? 1 : 0);
        JsonObject c = r.store.find("comics", "id", comic);
        if (c != null) {
            o.addProperty("comic_id", comic);
            o.addProperty("comic_title", str(c, "title"));
            o.addProperty("comic_thumb", r.url("img/comic/" + comic + ".png"));
            o.addProperty("comic_chapter", "Chương " + num(p, "chapter"));
            o.addProperty("comic_issue_id", issue);
        }
        if (p.has("video")) o.addProperty("video_url", r.url(str(p, "video")));
        // A schedule post opens its chapter once that is out; before, it opens the schedule at the comic's next release day.
        boolean sched = p.has("schedule") && c != null, out = sched && num(p, "chapter") <= num(c, "chapters");
        o.addProperty("is_schedule", sched ? 1 : 0);
        o.addProperty("schedule_comic_id", sched ? comic : 0);
        o.addProperty("schedule_chapter_id", out ? comic * 1000 + num(p, "chapter") : 0);
        if (sched) {
            java.time.LocalDate day = Routes2.today(r.store);
            while (day.getDayOfWeek().getValue() != Routes2.releaseDay(c)) day = day.plusDays(1);
            o.addProperty("schedule_day", day.toString());   // a date id of getDateSchedule
            o.addProperty("schedule_title", "Lịch ra truyện");
            o.addProperty("schedule_image", r.url("img/schedule/" + id + ".png"));
            o.addProperty("schedule_comic_name", str(c, "title"));
        }
        return o;
    }

    // ---- helpers ----

    static boolean liked(Store st, int uid, int post) {
        return uid > 0 && st.rows("postLikes", "account", uid).stream().anyMatch(l -> num(l, "post") == post);
    }

    static JsonObject newAccount(Store st, String mobile, String password, int verified) {
        JsonObject a = new JsonObject();
        a.addProperty("id", st.nextId("accounts"));
        a.addProperty("account", mobile);
        a.addProperty("password", password);
        a.addProperty("fullname", "");
        a.addProperty("mobile", mobile);
        a.addProperty("vxu", 0);
        a.addProperty("vipUntil", "");
        a.addProperty("rules", 0);
        a.addProperty("verified", verified);
        a.addProperty("created_time", st.now());
        st.table("accounts").add(a);
        return a;
    }

    /** secure_code = secureCode(pre-login token, params): the guest token, or a live token of the user. */
    static void secure(Req r, String account, String... parts) throws Fail {
        String msg = account + "|" + String.join("|", parts), code = r.p("secure_code", "");
        for (String k : preLoginKeys(r, account)) if (Store.hmac(k, msg).equalsIgnoreCase(code)) return;
        throw new Fail(400, "Invalid secure code");
    }

    /** secure_code = createSecureCode(pre-login token, account, params) (SHA-256, no key), as the news calls make it. */
    static void secureSha(Req r, String account, String... parts) throws Fail {
        String code = r.p("secure_code", "");
        for (String k : preLoginKeys(r, account))
            if (Store.secureCode(k + "|" + account + "|" + String.join("|", parts)).equalsIgnoreCase(code)) return;
        throw new Fail(400, "Invalid secure code");
    }

    static List<String> preLoginKeys(Req r, String account) {
        List<String> keys = new ArrayList<>();
        if (account.equals("guest")) keys.add(str(r.store.config(), "guestToken"));
        else try { keys.addAll(r.store.tokensOf(Integer.parseInt(account))); } catch (NumberFormatException ignored) { }
        return keys;
    }

    static String phone(String p) throws Fail {
        String d = p.trim().replaceFirst("^\\+84", "0");
        if (!d.matches("0\\d{9,10}")) throw new Fail(1, "Số điện thoại không hợp lệ");
        return d;
    }

    static List<Integer> ids(String s) throws Fail {
        List<Integer> out = new ArrayList<>();
        try {
            for (String x : s.replaceAll("[\\[\\]\"\\s]", "").split(",")) if (!x.isEmpty()) out.add(Integer.parseInt(x));
        } catch (NumberFormatException e) { throw new Fail(1, "Danh sách id không hợp lệ"); }
        return out;
    }

    static <T> List<T> page(List<T> all, Req r, int def) {
        int size = r.size(def), from = Math.min(all.size(), r.from(size));
        return all.subList(from, Math.min(all.size(), from + size));
    }

    static JsonArray toArray(List<JsonObject> l) { JsonArray a = new JsonArray(); l.forEach(a::add); return a; }

    /** Compares dotted version strings numerically ("1.10" > "1.9"). */
    static int cmp(String a, String b) {
        String[] x = a.split("\\D+"), y = b.split("\\D+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && !x[i].isEmpty() ? Integer.parseInt(x[i]) : 0, q = i < y.length && !y[i].isEmpty() ? Integer.parseInt(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }
}
