/*
 * Lets tests point network code at a real socket without leaving the machine: the constructor
 * binds and starts the server, tests fill answers and read received, and url() gives the base to
 * put in front of a path. Requests are handled on the server's own thread, so answers and received
 * are concurrent types that a test thread can read while requests arrive.
 */
package com.pelbelor.qiaokao.aphone;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * An HTTP server on this machine's loopback address: answers each path with the bytes put into
 * answers, and keeps "METHOD path body" of every request it gets.
 */
public class LoopbackServer implements AutoCloseable {

    public final Map<String, byte[]> answers = new ConcurrentHashMap<>();
    public final List<String> received = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    public LoopbackServer() throws IOException {
        // Port 0 lets the system pick a free port, which url() reads back; backlog 0 takes the
        // system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // The whole body is read before answering, so a form post shows in received as, for
            // example, "POST /x a=1&b=2".
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            received.add(exchange.getRequestMethod() + " " + path + " " + body);
            // An unknown path still gets status 200, with an empty body.
            byte[] answer = answers.getOrDefault(path, new byte[0]);
            // A zero length tells the JDK server to use chunked encoding, which close() then ends
            // with no bytes.
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
    }

    public String url() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort();
    }

    @Override
    public void close() {
        // Stops at once, without waiting for exchanges still running.
        server.stop(0);
    }
}
