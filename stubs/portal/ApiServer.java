/*
 * Stand-in for the academy site's JSON API that RegisterActivity calls (get_nonce, then
 * user/register), which can't be reached here. A plain HTTP server on 127.0.0.1 that keeps its
 * users in memory. Run it alone with `java stubs/portal/ApiServer.java PORT` and store
 * "http://127.0.0.1:PORT/api/" as "api_url" in the app's "peldalix.com.lcuindia" preferences.
 */
package portal;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class ApiServer {
    private final Set<String> nonces = new HashSet<>();
    private final Set<String> usernames = new HashSet<>();
    private final Set<String> emails = new HashSet<>();
    private final HttpServer server;

    public ApiServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/get_nonce/", exchange -> {
            Map<String, String> query = query(exchange);
            if ("user".equals(query.get("controller")) && "register".equals(query.get("method"))) {
                String nonce = UUID.randomUUID().toString().replace("-", "");
                synchronized (this) {
                    nonces.add(nonce);
                }
                reply(exchange, 200, "{\"status\":\"ok\",\"nonce\":\"" + nonce + "\"}");
            } else {
                reply(exchange, 400, error("unknown controller or method"));
            }
        });
        server.createContext("/api/user/register/", exchange -> {
            Map<String, String> query = query(exchange);
            String username = query.get("username"), email = query.get("email");
            for (String field : new String[]{"username", "email", "description", "nonce", "display_name"}) {
                String value = query.get(field);
                if (value == null || value.isEmpty()) {
                    reply(exchange, 400, error("missing " + field));
                    return;
                }
            }
            String answer;
            synchronized (this) {
                if (!nonces.remove(query.get("nonce"))) {
                    answer = error("invalid nonce");
                } else if (usernames.contains(username) || emails.contains(email)) {
                    answer = error("username or email already registered");
                } else {
                    usernames.add(username);
                    emails.add(email);
                    answer = "{\"status\":\"ok\",\"user_id\":" + usernames.size() + "}";
                }
            }
            reply(exchange, answer.contains("\"ok\"") ? 200 : 400, answer);
        });
    }

    public int start() {
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private static String error(String message) {
        return "{\"status\":\"error\",\"error\":\"" + message + "\"}";
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return query;
    }

    private static void reply(HttpExchange exchange, int status, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = new ApiServer(Integer.parseInt(args[0])).start();
        System.out.println("API on http://127.0.0.1:" + port + "/api/");
    }
}
