/*
 * Stand-in for the app's own backend (the comic service's HTTP API behind api/, api2/ and api3/),
 * which can't be reached here. A small HTTP server on 127.0.0.1 over an in-memory Store seeded from
 * stubs/server/backend-data.json. Envelope {code, data, message}, always HTTP 200 for app-level errors.
 * Signed routes check the "sign" header as the README says; images are generated solid-colour PNGs, PDF chapters
 * generated PDFs.
 * Start: java -cp <gson jar>:<classes> stubs.backend.BackendServer [port, 0 = free] [data file]
 */
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.imageio.ImageIO;

public final class BackendServer {
    /** Secret of the request signature (the README). */
    public static final String SIGN_SECRET = "SIGN_SECRET_PLACEHOLDER";

    /** An endpoint: returns the data of a code-0 envelope, a Reply, or throws Fail. */
    public interface Handler { Object handle(Req r) throws Fail; }

    /** A non-zero result code with its message (and optional data). */
    public static final class Fail extends Exception {
        private static final long serialVersionUID = 1L;
        public final int code; public final Object data;
        public Fail(int code, String message) { this(code, message, null); }
        public Fail(int code, String message, Object data) { super(message); this.code = code; this.data = data; }
    }

    /** An envelope chosen by the handler (code 0 with a message, or code 0 with a verify=-1 account...). */
    public static final class Reply {
        final int code; final Object data; final String message;
        public Reply(int code, Object data, String message) { this.code = code; this.data = data; this.message = message; }
    }

    private static final class Route {
        final Handler handler; final boolean signed;
        Route(Handler handler, boolean signed) { this.handler = handler; this.signed = signed; }
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, Route> routes = new HashMap<>();
    private final HttpServer http;
    private final Store store;
    private final ExecutorService pool = Executors.newFixedThreadPool(4, r -> { Thread t = new Thread(r, "backend-stub"); t.setDaemon(true); return t; });

    private BackendServer(HttpServer http, Store store) { this.http = http; this.store = store; }

    public static BackendServer start(int port, Path dataFile) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        BackendServer s = new BackendServer(http, Store.load(dataFile));
        Routes.register(s);
        Routes2.register(s);
        http.createContext("/", s::serve);
        http.setExecutor(s.pool);
        http.start();
        return s;
    }

    public int port() { return http.getAddress().getPort(); }
    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }
    public Store store() { return store; }
    public void stop() { http.stop(0); pool.shutdownNow(); }

    /** Adds a route whose request must carry a valid sign header. */
    public BackendServer route(String path, Handler h) { routes.put(path, new Route(h, true)); return this; }
    /** Adds a route the app calls without signed headers (v2/ calls carry a secure_code instead). */
    public BackendServer open(String path, Handler h) { routes.put(path, new Route(h, false)); return this; }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            if (path.startsWith("img/")) {
                byte[] up = store.uploads.get(path);
                String[] part = path.split("/", 4);
                boolean page = part[1].equals("page");
                if (page && (part.length < 4 || !store.grants.contains(part[2]))) { send(ex, 404, "text/plain", new byte[0]); return; }
                send(ex, 200, "image/png", up != null ? up : png(page ? "img/page/" + part[2].replaceFirst("-.*", "") + "/" + part[3] : path));
                return;
            }
            if (path.startsWith("pdf/")) {   // a PDF chapter (pdf/<chapter>-<nonce>.pdf), handed out by downloadImage like page folders
                String folder = path.substring(4).replaceFirst("\\.pdf$", "");
                if (!store.grants.contains(folder)) { send(ex, 404, "text/plain", new byte[0]); return; }
                send(ex, 200, "application/pdf", pdf(folder.replaceFirst("-.*", ""), store.db().get("pagesPerChapter").getAsInt()));
                return;
            }
            Req r = new Req(ex, path, store);
            Route route = routes.get(path);
            Object out;
            int status = 200;
            if (route == null) { status = 404; out = envelope(404, null, "Not found: " + path); }
            else if (route.signed && !r.signValid()) out = envelope(400, null, "Invalid sign");
            else out = call(route.handler, r);
            if (out instanceof String) { send(ex, status, "text/plain; charset=utf-8", ((String) out).getBytes(StandardCharsets.UTF_8)); return; }
            JsonObject env = (JsonObject) out;
            System.out.println(ex.getRequestMethod() + " /" + path + " -> " + env.get("code"));
            send(ex, status, "application/json; charset=utf-8", GSON.toJson(env).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8", GSON.toJson(envelope(500, null, String.valueOf(e))).getBytes(StandardCharsets.UTF_8));
        }
    }

    private Object call(Handler h, Req r) {
        try {
            Object res;
            synchronized (store) { res = h.handle(r); }
            if (res instanceof Reply) { Reply p = (Reply) res; return envelope(p.code, p.data, p.message); }
            if (res instanceof String && r.plain) return res;
            return envelope(0, res, null);
        } catch (Fail f) {
            return envelope(f.code, f.data, f.getMessage());
        }
    }

    static JsonObject envelope(int code, Object data, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        if (data != null) o.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        if (message != null) o.addProperty("message", message);
        // the Volley layer (api3/, app.request2) reads the same envelope under its own keys
        o.addProperty("error", code);
        o.addProperty("error_message", message == null ? "" : message);
        return o;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(body); }
    }

    /** A solid-colour PNG; the colour follows from the path, the size from its first folder. */
    static byte[] png(String path) throws IOException {
        String kind = path.split("/").length > 1 ? path.split("/")[1] : "";
        int w = 320, h = 180;
        if (kind.equals("comic") || kind.equals("avatar") || kind.equals("icon")) { w = 240; h = 320; }
        if (kind.equals("page")) { w = 360; h = 540; }
        if (kind.equals("avatar") || kind.equals("icon")) { w = 96; h = 96; }
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((path.hashCode() & 0xffff) / 65536f, 0.45f, 0.85f);
        for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ImageIO.write(img, "png", bos);
        return bos.toByteArray();
    }

    /** A small PDF of solid-colour pages (360 x 540 pt), the colour following from the chapter. */
    static byte[] pdf(String chapter, int pages) {
        int rgb = Color.HSBtoRGB((chapter.hashCode() & 0xffff) / 65536f, 0.45f, 0.85f);
        String fill = String.format(java.util.Locale.ROOT, "%.3f %.3f %.3f rg 0 0 360 540 re f",
                (rgb >> 16 & 255) / 255f, (rgb >> 8 & 255) / 255f, (rgb & 255) / 255f);
        java.util.List<String> objs = new java.util.ArrayList<>();
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < pages; i++) kids.append(3 + 2 * i).append(" 0 R ");
        objs.add("<< /Type /Catalog /Pages 2 0 R >>");
        objs.add("<< /Type /Pages /Kids [" + kids + "] /Count " + pages + " >>");
        for (int i = 0; i < pages; i++) {
            objs.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 360 540] /Contents " + (4 + 2 * i) + " 0 R >>");
            objs.add("<< /Length " + fill.length() + " >>\nstream\n" + fill + "\nendstream");
        }
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objs.size() + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objs.size(); i++) {
            xref.append(String.format("%010d 00000 n \n", out.length()));
            out.append(i + 1).append(" 0 obj\n").append(objs.get(i)).append("\nendobj\n");
        }
        int start = out.length();
        out.append(xref).append("trailer\n<< /Size ").append(objs.size() + 1).append(" /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.US_ASCII);
    }

    static Map<String, String> parseForm(String s) {
        Map<String, String> m = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i), v = i < 0 ? "" : kv.substring(i + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    /** Text parts into params, file parts into files (multipart/form-data). */
    static void parseMultipart(byte[] body, String contentType, Map<String, String> params, Map<String, byte[]> files) {
        String b = contentType.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + java.util.regex.Pattern.quote(b))) {
            int sep = part.indexOf("\r\n\r\n");
            if (sep < 0) continue;
            String head = part.substring(0, sep), value = part.substring(sep + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            String name = head.replaceAll("(?s).*\\bname=\"([^\"]*)\".*", "$1");
            if (name.equals(head)) continue;
            byte[] bytes = value.getBytes(StandardCharsets.ISO_8859_1);
            if (head.contains("filename=")) files.put(name, bytes);
            else params.put(name, new String(bytes, StandardCharsets.UTF_8));
        }
    }

    static Map<String, String> parseJson(String s) {
        Map<String, String> m = new LinkedHashMap<>();
        JsonElement e = JsonParser.parseString(s);
        if (e.isJsonObject()) e.getAsJsonObject().entrySet().forEach(en ->
                m.put(en.getKey(), en.getValue().isJsonPrimitive() ? en.getValue().getAsString() : en.getValue().toString()));
        return m;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        Path data = args.length > 1 ? Paths.get(args[1]) : Paths.get("stubs/server/backend-data.json");
        BackendServer s = start(port, data);
        System.out.println("Backend stand-in listening on " + s.baseUrl() + " (port " + s.port() + ")");
        System.out.println("Point the app at it with -Dmanwa.backend=" + s.baseUrl());
    }
}
