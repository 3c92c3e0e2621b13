/*
 * Endpoints of the backend stand-in (see BackendServer) for the remaining screens: comic detail and
 * chapters, reader and purchases, wishlist, search, schedule, comments, coins and cards, VIP orders
 * (Play Billing confirmation), notifications, history, account settings, news and paintings.
 * JSON keys are those the app's models read (Comic, ComicChapter, BoughtItem, BoughtChapter,
 * ImageChapLink, Search, Suggestion, DateSchedule, Comment, Xu, History, Notification, SyntaxObj,
 * PackageCatalog, PurchaseInfo, PackageSubscription, NewsSummary, NewsDetail, PictureList, ...).
 * Chapter ids are comic id * 1000 + chapter number; the first "free" chapters of a comic are free,
 * the others cost "xu" coins each (or "price" coins for the whole comic) unless the account is VIP.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubs.backend.BackendServer.Fail;
import stubs.backend.BackendServer.Reply;

import java.text.Normalizer;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static stubs.backend.Routes.comicView;
import static stubs.backend.Routes.comics;
import static stubs.backend.Routes.ids;
import static stubs.backend.Routes.page;
import static stubs.backend.Store.num;
import static stubs.backend.Store.str;

/**
 * Binds each handler to a name on the given BackendServer; each reads request parameters, looks up
 * or changes rows of the shared Store in place, and answers with a JSON value or a Reply, or
 * throws Fail with a code and message. Chapter access runs through chapterNo, owned and canRead,
 * which checkBoughtChapter, buyContent and the download handlers all share. A VIP purchase needs
 * initOrder first, which opens an order and hands out its id or last token, and then
 * confirmPaymentSuccess, which matches that order to a recorded Play purchase token before
 * extending vipUntil.
 */
final class Routes2 {
    private Routes2() {}

    static void register(BackendServer s) {
        // ---- comic detail, chapters, wishlist ----
        s.route("detailComic", r -> {
            JsonObject c = comic(r, r.need("id")), o = comicView(r, c, r.userId());
            List<String> cats = new ArrayList<>();
            for (JsonElement id : cats(c)) { JsonObject k = r.store.find("categories", "id", id.getAsInt()); if (k != null) cats.add(str(k, "name")); }
            o.addProperty("category_name", String.join(", ", cats));
            o.addProperty("content_detail_url", r.url("comic/" + num(c, "id")));
            return o;
        });
        s.route("listComicChapter", r -> {
            JsonObject c = comic(r, r.need("id")), a = r.user();
            int cur = r.i("current_chapter_no", -1);
            boolean desc = r.p("sort", "asc").equalsIgnoreCase("desc");
            List<Integer> nos = new ArrayList<>();
            for (int n = 1; n <= num(c, "chapters"); n++)
                if (cur < 0 || (desc ? n < cur : n > cur)) nos.add(n);
            if (desc) java.util.Collections.reverse(nos);
            JsonArray out = new JsonArray();
            for (int n : page(nos, r, 50)) out.add(chapterView(r, c, n, a));
            return out;
        });
        s.route("recommend-book", r -> {
            JsonObject c = comic(r, r.p("content_id", r.p("id", "")));
            List<JsonObject> same = r.store.rows("comics").stream()
                    .filter(x -> num(x, "id") != num(c, "id") && shares(x, c))
                    .sorted(Comparator.comparingInt((JsonObject x) -> num(x, "view")).reversed()).collect(Collectors.toList());
            JsonObject g = new JsonObject();
            g.addProperty("id", num(c, "id"));
            g.addProperty("name", "Truyện cùng thể loại");
            g.addProperty("title", "Truyện cùng thể loại");
            g.addProperty("total_item", same.size());
            g.add("list", comics(r, page(same, r, 10)));
            return g;
        });
        s.route("likeWishlist", r -> {
            int uid = num(r.needUser(), "id");
            JsonObject c = comic(r, r.need("id"));
            int id = num(c, "id");
            boolean has = wished(r.store, uid, id);
            if (r.i("like", 1) == 1 && !has) {
                JsonObject w = new JsonObject();
                w.addProperty("account", uid);
                w.addProperty("comic", id);
                w.addProperty("time", r.store.now());
                r.store.table("wishlist").add(w);
                c.addProperty("like", num(c, "like") + 1);
            } else if (r.i("like", 1) == 0 && has) {
                r.store.remove("wishlist", w -> num(w, "account") == uid && num(w, "comic") == id);
                c.addProperty("like", Math.max(0, num(c, "like") - 1));
            }
            String msg = r.i("like", 1) == 1 ? "Đã thêm vào danh sách theo dõi" : "Đã bỏ theo dõi";
            return new Reply(0, msg, msg);   // the comic screen shows data as its message
        });
        s.route("listWishlist", r -> {
            int uid = num(r.needUser(), "id");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject w : r.store.rows("wishlist", "account", uid)) { JsonObject c = r.store.find("comics", "id", num(w, "comic")); if (c != null) list.add(0, c); }
            return comics(r, page(list, r, 30));
        });
        s.route("deleteWishlist", r -> {
            int uid = num(r.needUser(), "id");
            List<Integer> ids = ids(r.need("id"));
            int n = r.store.remove("wishlist", w -> num(w, "account") == uid && ids.contains(num(w, "comic")));
            if (n == 0) throw new Fail(1, "Không tìm thấy truyện trong danh sách theo dõi");
            return new Reply(0, null, "Đã xóa " + n + " truyện");
        });

        // ---- reader and purchases ----
        s.route("checkBoughtChapter", r -> {
            JsonObject c = comic(r, r.need("comic_id")), a = r.user();
            int n = chapterNo(c, r.need("chapter_id"));
            JsonObject o = new JsonObject();
            boolean retail = num(c, "xu") > 0;
            if (canRead(r.store, a, c, n)) o.addProperty("is_read", 1);
            else if (a != null && !retail) o.addProperty("is_read", 2);   // VIP only
            else { o.addProperty("is_read", 0); o.addProperty("type", a == null ? 0 : 1); }
            o.addProperty("msg", num(o, "is_read") == 1 ? "" : a == null ? "Vui lòng đăng nhập để đọc chương này"
                    : "Chương " + n + " giá " + num(c, "xu") + " xu, hoặc đăng ký gói VIP để đọc không giới hạn");
            o.addProperty("sms", "VIP");
            o.addProperty("telco", str(r.store.config(), "smsShortCode"));
            return o;
        });
        s.route("buyContent", r -> {
            JsonObject a = r.needUser(), c = comic(r, r.need("id"));
            int uid = num(a, "id"), cid = num(c, "id");
            String chap = r.p("id_chap", "");
            int n = chap.isEmpty() ? 0 : chapterNo(c, chap), price = n == 0 ? num(c, "price") : num(c, "xu");
            if (n > 0 && n <= num(c, "free")) throw new Fail(1, "Chương này miễn phí");
            if (price <= 0) throw new Fail(1, "Truyện này không bán lẻ, vui lòng đăng ký gói VIP");
            if (owned(r.store, uid, cid, n)) return new Reply(0, bought(a), n == 0 ? "Bạn đã mua truyện này" : "Bạn đã mua chương này");
            if (num(a, "vxu") < price) throw new Fail(103, "Bạn không đủ xu (cần " + price + " xu, còn " + num(a, "vxu") + " xu)");
            a.addProperty("vxu", num(a, "vxu") - price);
            JsonObject b = new JsonObject();
            b.addProperty("account", uid);
            b.addProperty("comic", cid);
            b.addProperty("chapter", n);
            r.store.table("bought").add(b);
            r.store.addTransaction(uid, (n == 0 ? "Mua truyện " : "Mua chương " + n + " - ") + str(c, "title"), -price, "Xu");
            return new Reply(0, bought(a), "Buy " + (n == 0 ? "comic" : "chapter") + " success");
        });
        BackendServer.Handler link = r -> {
            JsonObject c = comic(r, r.need("id")), a = r.user();
            int n = chapterNo(c, r.need("id_chap")), chapId = num(c, "id") * 1000 + n;
            if (!canRead(r.store, a, c, n)) throw new Fail(102, "Bạn chưa mua chương này");
            String folder = chapId + "-" + Store.randomHex(6);
            r.store.grants.add(folder);
            List<Integer> pages = new ArrayList<>();
            for (int i = 1; i <= r.store.db().get("pagesPerChapter").getAsInt(); i++) pages.add(i);
            JsonObject o = new JsonObject();
            o.addProperty("version", 1);
            o.addProperty("url", r.url("img/page/" + folder));
            boolean pdf = c.has("pdfChapters") && c.getAsJsonArray("pdfChapters").contains(new com.google.gson.JsonPrimitive(n));
            o.add("list", BackendServer.GSON.toJsonTree(pdf ? new ArrayList<Integer>() : page(pages, r, 500)));
            o.addProperty("pdf_link", pdf ? r.url("pdf/" + folder + ".pdf") : "");
            o.addProperty("short_link", r.url("comic/" + num(c, "id") + "/" + n));
            c.addProperty("view", num(c, "view") + 1);
            if (a != null) {   // the bookshelf's reading history
                int uid = num(a, "id");
                JsonObject e = r.store.rows("shelf", "account", uid).stream().filter(x -> num(x, "comic") == num(c, "id")).findFirst().orElse(null);
                if (e == null) { e = new JsonObject(); e.addProperty("account", uid); e.addProperty("comic", num(c, "id")); e.addProperty("type", 0); r.store.table("shelf").add(e); }
                e.addProperty("chapter", n);
                e.addProperty("time", r.store.now());
            }
            return o;
        };
        s.route("downloadImage", link);
        s.route("download", link);

        // ---- search, categories, schedule ----
        s.route("searchManwa", r -> {
            String key = norm(r.p("key", ""));
            if (key.isEmpty()) throw new Fail(1, "Vui lòng nhập từ khóa");
            List<JsonObject> hits = filter(r, c -> norm(str(c, "title")).contains(key) || norm(str(c, "author")).contains(key));
            hits.sort(Comparator.comparingInt((JsonObject c) -> norm(str(c, "title")).startsWith(key) ? 0 : 1).thenComparing(c -> -num(c, "view")));
            JsonObject o = new JsonObject();
            o.addProperty("total", hits.size());
            o.add("list", comics(r, page(hits, r, 20)));
            return o;
        });
        s.route("suggestion", r -> {
            String key = norm(r.p("key", ""));
            JsonArray out = new JsonArray();
            if (key.isEmpty()) return out;
            for (JsonObject c : r.store.rows("comics")) {
                if (out.size() >= 10 || !(norm(str(c, "title")).contains(key) || norm(str(c, "author")).contains(key))) continue;
                JsonObject o = new JsonObject();
                o.addProperty("id", num(c, "id"));
                o.addProperty("title", str(c, "title"));
                out.add(o);
            }
            return out;
        });
        s.route("listComicCategory", r -> {
            int cat = r.i("id", 0);
            List<JsonObject> l = filter(r, c -> inCat(c, cat));
            l.sort(Comparator.comparing((JsonObject c) -> str(c, "updated_time")).reversed());
            return comics(r, page(l, r, 20));
        });
        s.route("listContent", r -> {
            int cat = r.i("id", 0);
            List<JsonObject> l = filter(r, c -> cat <= 0 || inCat(c, cat));
            l.sort(Comparator.comparingInt((JsonObject c) -> num(c, "view")).reversed());
            return comics(r, page(l, r, 20));
        });
        s.route("getDateSchedule", r -> {
            JsonArray out = new JsonArray();
            LocalDate d = today(r.store);
            for (int i = 0; i < 7; i++, d = d.plusDays(1)) {
                JsonObject o = new JsonObject();
                o.addProperty("id", d.toString());
                o.addProperty("dayMonth", i == 0 ? "Hôm nay" : d.format(DateTimeFormatter.ofPattern("dd/MM")));
                out.add(o);
            }
            return out;
        });
        // The date id comes as the parameter "id" (api2 parameters travel as query/form fields; the
        // signed user id is the HTTP header "id"), so the two never meet.
        s.route("getPublishSchedule", r -> {
            LocalDate d = date(r.need("id"));
            int weeks = (int) Math.max(0, java.time.temporal.ChronoUnit.WEEKS.between(today(r.store), d));
            List<JsonObject> l = r.store.rows("comics").stream().filter(c -> !(c.has("done") && c.get("done").getAsBoolean()) && releaseDay(c) == d.getDayOfWeek().getValue()).collect(Collectors.toList());
            JsonArray out = comics(r, page(l, r, 20));
            for (JsonElement e : out) {
                JsonObject o = e.getAsJsonObject(), c = r.store.find("comics", "id", num(o, "id"));
                o.addProperty("date_of_month", d.format(DateTimeFormatter.ofPattern("dd/MM")));
                o.addProperty("chapter", "Chương " + (num(c, "chapters") + 1 + weeks));
            }
            return out;
        });

        // ---- comments ----
        s.route("listComment", r -> {
            int id = num(comic(r, r.need("id")), "id");
            List<JsonObject> l = r.store.rows("comments", "comic", id);
            l.sort(Comparator.comparing((JsonObject c) -> str(c, "time")).reversed());
            JsonArray out = new JsonArray();
            for (JsonObject c : page(l, r, 30)) {
                JsonObject a = r.store.account(num(c, "account")), o = new JsonObject();
                o.addProperty("id", num(c, "id"));
                o.addProperty("thumb", r.url("img/avatar/" + num(c, "account") + ".png"));
                o.addProperty("title", a == null || str(a, "fullname").isEmpty() ? "Độc giả" : str(a, "fullname"));
                o.addProperty("date", str(c, "time"));
                o.addProperty("comment", str(c, "content"));
                out.add(o);
            }
            return out;
        });
        s.route("insertComment", r -> {
            int uid = num(r.needUser(), "id"), id = num(comic(r, r.need("id")), "id");
            if (num(r.store.config(), "commentOn") != 1) throw new Fail(1, "Tính năng bình luận đang tạm đóng");
            String text = r.need("content");
            if (text.length() > 1000) throw new Fail(1, "Bình luận tối đa 1000 ký tự");
            JsonObject c = new JsonObject();
            c.addProperty("id", r.store.nextId("comments"));
            c.addProperty("account", uid);
            c.addProperty("comic", id);
            c.addProperty("content", text);
            c.addProperty("time", r.store.now());
            r.store.table("comments").add(c);
            return new Reply(0, null, "Đã gửi bình luận");
        });
        s.route("configComment", r -> num(r.store.config(), "commentOn"));
        s.route("getTotalComment", r -> r.store.rows("comments", "comic", num(comic(r, r.need("id")), "id")).size());

        // ---- coins and scratch cards ----
        s.route("listPackage", r -> Routes.toArray(r.store.rows("cardValues")));
        s.route("vxu", r -> num(r.needUser(), "vxu"));
        s.route("charge", r -> {
            JsonObject a = r.needUser();
            String telco = r.need("telco"), serial = r.need("serial").replaceAll("\\s", ""), pin = r.need("pin").replaceAll("\\s", "");
            if (!serial.matches("\\d{8,16}") || !pin.matches("\\d{8,16}")) throw new Fail(2, "Mã thẻ hoặc số seri không hợp lệ");
            if (r.store.find("cards", "serial", serial) != null) throw new Fail(2, "Thẻ đã được sử dụng");
            JsonObject c = new JsonObject();
            c.addProperty("id", r.store.nextId("cards"));
            c.addProperty("account", num(a, "id"));
            c.addProperty("telco", telco);
            c.addProperty("serial", serial);
            c.addProperty("pin", pin);
            c.addProperty("state", "waiting");
            c.addProperty("time", r.store.now());
            r.store.table("cards").add(c);
            return new Reply(1, bought(a), "Thẻ đang được xử lý, xu sẽ được cộng khi nhà mạng xác nhận");
        });

        // ---- VIP packages (Play Billing) ----
        s.route("getListPackage", r -> {
            JsonObject o = new JsonObject();
            o.add("list_benefits", r.store.config().get("benefits"));
            JsonArray l = new JsonArray();
            for (JsonObject p : r.store.rows("packages")) {
                JsonObject v = new JsonObject();
                v.addProperty("id", num(p, "id"));
                v.addProperty("name", str(p, "name"));
                v.addProperty("price", String.format(Locale.ROOT, "%,d đ", num(p, "price")).replace(',', '.'));
                v.addProperty("sale", "");
                v.addProperty("desc", "Đọc không giới hạn trong " + num(p, "days") + " ngày");
                v.addProperty("unit", num(p, "days") + " ngày");
                l.add(v);
            }
            o.add("list_packages", l);
            return o;
        });
        s.route("initOrder", r -> {
            JsonObject a = r.needUser(), p = r.store.find("packages", "id", r.need("content_id"));
            int uid = num(a, "id");
            if (p == null) throw new Fail(1, "Gói cước không tồn tại");
            if (r.store.isVip(a)) {
                JsonObject info = new JsonObject(), pk = new JsonObject(), ch = new JsonObject();
                ch.addProperty("expired_time", str(a, "vipUntil"));
                pk.add("change_package_info", ch);
                info.add("package", pk);
                return new Reply(206, info, "Bạn đang sử dụng gói VIP đến " + str(a, "vipUntil"));
            }
            boolean open = r.store.rows("orders", "account", uid).stream().anyMatch(o -> num(o, "status") == 1);
            if (open && !r.p("confirm_duplicate", "0").equals("1")) throw new Fail(205, "Bạn có một giao dịch đang chờ xử lý, bạn có muốn tạo giao dịch mới?");
            r.store.rows("orders", "account", uid).stream().filter(o -> num(o, "status") == 1).forEach(o -> o.addProperty("status", 3));   // replaced
            // The store token of the account's latest confirmed purchase ("" for none): the app upgrades from it and confirms with it.
            String latest = r.store.rows("orders", "account", uid).stream().filter(o -> num(o, "status") == 4)
                    .reduce((x, y) -> y).map(x -> str(x, "token")).orElse("");
            JsonObject o = new JsonObject();
            o.addProperty("latest", latest);
            o.addProperty("transaction_id", r.store.nextId("orders"));
            o.addProperty("id", num(o, "transaction_id"));
            o.addProperty("account", uid);
            o.addProperty("package", num(p, "id"));
            o.addProperty("status", 1);
            o.addProperty("time", r.store.now());
            r.store.table("orders").add(o);
            JsonObject out = new JsonObject();
            out.addProperty("transaction_id", num(o, "id"));
            out.add("package", orderPackage(p, o));
            out.addProperty("store_product_id", sku(p));
            out.addProperty("latest_purchase_token", str(o, "latest"));
            return out;
        });
        s.route("confirmPaymentSuccess", r -> {
            JsonObject a = r.needUser();
            String tid = r.p("transaction_id", ""), token = r.need("purchase_token");
            // The order by its id, or the account's last open or confirmed order by the latest_purchase_token initOrder sent.
            JsonObject o = r.store.rows("orders", "account", num(a, "id")).stream().filter(x -> num(x, "status") != 3
                    && (str(x, "id").equals(tid) || str(x, "latest").equals(tid))).reduce((x, y) -> y).orElse(null);
            if (o == null) throw new Fail(1, "Giao dịch không tồn tại");
            JsonObject p = r.store.find("packages", "id", num(o, "package"));
            if (num(o, "status") == 4) throw new Fail(304, "Giao dịch đã được xác nhận trước đó");
            JsonObject play = r.store.find("playPurchases", "token", token);
            if (play == null || !str(play, "product").equals(sku(p)) || r.store.find("orders", "token", token) != null)
                throw new Fail(1, "Không xác thực được giao dịch với cửa hàng");
            if (num(play, "state") == 1) {
                long base = Math.max(r.store.clock.getAsLong(), r.store.isVip(a) ? parse(str(a, "vipUntil")) : 0);
                a.addProperty("vipUntil", Store.fmt(base + num(p, "days") * 86_400_000L));
                o.addProperty("status", 4);
                o.addProperty("token", token);
                r.store.addTransaction(num(a, "id"), "Mua " + str(p, "name"), 0, "Google Play");
            }
            JsonObject out = new JsonObject();
            out.addProperty("package_name", str(p, "name"));
            out.addProperty("expired_time_user", str(a, "vipUntil"));
            JsonObject pk = orderPackage(p, o);
            if (num(play, "state") != 1) pk.addProperty("status", 2);
            else pk.addProperty("expired_time", str(a, "vipUntil"));
            out.add("package", pk);
            return out;
        });

        // ---- transaction history, account settings ----
        s.route("getTransactionHistories", r -> {
            List<JsonObject> l = r.store.rows("transactions", "account", num(r.needUser(), "id"));
            l.sort(Comparator.comparing((JsonObject t) -> str(t, "time")).thenComparingInt(t -> num(t, "id")).reversed());
            JsonArray out = new JsonArray();
            for (JsonObject t : page(l, r, 30)) {
                JsonObject o = new JsonObject();
                o.addProperty("id", String.valueOf(num(t, "id")));
                o.addProperty("created_time", str(t, "time"));
                o.addProperty("desc", str(t, "title"));
                o.addProperty("payment_channel", t.has("channel") ? str(t, "channel") : num(t, "amount") > 0 ? "Thẻ cào" : "Xu");
                o.addProperty("price", (num(t, "amount") > 0 ? "+" : "") + num(t, "amount") + " xu");
                out.add(o);
            }
            return out;
        });
        s.route("changePassword", r -> {   // both passwords in the app's encrypted form
            JsonObject a = r.needUser();
            String cur = r.need("current_pass"), nw = r.need("new_pass");
            if (!Store.passwordMatches(str(a, "password"), cur)) throw new Fail(1, "Mật khẩu hiện tại không đúng");
            if (nw.equals(cur)) throw new Fail(1, "Mật khẩu mới phải khác mật khẩu hiện tại");
            a.addProperty("password", Store.keepPassword(nw));
            String mine = r.h("access-token");
            r.store.sessions.entrySet().removeIf(e -> e.getValue().account == num(a, "id") && !e.getKey().equals(mine));
            return new Reply(0, null, "Đổi mật khẩu thành công");
        });
        s.route("feedback", r -> {
            String content = r.need("content"), phone = r.p("phone", "");
            if (!phone.isEmpty()) Routes.phone(phone);
            JsonObject f = new JsonObject();
            f.addProperty("id", r.store.nextId("feedback"));
            f.addProperty("account", r.userId());
            f.addProperty("fullname", r.p("fullname", ""));
            f.addProperty("phone", phone);
            f.addProperty("content", content);
            f.addProperty("time", r.store.now());
            r.store.table("feedback").add(f);
            return new Reply(0, null, "Cảm ơn bạn đã gửi góp ý");
        });
        s.route("syntaxForgetPass", r -> {
            JsonObject a = r.store.accountByName(Routes.phone(r.need("phone")));
            if (a == null) throw new Fail(1, "Số điện thoại chưa được đăng ký");
            JsonObject o = new JsonObject();
            o.addProperty("is_vip", r.store.isVip(a) ? 1 : 0);
            o.addProperty("sms", "MK");
            o.addProperty("telco", str(r.store.config(), "smsShortCode"));
            return o;
        });

        s.route("loginSocial", r -> {   // only tokens the identity provider vouched for (Store.recordSocialToken)
            String type = r.need("type"), token = r.need("access_token");
            JsonObject t = r.store.rows("socialTokens", "token", token).stream().filter(x -> str(x, "type").equals(type)).findFirst().orElse(null);
            if (t == null) throw new Fail(1, "Không xác thực được tài khoản " + type);
            String name = type + ":" + str(t, "social");
            JsonObject a = r.store.find("accounts", "account", name);
            if (a == null) {
                a = Routes.newAccount(r.store, "", "", 0);
                a.addProperty("account", name);
                a.addProperty("fullname", str(t, "name"));
                a.addProperty("type", type.equals("facebook") ? "fb" : type);   // the account type the app reads
            }
            if (r.p("pushnoti_id") != null) a.addProperty("pushnoti_id", r.p("pushnoti_id"));
            return Routes.accountView(r, a, r.store.login(num(a, "id"), r.h("device-id")));
        });

        // ---- notifications ----
        s.route("listNotify", r -> {
            List<JsonObject> l = r.store.rows("notifications", "account", num(r.needUser(), "id"));
            l.sort(Comparator.comparing((JsonObject n) -> str(n, "time")).reversed());
            JsonArray out = new JsonArray();
            for (JsonObject n : page(l, r, 30)) out.add(notifyView(r, n));
            return out;
        });
        s.route("detailNotify", r -> {
            JsonObject n = r.store.find("notifications", "id", r.need("id"));
            if (n == null || num(n, "account") != num(r.needUser(), "id")) throw new Fail(1, "Thông báo không tồn tại");
            n.addProperty("read", 1);
            return notifyView(r, n);
        });
        s.route("updateNotify", r -> {
            int uid = num(r.needUser(), "id");
            r.store.rows("notifications", "account", uid).forEach(n -> n.addProperty("read", 1));
            return new Reply(0, null, "Đã đánh dấu tất cả là đã đọc");
        });
        s.route("deleteNotifications", r -> {
            int uid = num(r.needUser(), "id");
            List<Integer> ids = ids(r.need("id"));
            int n = r.store.remove("notifications", x -> num(x, "account") == uid && ids.contains(num(x, "id")));
            if (n == 0) throw new Fail(1, "Không tìm thấy thông báo");
            return new Reply(0, null, "Đã xóa " + n + " thông báo");
        });
        s.route("removeNotify", r -> {   // the ids given, or every notification of the account
            int uid = num(r.needUser(), "id");
            List<Integer> ids = r.p("id", "").isEmpty() ? null : ids(r.p("id"));
            int n = r.store.remove("notifications", x -> num(x, "account") == uid && (ids == null || ids.contains(num(x, "id"))));
            return new Reply(0, null, "Đã xóa " + n + " thông báo");
        });

        // ---- reader extras: spoiler, rating ----
        s.route("getSpoilPost", r -> {
            int issue = r.i("id_comic_issue", 0);
            JsonObject p = r.store.rows("posts").stream().filter(x -> num(x, "comic_id") * 1000 + num(x, "chapter") == issue).findFirst().orElse(null);
            if (p == null) throw new Fail(1, "Chưa có tin hé lộ cho chương này");
            JsonObject o = new JsonObject(), v = Routes.postView(r, p, r.userId());
            o.addProperty("spoil_name", str(p, "content"));
            o.add("type_img", v.get("type_img"));
            o.add("arr_image", v.get("arr_image"));
            o.addProperty("video_url", p.has("video") ? r.url(str(p, "video")) : "");
            return o;
        });
        s.route("checkPopupRate", r -> {
            int uid = r.userId();
            return uid > 0 && r.store.find("ratings", "account", uid) == null ? 0 : 1;   // 0: the rating is due
        });
        s.route("rateApp", r -> {
            int uid = num(r.needUser(), "id"), rate = r.i("rate", 0), kind = r.i("content_type", 0);
            if ((rate < 1 || rate > 5) && !(rate == 0 && kind == 3)) throw new Fail(1, "Vui lòng chọn số sao");   // 0 stars, type 3: the popup was closed
            r.store.remove("ratings", x -> num(x, "account") == uid);
            JsonObject x = new JsonObject();
            x.addProperty("account", uid);
            x.addProperty("rate", rate);
            x.addProperty("content", r.p("content", ""));
            x.addProperty("status", r.i("status", 0));
            x.addProperty("content_type", kind);
            x.addProperty("time", r.store.now());
            r.store.table("ratings").add(x);
            return new Reply(0, null, "Cảm ơn bạn đã đánh giá");
        });

        // ---- news (secure_code instead of signed headers) ----
        s.open("v2/listNewsByCategory", r -> {
            String cat = r.p("category_id", "");
            Routes.secureSha(r, r.p("account", ""), cat, r.p("page_no", ""), r.p("page_size", ""), r.p("id", ""), r.p("os", ""));
            List<JsonObject> l = r.store.rows("news").stream().filter(n -> cat.isEmpty() || cat.equals("0") || cat.equals(str(n, "category")))
                    .sorted(Comparator.comparing((JsonObject n) -> str(n, "time")).reversed()).collect(Collectors.toList());
            JsonArray out = new JsonArray();
            for (JsonObject n : page(l, r, 10)) {
                JsonObject o = new JsonObject();
                o.addProperty("news_id", num(n, "id"));
                o.addProperty("news_name", str(n, "title"));
                o.addProperty("thumb", r.url("img/news/" + num(n, "id") + ".png"));
                o.addProperty("created_time", str(n, "time"));
                o.addProperty("category_id", num(n, "category"));
                o.addProperty("num_view", num(n, "views"));
                out.add(o);
            }
            return out;
        });
        s.open("v2/detailNews", r -> {
            JsonObject n = r.store.find("news", "id", r.need("news_id"));
            if (n == null) throw new Fail(1, "Tin không tồn tại");
            n.addProperty("views", num(n, "views") + 1);
            JsonObject o = new JsonObject();
            o.addProperty("news_name", str(n, "title"));
            o.addProperty("share_link", r.url("news/" + num(n, "id")));
            o.addProperty("content", str(n, "content"));
            o.addProperty("toc", "");
            o.addProperty("created_time", str(n, "time"));
            o.addProperty("view", String.valueOf(num(n, "views")));
            return o;
        });

        // ---- paintings: templates (paintings), users' works (userPaints) ----
        s.route("getPaints", r -> {
            JsonArray items = new JsonArray();
            for (JsonObject p : page(r.store.rows("paintings"), r, 20)) {
                JsonObject o = new JsonObject();
                o.addProperty("id", num(p, "id"));
                o.addProperty("image_url", r.url("img/paint/" + num(p, "id") + ".png"));
                items.add(o);
            }
            JsonObject o = new JsonObject();
            o.add("items", items);
            o.addProperty("short_link", r.url("paint"));
            return o;
        });
        s.route("detailPaint", r -> {
            JsonObject p = r.store.find("paintings", "id", r.need("paint_id"));
            if (p == null) throw new Fail(1, "Tranh không tồn tại");
            int uid = r.userId();
            JsonObject mine = r.store.rows("userPaints", "account", uid).stream().filter(u -> uid > 0 && num(u, "paint") == num(p, "id"))
                    .max(Comparator.comparing(u -> str(u, "time"))).orElse(null);
            JsonObject o = new JsonObject();
            o.addProperty("id", num(p, "id"));
            o.addProperty("paint_image", r.url("img/paint/" + num(p, "id") + ".png"));
            if (mine != null) {
                o.addProperty("user_paint_id", num(mine, "id"));
                o.addProperty("user_paint_image", r.url("img/user/" + num(mine, "id") + ".png"));
                o.addProperty("user_paint_short_link", r.url("paint/" + num(mine, "id")));
            } else o.addProperty("user_paint_image", "");
            return o;
        });
        s.route("getUserPaints", r -> {   // one user's works (user_id), or the whole room
            int uid = r.userId();
            String who = r.p("user_id", "");
            List<JsonObject> l = r.store.rows("userPaints").stream().filter(u -> who.isEmpty() || who.equals(str(u, "account")))
                    .sorted(Comparator.comparing((JsonObject u) -> str(u, "time")).reversed()).collect(Collectors.toList());
            JsonArray items = new JsonArray();
            for (JsonObject u : page(l, r, 20)) {
                int id = num(u, "id");
                JsonObject a = r.store.account(num(u, "account")), o = new JsonObject();
                o.addProperty("id", id);
                o.addProperty("short_link", r.url("paint/" + id));
                o.addProperty("image_url", r.url("img/user/" + id + ".png"));
                o.addProperty("paint_image_url", r.url("img/paint/" + num(u, "paint") + ".png"));
                o.addProperty("like_count", r.store.rows("paintLikes", "paint", id).size());
                o.addProperty("is_like", uid > 0 && r.store.rows("paintLikes", "paint", id).stream().anyMatch(x -> num(x, "account") == uid) ? 1 : 0);
                o.addProperty("created_time", str(u, "time"));
                o.addProperty("user_name", a == null ? "" : str(a, "fullname"));
                items.add(o);
            }
            JsonObject o = new JsonObject();
            o.add("items", items);
            return o;
        });
        s.route("likeUserPaint", r -> {   // toggles the caller's like
            int uid = num(r.needUser(), "id");
            JsonObject u = r.store.find("userPaints", "id", r.need("id"));
            if (u == null) throw new Fail(1, "Tranh không tồn tại");
            int id = num(u, "id");
            boolean liked = r.store.remove("paintLikes", x -> num(x, "paint") == id && num(x, "account") == uid) > 0;
            if (!liked) { JsonObject x = new JsonObject(); x.addProperty("paint", id); x.addProperty("account", uid); r.store.table("paintLikes").add(x); }
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            o.addProperty("is_like", liked ? 0 : 1);
            o.addProperty("like_count", r.store.rows("paintLikes", "paint", id).size());
            return o;
        });
        s.route("createUserPaint", r -> {
            int uid = num(r.needUser(), "id");
            JsonObject p = r.store.find("paintings", "id", r.need("paint_id"));
            if (p == null) throw new Fail(1, "Tranh không tồn tại");
            byte[] img = image(r);
            JsonObject u = new JsonObject();
            u.addProperty("id", r.store.nextId("userPaints"));
            u.addProperty("account", uid);
            u.addProperty("paint", num(p, "id"));
            u.addProperty("time", r.store.now());
            r.store.table("userPaints").add(u);
            r.store.uploads.put("img/user/" + num(u, "id") + ".png", img);
            JsonObject o = new JsonObject();
            o.addProperty("short_link", r.url("paint/" + num(u, "id")));
            return o;
        });
        s.route("updateUserPaint", r -> {
            int uid = num(r.needUser(), "id");
            JsonObject u = r.store.find("userPaints", "id", r.need("user_paint_id"));
            if (u == null || num(u, "account") != uid) throw new Fail(1, "Tranh không tồn tại");
            r.store.uploads.put("img/user/" + num(u, "id") + ".png", image(r));
            u.addProperty("time", r.store.now());
            return new JsonObject();
        });
    }

    // ---- helpers ----

    static JsonObject comic(Req r, String id) throws Fail {
        JsonObject c = r.store.find("comics", "id", id.trim());
        if (c == null) throw new Fail(1, "Truyện không tồn tại");
        return c;
    }

    /** The chapter number of a chapter id of comic c (id = comic * 1000 + number). */
    static int chapterNo(JsonObject c, String chapterId) throws Fail {
        int n;
        try { n = Integer.parseInt(chapterId.trim()) - num(c, "id") * 1000; } catch (NumberFormatException e) { n = 0; }
        if (n < 1 || n > num(c, "chapters")) throw new Fail(1, "Chương không tồn tại");
        return n;
    }

    static JsonObject chapterView(Req r, JsonObject c, int n, JsonObject a) {
        int cid = num(c, "id"), id = cid * 1000 + n;
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("title", "Chương " + n);
        o.addProperty("chapter_no", n);
        o.addProperty("xu", n <= num(c, "free") ? 0 : num(c, "xu"));
        if (n > num(c, "free") && num(c, "xu") > 0) {   // the purchase SMS of a paid chapter
            o.addProperty("telco", str(r.store.config(), "smsShortCode"));
            o.addProperty("sms", "MUA " + id);
        }
        o.addProperty("status", 1);
        o.addProperty("url_image", r.url("img/chapter/" + id + ".png"));
        o.addProperty("parent_id", String.valueOf(cid));
        o.addProperty("buy", a != null && owned(r.store, num(a, "id"), cid, n) ? 1 : 0);
        o.addProperty("is_new", n == num(c, "chapters") ? 1 : 0);
        o.addProperty("view", num(c, "view") / (n + 1));
        o.addProperty("updated_time", str(c, "updated_time"));
        return o;
    }

    /** Bought this chapter (n > 0) or the whole comic. */
    static boolean owned(Store st, int uid, int comic, int n) {
        return st.rows("bought", "account", uid).stream().anyMatch(b -> num(b, "comic") == comic && (num(b, "chapter") == 0 || num(b, "chapter") == n));
    }

    /** Free chapters for everyone; the rest for VIP accounts and buyers. */
    static boolean canRead(Store st, JsonObject a, JsonObject c, int n) {
        return n <= num(c, "free") || a != null && (st.isVip(a) || owned(st, num(a, "id"), num(c, "id"), n));
    }

    static JsonObject bought(JsonObject a) { JsonObject o = new JsonObject(); o.addProperty("vxu", num(a, "vxu")); return o; }

    static boolean wished(Store st, int uid, int comic) { return st.rows("wishlist", "account", uid).stream().anyMatch(w -> num(w, "comic") == comic); }

    static JsonArray cats(JsonObject c) { return c.has("cats") ? c.getAsJsonArray("cats") : new JsonArray(); }

    static boolean inCat(JsonObject c, int cat) {
        for (JsonElement e : cats(c)) if (e.getAsInt() == cat) return true;
        return false;
    }

    static boolean shares(JsonObject a, JsonObject b) {
        for (JsonElement e : cats(a)) if (inCat(b, e.getAsInt())) return true;
        return false;
    }

    /** Comics passing test, narrowed by the tab "type": 1 retail (sold by chapter or whole), else all (VIP reads all). */
    static List<JsonObject> filter(Req r, Predicate<JsonObject> test) {
        boolean retail = r.i("type", 0) == 1;
        return r.store.rows("comics").stream().filter(c -> test.test(c) && (!retail || num(c, "xu") > 0 || num(c, "price") > 0)).collect(Collectors.toList());
    }

    /** Lower case without diacritics (the app's StringUtils.normalize of the search key). */
    static String norm(String s) {
        return Normalizer.normalize(s.toLowerCase(Locale.ROOT).replace('đ', 'd'), Normalizer.Form.NFD).replaceAll("\\p{M}", "").replaceAll("\\s+", " ").trim();
    }

    static LocalDate date(String s) throws Fail {
        try { return LocalDate.parse(s.trim()); } catch (java.time.format.DateTimeParseException e) { throw new Fail(1, "Ngày không hợp lệ"); }
    }

    static LocalDate today(Store st) { return Instant.ofEpochMilli(st.clock.getAsLong()).atZone(ZoneId.systemDefault()).toLocalDate(); }

    /** Weekly release day (1 Monday .. 7 Sunday) of an ongoing comic: "weekday", else from its id. */
    static int releaseDay(JsonObject c) { return c.has("weekday") ? num(c, "weekday") : num(c, "id") % 7 + 1; }

    static long parse(String t) {
        try { return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(t).getTime(); } catch (java.text.ParseException e) { return 0; }
    }

    static String sku(JsonObject p) { return "vip_package_" + num(p, "id"); }

    static JsonObject orderPackage(JsonObject p, JsonObject o) {
        JsonObject pk = new JsonObject();
        pk.addProperty("id", num(p, "id"));
        pk.addProperty("name", str(p, "name"));
        pk.addProperty("price", num(p, "price"));
        pk.addProperty("days", num(p, "days"));
        pk.addProperty("status", num(o, "status"));
        return pk;
    }

    static JsonObject notifyView(Req r, JsonObject n) {
        int comic = num(n, "comic"), chap = num(n, "chapter");
        JsonObject o = new JsonObject();
        o.addProperty("id", String.valueOf(num(n, "id")));
        o.addProperty("push_notification_id", num(n, "id"));
        o.addProperty("user_id", num(n, "account"));
        o.addProperty("title", str(n, "title"));
        o.addProperty("content", str(n, "content"));
        o.addProperty("type", comic == 0 ? 0 : chap > 0 ? 18 : 17);   // 17 opens a comic, 18 a chapter
        o.addProperty("data", chap > 0 ? comic * 1000 + chap : comic);   // 18: the chapter, its comic in parent_id
        o.addProperty("parent_id", chap > 0 ? comic : 0);
        if (chap > 0) o.addProperty("chapter_name", String.valueOf(chap));
        o.addProperty("status", num(n, "read") == 1 ? 9 : 1);   // 9 = read
        o.addProperty("deleted", 0);
        o.addProperty("os", "android");
        o.addProperty("created_time", str(n, "time"));
        o.addProperty("updated_time", str(n, "time"));
        o.addProperty("url_img", comic == 0 ? "" : r.url("img/comic/" + comic + ".png"));
        return o;
    }

    /** The uploaded image part of a multipart request. */
    static byte[] image(Req r) throws Fail {
        byte[] img = r.files.values().stream().findFirst().orElse(null);
        if (img == null || img.length == 0) throw new Fail(1, "Thiếu ảnh");
        return img;
    }
}
