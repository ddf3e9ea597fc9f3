package com.anythink.speedtest;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * A small speed-test server that stands in for the app's outside measuring host, on this
 * machine's loopback address: GET /ping answers "pong", GET /download?size=N sends N bytes (at
 * most 64 MiB), POST /upload reads the body and answers its byte count. The app's
 * SpeedTestService measures against it.
 * Run: java stubs/com/anythink/speedtest/SpeedTestServer.java [port]   (default 8765)
 */
public class SpeedTestServer {

    private static final int MAX_SIZE = 64 * 1024 * 1024;

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("speed-test server on http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    /** Starts the server on the loopback address; port 0 takes a free one. */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/ping", exchange -> reply(exchange, "pong".getBytes(StandardCharsets.UTF_8)));
        server.createContext("/download", exchange -> {
            String query = exchange.getRequestURI().getQuery();
            int size = query != null && query.startsWith("size=") ? Integer.parseInt(query.substring(5)) : 1024 * 1024;
            reply(exchange, new byte[Math.max(0, Math.min(size, MAX_SIZE))]);
        });
        server.createContext("/upload", exchange -> {
            long count = 0;
            byte[] buffer = new byte[64 * 1024];
            try (InputStream in = exchange.getRequestBody()) {
                for (int n; (n = in.read(buffer)) > 0; ) {
                    count += n;
                }
            }
            reply(exchange, String.valueOf(count).getBytes(StandardCharsets.UTF_8));
        });
        server.start();
        return server;
    }

    private static void reply(HttpExchange exchange, byte[] body) throws IOException {
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
