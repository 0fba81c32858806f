/**
 * Stand-in for the data SDK's server (the hwycclient/app/... paths): a small HTTP server on a
 * loopback port. It keeps one user per distinct id and the last attribution reported for it,
 * answers the bootstrap with that user in BootStrpModel's shape, acknowledges every other path,
 * and keeps each request it received (path, query params, body) for a run or test to read.
 */
package dataserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class DataServer {

    /** One request as received: path without the leading slash, query params, body. */
    public record Request(String path, Map<String, String> params, String body) {
    }

    private static DataServer running;

    private final List<Request> received = new CopyOnWriteArrayList<>();
    private final Map<String, JsonObject> users = new HashMap<>();
    private final Map<String, JsonElement> attributions = new HashMap<>();

    private DataServer(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the server on the port, or returns the one already running. */
    public static synchronized DataServer start(int port) {
        if (running == null) {
            try {
                running = new DataServer(port);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return running;
    }

    /** Every request received so far, oldest first. */
    public List<Request> received() {
        return new ArrayList<>(received);
    }

    /** The requests received so far on the path. */
    public List<Request> received(String path) {
        List<Request> found = new ArrayList<>();
        for (Request request : received) {
            if (request.path().equals(path)) {
                found.add(request);
            }
        }
        return found;
    }

    /** Waits up to timeoutMs until count requests have been received on the path; returns them. */
    public List<Request> await(String path, int count, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (received(path).size() < count && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        return received(path);
    }

    /** Forgets the requests received (users and attributions are kept). */
    public void clear() {
        received.clear();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        Map<String, String> params = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                String[] kv = pair.split("=", 2);
                params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : null);
            }
        }
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String answer = "{\"code\":0,\"msg\":\"ok\"}";
        if (path.equals("hwycclient/app/bootstrap")) {
            answer = bootstrap(params, JsonParser.parseString(body).getAsJsonObject());
        } else if (path.equals("hwycclient/app/attribution/report")) {
            attributions.put(params.get("distinctId"), JsonParser.parseString(body));
        }
        received.add(new Request(path, params, body));
        byte[] out = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, out.length);
        exchange.getResponseBody().write(out);
        exchange.close();
    }

    /** The user of the request's distinct id, made on its first bootstrap. */
    private String bootstrap(Map<String, String> params, JsonObject in) {
        String distinctId = in.get("distinctId").getAsString();
        JsonObject user = users.get(distinctId);
        boolean created = user == null;
        if (created) {
            user = new JsonObject();
            user.addProperty("userId", users.size() + 1);
            user.addProperty("distinctId", distinctId);
            user.add("anonymousId", in.get("anonymousId"));
            user.addProperty("channelCode", params.get("channel"));
            user.addProperty("createTime", System.currentTimeMillis());
            users.put(distinctId, user);
        }
        JsonObject answer = new JsonObject();
        JsonObject userAnswer = user.deepCopy();
        userAnswer.addProperty("newUser", created);
        answer.add("user", userAnswer);
        answer.addProperty("bindLogin", false);
        answer.add("bizInfo", attributions.get(distinctId));
        return answer.toString();
    }
}
