// Stand-in for the radio API, which can't be had here. Run: java stubs/RadioApiStub.java PORT DATADIR
// GET /apps/{id} answers DATADIR/{id}.json (404 when there is none), GET /ipAddress/ answers the
// caller's own address, and POST /devices prints each registration's body on a line of its own.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public class RadioApiStub {

    public static void main(String[] args) throws IOException {
        Path data = Path.of(args[1]);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);

        server.createContext("/apps/", exchange -> {
            Path file = data.resolve(exchange.getRequestURI().getPath().substring("/apps/".length()) + ".json");
            answer(exchange, Files.isRegularFile(file) ? Files.readString(file) : null);
        });
        server.createContext("/ipAddress/", exchange ->
                answer(exchange, "{\"ip\":\"" + exchange.getRemoteAddress().getAddress().getHostAddress() + "\"}"));
        server.createContext("/devices", exchange -> {
            System.out.println(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            answer(exchange, "");
        });

        server.start();
        System.out.println("listening on " + server.getAddress().getPort());
    }

    /** Answers 200 with the JSON body, or 404 when it is null. */
    private static void answer(HttpExchange exchange, String json) throws IOException {
        byte[] body = json == null ? new byte[0] : json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(json == null ? 404 : 200, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
