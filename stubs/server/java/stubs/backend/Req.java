/*
 * One request to the backend stand-in (see BackendServer): parameters from the query string, the
 * form/multipart/JSON body and, as the api2 callers send them, plain headers; the signed headers;
 * the caller's session.
 */
package stubs.backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class Req {
    /** Header names of api.Endpoints.buildHeaders: never read as parameters. */
    static final List<String> SIGNED = Arrays.asList("id", "access-token", "phone", "request-time", "device-id",
            "device-name", "os", "version", "sign");

    public final String method, path;
    public final Map<String, String> params = new LinkedHashMap<>(), headers = new HashMap<>();
    public final Map<String, byte[]> files = new HashMap<>();
    final Store store;
    /** Set by a handler that answers plain text (the carrier identity page). */
    boolean plain;

    Req(HttpExchange ex, String path, Store store) throws IOException {
        this.method = ex.getRequestMethod();
        this.path = path;
        this.store = store;
        ex.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(Locale.ROOT), v.isEmpty() ? "" : v.get(0)));
        params.putAll(BackendServer.parseForm(ex.getRequestURI().getRawQuery()));
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = headers.getOrDefault("content-type", "").toLowerCase(Locale.ROOT);
        if (body.length > 0) {
            if (type.startsWith("multipart/")) BackendServer.parseMultipart(body, headers.get("content-type"), params, files);
            else if (type.contains("json")) params.putAll(BackendServer.parseJson(new String(body, StandardCharsets.UTF_8)));
            else params.putAll(BackendServer.parseForm(new String(body, StandardCharsets.UTF_8)));
        }
    }

    public String h(String name) { return headers.getOrDefault(name, ""); }

    /** A parameter, or null; plain headers count as parameters (api2 callers put paging there). */
    public String p(String name) {
        String v = params.get(name);
        if (v == null && !SIGNED.contains(name)) v = headers.get(name.toLowerCase(Locale.ROOT));
        return v;
    }

    public String p(String name, String def) { String v = p(name); return v == null || v.isEmpty() ? def : v; }

    public int i(String name, int def) {
        try { return Integer.parseInt(p(name, "").trim()); } catch (NumberFormatException e) { return def; }
    }

    /** A required parameter. */
    public String need(String name) throws BackendServer.Fail {
        String v = p(name);
        if (v == null || v.trim().isEmpty()) throw new BackendServer.Fail(1, "Thiếu tham số " + name);
        return v.trim();
    }

    /** The sign per the README over os, request-time, access-token, id, device-id, version. */
    boolean signValid() {
        String want = Store.hmac(BackendServer.SIGN_SECRET, String.join("|", h("os"), h("request-time"),
                h("access-token"), h("id"), h("device-id"), h("version")));
        return want.equalsIgnoreCase(h("sign"));
    }

    /** The caller's account, or null for a guest (no access token). A stale token fails with 100/101. */
    public JsonObject user() throws BackendServer.Fail {
        String token = h("access-token");
        if (token.isEmpty()) return null;
        return store.accountOfToken(token, h("id"));
    }

    public JsonObject needUser() throws BackendServer.Fail {
        JsonObject a = user();
        if (a == null) throw new BackendServer.Fail(100, "Phiên đăng nhập đã hết hạn, vui lòng đăng nhập lại");
        return a;
    }

    public int userId() throws BackendServer.Fail { JsonObject a = user(); return a == null ? 0 : a.get("id").getAsInt(); }

    /** Absolute URL on this server, as the client reached it. */
    public String url(String rel) {
        String host = h("host");
        return "http://" + (host.isEmpty() ? "127.0.0.1" : host) + "/" + rel;
    }

    /** 0-based first index of the page asked for (page_no 0 and 1 both mean the first page). */
    public int from(int size) { return Math.max(0, i("page_no", i("page", 1)) - 1) * size; }
    public int size(int def) { int s = i("page_size", def); return s <= 0 ? def : s; }
}
