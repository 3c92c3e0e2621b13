package api3;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps the session cookies the server sets on Volley responses and sends them back with every
 * later Volley request.
 */
public class HeaderStore {
    private static final HeaderStore INSTANCE = new HeaderStore();

    private final Map<String, String> cookies = new LinkedHashMap<>();

    public static HeaderStore getInstance() {
        return INSTANCE;
    }

    /**
     * Volley gives one value per header name, so one cookie is taken per response.
     */
    public synchronized void storeHeaders(Map<String, String> headers) {
        if (headers == null) {
            return;
        }
        for (Map.Entry<String, String> header : headers.entrySet()) {
            if ("Set-Cookie".equalsIgnoreCase(header.getKey()) && header.getValue() != null) {
                String pair = header.getValue().split(";", 2)[0].trim();
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    cookies.put(pair.substring(0, eq), pair.substring(eq + 1));
                }
            }
        }
    }

    public synchronized void applyHeaders(Map<String, String> headers) {
        if (cookies.isEmpty()) {
            return;
        }
        StringBuilder cookie = new StringBuilder();
        for (Map.Entry<String, String> entry : cookies.entrySet()) {
            if (cookie.length() > 0) {
                cookie.append("; ");
            }
            cookie.append(entry.getKey()).append('=').append(entry.getValue());
        }
        headers.put("Cookie", cookie.toString());
    }
}
