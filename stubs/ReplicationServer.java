/*
 * STAND-IN for the replication server (the real one is outside this project and can't be had here).
 * JDK only; start it with: java stubs/ReplicationServer.java PORT
 * It listens on 127.0.0.1:PORT, keeps the documents in memory per db name, and answers each
 * POST /replicate with what changed since the client's last run. Sign-in stand-in: it accepts any
 * user and password.
 *
 * Protocol (as ReplicatorNew speaks it): lines of name=value pairs joined by '&', URL-encoded.
 * Request: db, user, password, since; then one line per document (folder, id and its properties).
 * Answer: mark (the newest change number); then every document of that db changed after since,
 * except those that this request brought.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReplicationServer {

    /** Uložený dokument: jeho číslo zmeny a jeho riadok. */
    record Stored(long number, String line) {
    }

    /** Dokumenty podľa mena databázy, podľa priečinka a id. */
    private static final Map<String, Map<String, Stored>> databases = new HashMap<>();

    /** Posledné pridelené číslo zmeny. */
    private static long changes;

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/replicate", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                List<String> lines = new BufferedReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).lines().toList();
                Map<String, String> head = parse(lines.get(0));
                StringBuilder answer = new StringBuilder();
                synchronized (databases) {
                    Map<String, Stored> database = databases.get(head.get("db"));
                    if (database == null) {
                        database = new HashMap<>();
                        databases.put(head.get("db"), database);
                    }
                    long first = changes + 1;
                    for (String line : lines.subList(1, lines.size())) {
                        Map<String, String> document = parse(line);
                        database.put(document.get("folder") + "/" + document.get("id"), new Stored(++changes, line));
                    }
                    long since = Long.parseLong(head.get("since"));
                    answer.append("mark=").append(changes);
                    for (Stored stored : database.values()) {
                        if (stored.number() > since && stored.number() < first) {
                            answer.append('\n').append(stored.line());
                        }
                    }
                }
                byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(200, bytes.length);
                try (OutputStream output = exchange.getResponseBody()) {
                    output.write(bytes);
                }
            }
        });
        server.start();
        System.out.println("replication stand-in listening on 127.0.0.1:" + port);
    }

    /** Rozdelí riadok dvojíc meno=hodnota. */
    private static Map<String, String> parse(String line) {
        Map<String, String> values = new HashMap<>();
        for (String pair : line.split("&")) {
            int equals = pair.indexOf('=');
            values.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
        }
        return values;
    }
}
