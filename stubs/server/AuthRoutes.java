package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonArray;

/** Sign-in with the seed's accounts, password reset e-mails, and the terms of use of each session. */
final class AuthRoutes implements StubServer.Routes {

    @Override
    public void register(StubServer server) {
        server.post("login", request -> {
            JsonObject body = request.body.getAsJsonObject();
            JsonObject account = find(server, body.get("username").getAsString());
            if (account == null || !account.get("password").getAsString().equals(body.get("password").getAsString())) {
                throw new IllegalArgumentException("wrong user name or password");
            }
            if (!account.has("tokens")) account.add("tokens", new JsonArray());
            JsonArray tokens = account.getAsJsonArray("tokens");
            String token = "session-" + account.get("id").getAsString() + "-" + (tokens.size() + 1);
            tokens.add(token);
            JsonObject user = new JsonObject();
            for (String field : new String[] {"id", "personId", "firstName", "lastName", "role"}) user.add(field, account.get(field));
            JsonObject result = new JsonObject();
            result.addProperty("token", token);
            result.add("userId", account.get("id"));
            result.add("user", user);
            result.add("termsAccepted", account.get("termsAccepted"));
            return result;
        });
        server.post("password-reset", request -> {
            String email = request.body.getAsJsonObject().get("email").getAsString();
            if (find(server, email) == null) throw new IllegalArgumentException("unknown e-mail");
            JsonObject sent = new JsonObject();
            sent.addProperty("email", email);
            server.list("passwordResets").add(sent);
            return sent;
        });
        server.get("terms-of-use", request -> {
            account(server, request);
            return server.data.get("termsOfUse");
        });
        server.post("terms-of-use/accept", request -> {
            account(server, request).addProperty("termsAccepted", true);
            JsonObject result = new JsonObject();
            result.addProperty("termsAccepted", true);
            return result;
        });
    }

    /** The account whose user name or e-mail this is. */
    private static JsonObject find(StubServer server, String name) {
        for (JsonElement e : server.list("accounts")) {
            JsonObject account = e.getAsJsonObject();
            if (name.equalsIgnoreCase(account.get("username").getAsString()) || name.equalsIgnoreCase(account.get("email").getAsString())) return account;
        }
        return null;
    }

    /** The signed-in account of the request's session token; refused without one. */
    static JsonObject account(StubServer server, StubServer.Request request) {
        String token = request.authorization == null ? "" : request.authorization.replaceFirst("^Bearer ", "");
        for (JsonElement e : server.list("accounts")) {
            JsonArray tokens = e.getAsJsonObject().getAsJsonArray("tokens");
            if (tokens != null && tokens.contains(new com.google.gson.JsonPrimitive(token))) return e.getAsJsonObject();
        }
        throw new IllegalStateException("not signed in");
    }
}
