package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the screen API, a server that cannot be had here: HTTPS at api.example, port 443,
 * with the stand-in certificate stubs/standin.p12 (trusted through javax.net.ssl.trustStore).
 * POST /api/1.0-alpha/{action} answers the screen file of stubs/screens named after the request's
 * campaign_id, else its tag, else "landing"; with no such file, an error code other than 0.
 * /s/tats.v2/{file} serves that file, and /s/http.php?code=N answers status N. Each request is
 * recorded in {@link #requests} and printed.
 */
public class ScreenApiServer {

    static final File STUBS = new File("stubs");
    static final char[] PASSWORD = "standin".toCharArray();

    /** "METHOD path body" of each request received, in order. */
    public static final List<String> requests = new CopyOnWriteArrayList<>();

    private static HttpsServer server;

    public static synchronized void start() throws Exception {
        if (server != null) return;
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl()));
        server.createContext("/api/1.0-alpha/", ScreenApiServer::screen);
        server.createContext("/s/tats.v2/", ScreenApiServer::file);
        server.createContext("/s/http.php", ScreenApiServer::code);
        server.start();
    }

    /** TLS with the stand-in certificate, which names api.example and the tracking hosts. */
    static SSLContext ssl() throws Exception {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(new File(STUBS, "standin.p12"))) {
            keys.load(in, PASSWORD);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, PASSWORD);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        return ssl;
    }

    private static String record(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String line = exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + body;
        requests.add(line);
        System.out.println("screen API stand-in: " + line);
        return body;
    }

    private static void screen(HttpExchange exchange) throws IOException {
        JsonObject request = JsonParser.parseString(record(exchange)).getAsJsonObject();
        JsonObject config = request.getAsJsonObject("params").getAsJsonObject("config");
        String name = firstGiven(config.get("campaign_id"), config.get("tag"));
        File file = screenFile(name);
        if (file == null) {
            String error = "{\"id\":" + request.get("id") + ",\"error\":{\"code\":404,\"message\":\"no screen "
                    + name + "\"}}";
            send(exchange, 200, error.getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, Files.readAllBytes(file.toPath()));
        }
    }

    private static String firstGiven(JsonElement... values) {
        for (JsonElement value : values) {
            if (value != null && !value.isJsonNull() && !value.getAsString().isEmpty()) return value.getAsString();
        }
        return "landing";
    }

    /** The screen file of that name, or null: names are plain words, so no path leaves the folder. */
    private static File screenFile(String name) {
        String plain = name.endsWith(".json") ? name.substring(0, name.length() - 5) : name;
        if (!plain.matches("[A-Za-z0-9_-]+")) return null;
        File file = new File(new File(STUBS, "screens"), plain + ".json");
        return file.isFile() ? file : null;
    }

    private static void file(HttpExchange exchange) throws IOException {
        record(exchange);
        String path = exchange.getRequestURI().getPath();
        File file = screenFile(path.substring(path.lastIndexOf('/') + 1));
        if (file == null) {
            send(exchange, 404, new byte[0]);
        } else {
            send(exchange, 200, Files.readAllBytes(file.toPath()));
        }
    }

    private static void code(HttpExchange exchange) throws IOException {
        record(exchange);
        String query = exchange.getRequestURI().getQuery();
        int code = Integer.parseInt(query.substring(query.indexOf("code=") + 5).split("&")[0]);
        send(exchange, code, ("{\"error\":{\"code\":" + code + ",\"message\":\"status " + code + "\"}}")
                .getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
