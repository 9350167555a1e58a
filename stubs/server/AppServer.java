// Stand-in for the app's own server, which is not rebuilt: answers api/queryConfigByKey (form field key) and
// api/getPolicyInfo (umengid, channelId) from its data file app-server.json, and serves its pages under m/.
// Run it with: java -cp target/classes:<gson jar> server.AppServer [port]
package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class AppServer {
    private final JsonObject data;

    private AppServer() throws IOException {
        try (InputStreamReader reader = new InputStreamReader(AppServer.class.getResourceAsStream("app-server.json"), StandardCharsets.UTF_8)) {
            data = new Gson().fromJson(reader, JsonObject.class);
        }
    }

    /** Starts on 127.0.0.1 at the port (0 picks a free one); the running server tells its port. */
    public static HttpServer start(int port) throws IOException {
        AppServer app = new AppServer();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/queryConfigByKey", exchange -> app.answer(exchange, "configs", "key", "{\"type\":404}"));
        server.createContext("/api/getPolicyInfo", exchange -> app.answer(exchange, "policies", "umengid", "{\"code\":404,\"msg\":\"unknown\"}"));
        server.createContext("/m/", app::page);
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    private void answer(HttpExchange exchange, String table, String field, String unknown) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonElement found = data.getAsJsonObject(table).get(form(body).getOrDefault(field, ""));
        send(exchange, 200, found == null ? unknown : found.toString(), "application/json");
    }

    private void page(HttpExchange exchange) throws IOException {
        JsonElement found = data.getAsJsonObject("pages").get(exchange.getRequestURI().getPath().substring("/m/".length()));
        send(exchange, found == null ? 404 : 200, found == null ? "" : found.getAsString(), "text/html");
    }

    private static Map<String, String> form(String body) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : body.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    private static void send(HttpExchange exchange, int status, String body, String type) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
