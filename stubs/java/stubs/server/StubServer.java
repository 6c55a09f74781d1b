// Stand-in for the astrology API, the push server, the static data host and the translation API, run on this machine.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One HTTP server on 127.0.0.1 with four prefixes, one per base URL of the app's Retrofit APIs:
 * {@code /astrology/v1/} (HoroscopeApi), {@code /push/api/v1/} (PushApi), {@code /static/}
 * (StaticDataApi) and {@code /translate/language/} (TranslatorApi). Data files come from the
 * classpath under {@code stubs/data/}.
 */
public final class StubServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer server;
    private final ExecutorService executor;
    private final Astrology astrology;
    private final PushUsers pushUsers = new PushUsers();

    private StubServer(HttpServer server, ExecutorService executor) {
        this.server = server;
        this.executor = executor;
        JsonObject access = readData("access.json").getAsJsonObject();
        this.astrology = new Astrology(access.get("userId").getAsString(), access.get("apiKey").getAsString(),
                readData("texts.json").getAsJsonObject());
    }

    /** Starts the server on 127.0.0.1; port 0 takes a free port. */
    public static StubServer start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            ExecutorService executor = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            });
            StubServer stub = new StubServer(http, executor);
            http.createContext("/", stub::handle);
            http.setExecutor(executor);
            http.start();
            return stub;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The root URL, e.g. {@code http://127.0.0.1:PORT/}; the app appends the four prefixes. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The firebase tokens the push server holds for a user token (read-only; empty for an unknown user). */
    public java.util.Set<String> pushFirebaseTokens(String userToken) {
        return pushUsers.firebaseTokens(userToken);
    }

    /** The push ids whose clicks the push server recorded for a user token (read-only). */
    public java.util.List<Integer> pushClicks(String userToken) {
        return pushUsers.pushClicks(userToken);
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) {
        StubServer stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(stub.baseUrl());
    }

    private void handle(HttpExchange exchange) throws IOException {
        Response response;
        try {
            String path = exchange.getRequestURI().getPath();
            Request request = new Request(exchange);
            if (path.startsWith("/astrology/v1/")) {
                response = astrology.handle(request, path.substring("/astrology/v1/".length()));
            } else if (path.startsWith("/push/api/v1/")) {
                response = pushUsers.handle(request, path.substring("/push/api/v1/".length()));
            } else if (path.startsWith("/static/")) {
                response = serveStatic(request, path.substring("/static/".length()));
            } else if (path.startsWith("/translate/language/")) {
                response = translate(request, path.substring("/translate/language/".length()));
            } else {
                response = Response.error(404, "Not found");
            }
        } catch (BadRequest e) {
            response = Response.error(e.code, e.getMessage());
        } catch (RuntimeException e) {
            response = Response.error(500, "Server error: " + e);
        }
        byte[] bytes = GSON.toJson(response.body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(response.code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Response serveStatic(Request request, String name) {
        if (!name.equals("access.json") && !name.equals("predictions.json")
                && !name.equals("selvelin.json") && !name.equals("planet.json")) {
            return Response.error(404, "Not found");
        }
        if (!request.method.equals("GET")) {
            return Response.error(405, "Method not allowed");
        }
        return Response.ok(readData(name));
    }

    /** Translation cannot be done here: the text {@code q} comes back unchanged. */
    private static Response translate(Request request, String path) {
        if (!path.equals("translate/v2")) {
            return Response.error(404, "Not found");
        }
        if (!request.method.equals("GET")) {
            return Response.error(405, "Method not allowed");
        }
        // Only q is read, so the target, source and format parameters go unused, unlike the real
        // v2 translation API, which needs a target language. When q repeats, the real API
        // translates each value, but query keeps one value per key, so only the last q comes back
        // here.
        String text = request.query.get("q");
        if (text == null) {
            // This error has the status/msg body from Response.error, whereas the real v2
            // translation API reports errors as an object under an error key with code and message
            // fields.
            return Response.error(400, "Missing required query parameter: q");
        }
        JsonObject translation = new JsonObject();
        translation.addProperty("translatedText", text);
        JsonArray translations = new JsonArray();
        translations.add(translation);
        JsonObject data = new JsonObject();
        data.add("translations", translations);
        JsonObject body = new JsonObject();
        body.add("data", data);
        return Response.ok(body);
    }

    static JsonElement readData(String name) {
        try (InputStream in = StubServer.class.getClassLoader().getResourceAsStream("stubs/data/" + name)) {
            if (in == null) {
                throw new IllegalArgumentException("missing stub data file " + name);
            }
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** One request: method, headers that matter, query parameters and the JSON body (or null). */
    static final class Request {
        final String method;
        final String authorization;
        final String userToken;
        final Map<String, String> query = new LinkedHashMap<>();
        private final String rawBody;

        Request(HttpExchange exchange) throws IOException {
            method = exchange.getRequestMethod();
            authorization = exchange.getRequestHeaders().getFirst("Authorization");
            userToken = exchange.getRequestHeaders().getFirst("x-api-user-token");
            String rawQuery = exchange.getRequestURI().getRawQuery();
            if (rawQuery != null) {
                for (String pair : rawQuery.split("&")) {
                    int eq = pair.indexOf('=');
                    String key = eq < 0 ? pair : pair.substring(0, eq);
                    String value = eq < 0 ? "" : pair.substring(eq + 1);
                    query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
                }
            }
            try (InputStream in = exchange.getRequestBody()) {
                rawBody = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        }

        /** The body as a JSON object; a missing or non-object body is a 422. */
        JsonObject json() {
            try {
                JsonElement element = JsonParser.parseString(rawBody);
                if (element.isJsonObject()) {
                    return element.getAsJsonObject();
                }
            } catch (JsonParseException e) {
                // falls through to the 422 below
            }
            throw new BadRequest(422, "Invalid request body");
        }
    }

    static String string(JsonObject body, String name) {
        JsonElement value = body.get(name);
        if (value == null || !value.isJsonPrimitive()) {
            throw new BadRequest(422, "Missing or invalid field: " + name);
        }
        return value.getAsString();
    }

    static double number(JsonObject body, String name) {
        JsonElement value = body.get(name);
        if (value == null || !value.isJsonPrimitive() || !value.getAsJsonPrimitive().isNumber()) {
            throw new BadRequest(422, "Missing or invalid field: " + name);
        }
        return value.getAsDouble();
    }

    /** Thrown by a handler to answer with the error body and the given status. */
    static final class BadRequest extends RuntimeException {
        final int code;

        BadRequest(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static final class Response {
        final int code;
        final JsonElement body;

        private Response(int code, JsonElement body) {
            this.code = code;
            this.body = body;
        }

        static Response ok(JsonElement body) {
            return new Response(200, body);
        }

        /** The error body shared by all APIs: {@code {"status": false, "msg": "..."}}. */
        static Response error(int code, String message) {
            JsonObject body = new JsonObject();
            body.addProperty("status", false);
            body.addProperty("msg", message);
            return new Response(code, body);
        }
    }
}
