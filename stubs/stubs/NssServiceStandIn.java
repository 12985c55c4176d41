/*
 * Stand-in for the NSS check-in service, which can't be reached from here. A small HTTP server on
 * 127.0.0.1 that takes the register request NssService sends (POST /register), checks its nine
 * fields, stores each record as one JSON line in a file and answers as the service would: 201 for
 * a stored record, 400 for a malformed body. GET /records returns the stored records.
 *
 * Usage: java stubs.NssServiceStandIn [port (8089)] [records file (target/nss-records.jsonl)]
 * The app is pointed at it with -Dnss.api.baseUrl=http://localhost:<port>/
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.List;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

public final class NssServiceStandIn {
    static final List<String> FIELDS = List.of("venueLinkID", "name", "phone", "email", "address",
            "sessionClockinID", "clockType", "clockTime", "dateSubmitted");
    // Fields the app always fills in; the contact fields may be empty strings
    static final List<String> REQUIRED = List.of("venueLinkID", "name", "sessionClockinID", "clockType",
            "clockTime", "dateSubmitted");

    private final HttpServer server;
    private final Path records;

    public NssServiceStandIn(int port, Path records) throws IOException {
        this.records = records;
        this.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        this.server.createContext("/register", this::register);
        this.server.createContext("/records", this::records);
    }

    public int start() {
        this.server.start();
        return this.server.getAddress().getPort();
    }

    public void stop() {
        this.server.stop(0);
    }

    private void register(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            answer(exchange, 405, "POST only");
            return;
        }
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String problem = check(body);
        if (problem != null) {
            answer(exchange, 400, problem);
            return;
        }
        synchronized (this) {
            Files.createDirectories(this.records.toAbsolutePath().getParent());
            Files.writeString(this.records, Json.Default.parseToJsonElement(body) + "\n", StandardCharsets.UTF_8,
                    StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        }
        answer(exchange, 201, "");
    }

    // Null when the body is a register request with its nine fields, else what is wrong
    static String check(String body) {
        JsonElement element;
        try {
            element = Json.Default.parseToJsonElement(body);
        } catch (RuntimeException e) {
            return "body is not JSON";
        }
        if (!(element instanceof JsonObject)) {
            return "body is not a JSON object";
        }
        JsonObject request = (JsonObject) element;
        for (String field : FIELDS) {
            JsonElement value = request.get(field);
            if (!(value instanceof JsonPrimitive) || !((JsonPrimitive) value).isString()) {
                return "missing or non-string field " + field;
            }
            if (REQUIRED.contains(field) && ((JsonPrimitive) value).getContent().isBlank()) {
                return "empty field " + field;
            }
        }
        String clockType = ((JsonPrimitive) request.get("clockType")).getContent();
        if (!clockType.equals("Clock in") && !clockType.equals("Clock out")) {
            return "clockType must be Clock in or Clock out";
        }
        return null;
    }

    private void records(HttpExchange exchange) throws IOException {
        String stored = Files.exists(this.records) ? Files.readString(this.records, StandardCharsets.UTF_8) : "";
        answer(exchange, 200, stored);
    }

    private static void answer(HttpExchange exchange, int code, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        Path records = Paths.get(args.length > 1 ? args[1] : "target/nss-records.jsonl");
        NssServiceStandIn service = new NssServiceStandIn(port, records);
        System.out.println("NSS service stand-in on http://127.0.0.1:" + service.start() + "/, records in " + records);
    }
}
