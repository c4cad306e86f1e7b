/*
 * Stand-in (stubs/) for the platforms' API servers: Taobao TOP, PDD POP, JD union, 大淘客 and 选单库.
 * They are ad services, so they are not rebuilt: this server on 127.0.0.1 serves one folder. The API
 * name of a request is its "method" query parameter, else the last segment of its path; the request's
 * query string (decoded) and body are written to <folder>/<name>.request, and the answer is 200 with
 * <folder>/<name>.json, or 404 when there is none. It holds no data of its own.
 * Command line: UnionApiServer <folder> <port> (port 0 takes a free one).
 */
package com.cynoto.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class UnionApiServer {

    private final HttpServer server;
    private final Path folder;

    public UnionApiServer(Path folder, int port) throws IOException {
        this.folder = folder;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    public UnionApiServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * 服务地址，如 http://127.0.0.1:8080
     */
    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String rawQuery = exchange.getRequestURI().getRawQuery();
        String query = rawQuery == null ? "" : URLDecoder.decode(rawQuery, "UTF-8");
        String name = null;
        for (String pair : (rawQuery == null ? "" : rawQuery).split("&")) {
            if (pair.startsWith("method=")) {
                name = URLDecoder.decode(pair.substring("method=".length()), "UTF-8");
            }
        }
        if (name == null) {
            String path = exchange.getRequestURI().getPath();
            name = path.substring(path.lastIndexOf('/') + 1);
        }
        byte[] body = StubHttp.readAll(exchange.getRequestBody());
        Files.write(folder.resolve(name + ".request"),
                (query + "\n" + new String(body, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8));
        Path answer = folder.resolve(name + ".json");
        byte[] out = Files.exists(answer) ? Files.readAllBytes(answer) : ("no answer file " + name + ".json").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(Files.exists(answer) ? 200 : 404, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    public static void main(String[] args) throws IOException {
        UnionApiServer server = new UnionApiServer(Paths.get(args[0]), Integer.parseInt(args[1])).start();
        System.out.println("union API stand-in serving " + args[0] + " at " + server.getUrl());
    }
}
