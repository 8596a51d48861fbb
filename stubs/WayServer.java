/*
 * Stand-in for the way server that Configuration.getBaseUrl() points at, which can't be had here.
 * It keeps ways in memory, starting from ways.txt (one segment a line: way id, a space, the
 * segment), and listens on localhost:
 *   GET  /way/<id>  the way's segments, one a line; 404 for a way it doesn't hold
 *   POST /way/<id>  adds the request body to that way as a segment, when sent with the user and
 *                   password this server was started with (HTTP Basic); 401 otherwise
 * Run from the project root: java stubs/WayServer.java [port] [user] [password]
 * (defaults 8088 mapper secret).
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class WayServer {
    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args.length > 0 ? args[0] : "8088");
        String credentials = (args.length > 2 ? args[1] + ":" + args[2] : "mapper:secret");
        String authorization = "Basic " + Base64.getEncoder().encodeToString(credentials.getBytes(StandardCharsets.UTF_8));
        Map<String, List<String>> ways = new ConcurrentHashMap<>();
        for (String line : Files.readAllLines(Paths.get("stubs", "ways.txt"), StandardCharsets.UTF_8)) {
            String[] parts = line.split(" ", 2);
            ways.computeIfAbsent(parts[0], id -> new CopyOnWriteArrayList<>()).add(parts[1]);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/way/", exchange -> {
            List<String> way = ways.get(exchange.getRequestURI().getPath().substring("/way/".length()));
            if ("POST".equals(exchange.getRequestMethod())
                    && !authorization.equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
                answer(exchange, 401, "");
            } else if (way == null) {
                answer(exchange, 404, "");
            } else if ("POST".equals(exchange.getRequestMethod())) {
                way.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                answer(exchange, 200, "");
            } else {
                answer(exchange, 200, String.join("\n", way));
            }
        });
        server.start();
        System.out.println("way server on port " + port);
    }

    private static void answer(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
