/*
 * Stand-in for the servers that can't be had here, on 127.0.0.1:18080 (the port that the string
 * resources and assets/developer_config.properties name):
 * - the game server of the SDK layer: POST /user/verify checks a channel login, POST /pay/order
 *   creates an order;
 * - the web SDK's server: POST /sdk/report takes a role report.
 * It keeps what it was sent, so a run can show it.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONObject;

public class StandInServer {
    public static final int PORT = 18080;

    /** the orders that /pay/order created, each with its orderID */
    public static final List<Map<String, String>> orders = new CopyOnWriteArrayList<Map<String, String>>();
    /** the role reports that /sdk/report received */
    public static final List<Map<String, String>> reports = new CopyOnWriteArrayList<Map<String, String>>();

    private static final AtomicLong lastOrderId = new AtomicLong(System.currentTimeMillis());
    private static HttpServer server;

    /** Starts the server once per process. */
    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        server.createContext("/user/verify", exchange -> answer(exchange, verify(form(exchange))));
        server.createContext("/pay/order", exchange -> answer(exchange, order(form(exchange))));
        server.createContext("/sdk/report", exchange -> answer(exchange, report(form(exchange))));
        server.start();
    }

    /** extension channel*+*uid*+*token: state 1 with an issued token when all three are there. */
    static String verify(Map<String, String> form) {
        String[] parts = String.valueOf(form.get("extension")).split("\\*\\+\\*", -1);
        if (parts.length != 3 || parts[0].isEmpty() || parts[1].isEmpty() || parts[2].isEmpty()) {
            return state(0, null);
        }
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("token", UUID.randomUUID().toString());
        data.put("userID", parts[1]);
        data.put("platform", parts[0]);
        return state(1, data);
    }

    static String order(Map<String, String> form) {
        if (isEmpty(form.get("roleID")) || isEmpty(form.get("productID")) || isEmpty(form.get("money"))) {
            return state(0, null);
        }
        String orderId = String.valueOf(lastOrderId.incrementAndGet());
        form.put("orderID", orderId);
        orders.add(form);
        return state(1, Collections.<String, Object>singletonMap("orderID", orderId));
    }

    static String report(Map<String, String> form) {
        reports.add(form);
        boolean complete = !isEmpty(form.get("appid")) && !isEmpty(form.get("uid"))
                && !isEmpty(form.get("roleId")) && !isEmpty(form.get("serverId"));
        return new JSONObject(Collections.singletonMap("result", complete)).toString();
    }

    private static String state(int state, Map<String, Object> data) {
        Map<String, Object> answer = new HashMap<String, Object>();
        answer.put("state", state);
        if (data != null) {
            answer.put("data", new JSONObject(data));
        }
        return new JSONObject(answer).toString();
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            in.transferTo(body);
        }
        Map<String, String> form = new HashMap<String, String>();
        for (String pair : body.toString(StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static void answer(HttpExchange exchange, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(HttpURLConnection.HTTP_OK, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
