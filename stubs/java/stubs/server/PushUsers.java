// Stand-in for the push server (user records, firebase tokens, subscription, activity, clicks, events), run on this machine.
package stubs.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import stubs.server.StubServer.Request;
import stubs.server.StubServer.Response;

/**
 * The push server: {@code users/register} hands out a fresh user token; every other call needs a
 * known {@code x-api-user-token} and updates that user's record, kept in memory.
 */
final class PushUsers {
    /** One user's record. */
    static final class User {
        String timeZone;
        String name;
        String birthday;
        int gender;
        double geoLatitude;
        double geoLongitude;
        final Set<String> firebaseTokens = new LinkedHashSet<>();
        String appVersion;
        String subscriptionExpirationAt;
        String lastActivityAt;
        final List<Integer> pushClicks = new ArrayList<>();
        final List<Integer> events = new ArrayList<>();
    }

    private final Map<String, User> users = new ConcurrentHashMap<>();

    Response handle(Request request, String path) {
        if (!List.of("users/register", "users/edit", "users/set-firebase-token", "users/delete-firebase-token",
                "users/set-subscription", "users/set-last-activity", "push/click", "users/set-timezone",
                "event/send").contains(path)) {
            return Response.error(404, "Not found");
        }
        if (!request.method.equals("POST")) {
            return Response.error(405, "Method not allowed");
        }
        if (path.equals("users/register")) {
            User user = new User();
            user.timeZone = StubServer.string(request.json(), "timeZone");
            String token = UUID.randomUUID().toString();
            users.put(token, user);
            JsonObject data = new JsonObject();
            data.addProperty("token", token);
            JsonObject out = new JsonObject();
            out.add("data", data);
            return Response.ok(out);
        }
        User user = request.userToken == null ? null : users.get(request.userToken);
        if (user == null) {
            return Response.error(401, "Unknown or missing user token");
        }
        JsonObject body = request.json();
        String message;
        synchronized (user) {
            switch (path) {
                case "users/edit" -> {
                    user.name = StubServer.string(body, "name");
                    user.birthday = StubServer.string(body, "birthday");
                    user.gender = (int) StubServer.number(body, "gender");
                    user.geoLatitude = StubServer.number(body, "geoLatitude");
                    user.geoLongitude = StubServer.number(body, "geoLongitude");
                    message = "Profile updated";
                }
                case "users/set-firebase-token" -> {
                    user.firebaseTokens.add(StubServer.string(body, "token"));
                    user.appVersion = body.has("app_ver") ? StubServer.string(body, "app_ver") : null;
                    message = "Firebase token saved";
                }
                case "users/delete-firebase-token" -> message = user.firebaseTokens.remove(StubServer.string(body, "token"))
                        ? "Firebase token deleted" : "Firebase token not found";
                case "users/set-subscription" -> {
                    user.subscriptionExpirationAt = StubServer.string(body, "subscriptionExpirationAt");
                    message = "Subscription saved";
                }
                case "users/set-last-activity" -> {
                    user.lastActivityAt = StubServer.string(body, "lastActivityAt");
                    message = "Last activity saved";
                }
                case "push/click" -> {
                    user.pushClicks.add((int) StubServer.number(body, "id"));
                    message = "Push click saved";
                }
                case "users/set-timezone" -> {
                    user.timeZone = StubServer.string(body, "timeZone");
                    message = "Time zone saved";
                }
                default -> {
                    user.events.add((int) StubServer.number(body, "id"));
                    message = "Event saved";
                }
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("message", message);
        return Response.ok(out);
    }

    /** A copy of a user's firebase tokens; empty for an unknown user. */
    Set<String> firebaseTokens(String userToken) {
        User user = users.get(userToken);
        if (user == null) {
            return Set.of();
        }
        synchronized (user) {
            return Set.copyOf(user.firebaseTokens);
        }
    }

    /** A copy of a user's recorded push clicks; empty for an unknown user. */
    List<Integer> pushClicks(String userToken) {
        User user = users.get(userToken);
        if (user == null) {
            return List.of();
        }
        synchronized (user) {
            return List.copyOf(user.pushClicks);
        }
    }
}
