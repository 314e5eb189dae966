// Stand-in for the app's config server (strings getvalueurl and appstarturl): answers remote values
// from stubs/values.properties and counts app starts. Run: java stubs/java/configserver/ConfigServer.java
package configserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

public class ConfigServer {
    public static final int PORT = 8097;

    public static void main(String[] args) throws IOException {
        Properties values = new Properties();
        try (Reader in = new FileReader(args.length > 0 ? args[0] : "stubs/values.properties")) {
            values.load(in);
        }
        start(PORT, values);
        System.out.println("config server on http://localhost:" + PORT);
    }

    public static HttpServer start(int port, final Properties values) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        final Map<String, Integer> starts = new ConcurrentHashMap<String, Integer>();
        server.createContext("/getvalue", exchange -> {
            String value = values.getProperty(String.valueOf(query(exchange).get("field")));
            answer(exchange, value == null ? 404 : 200, value == null ? "unknown field" : value);
        });
        server.createContext("/appstart", exchange -> {
            String pkg = String.valueOf(query(exchange).get("pkg"));
            int count = starts.merge(pkg, 1, Integer::sum);
            System.out.println("start " + count + " of " + pkg);
            answer(exchange, 200, String.valueOf(count));
        });
        server.start();
        return server;
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> params = new HashMap<String, String>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return params;
    }

    private static void answer(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
