// Stand-in for the speed-test servers (none can be reached here): a small HTTP server on loopback
// for the tests and the start command. GET /latency answers at once, GET /download?bytes=N sends N
// bytes, POST /upload reads the body and answers its size.
package speedtestserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;

public final class SpeedTestServer implements AutoCloseable {
    private final HttpServer server;

    public SpeedTestServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/latency", exchange -> reply(exchange, "ok"));
        server.createContext("/download", SpeedTestServer::download);
        server.createContext("/upload", exchange ->
                reply(exchange, Long.toString(exchange.getRequestBody().transferTo(OutputStream.nullOutputStream()))));
        server.start();
    }

    private static void download(HttpExchange exchange) throws IOException {
        long left = Long.parseLong(exchange.getRequestURI().getQuery().replace("bytes=", ""));
        exchange.sendResponseHeaders(200, left);
        byte[] buffer = new byte[8192];
        try (OutputStream out = exchange.getResponseBody()) {
            for (; left > 0; left -= buffer.length) {
                out.write(buffer, 0, (int) Math.min(left, buffer.length));
            }
        }
    }

    private static void reply(HttpExchange exchange, String body) throws IOException {
        exchange.sendResponseHeaders(200, body.length());
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body.getBytes());
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
