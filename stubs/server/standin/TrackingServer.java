package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the tracking service, an ad-attribution server that cannot be had here:
 * GET /ts_m over HTTPS at tracking.metrics.example, port 443, with the stand-in certificate (the
 * hosts file in stubs/ points the name at 127.0.0.2, this machine). It records each event's
 * parameters in {@link #received} and prints them, answers {@link #status}, and answers a GCM
 * event with a new push id.
 */
public class TrackingServer {

    /** The parameters of each event received, in order. */
    public static final List<Map<String, String>> received = new CopyOnWriteArrayList<>();
    /** The HTTP status it answers. */
    public static volatile int status = 200;

    private static final AtomicInteger pushIds = new AtomicInteger();
    private static HttpsServer server;

    public static synchronized void start() throws Exception {
        if (server != null) return;
        server = HttpsServer.create(new InetSocketAddress("127.0.0.2", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ScreenApiServer.ssl()));
        server.createContext("/ts_m", TrackingServer::handle);
        server.start();
    }

    public static synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        server = null;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
        received.add(params);
        System.out.println("tracking stand-in: " + params.get("ts80") + " (" + params.get("ts81") + ") "
                + params);
        String body = "";
        if (status == 200 && "GCM".equals(params.get("ts80"))) {
            body = "{\"status\":\"ok\",\"id\":\"push-" + pushIds.incrementAndGet() + "\"}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static Map<String, String> parse(String query) throws UnsupportedEncodingException {
        Map<String, String> params = new LinkedHashMap<>();
        if (query == null) return params;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return params;
    }
}
