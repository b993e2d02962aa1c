package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** Chat threads, their messages (sent ones are stored), reports of messages and message flags. */
final class MessageRoutes implements StubServer.Routes {
    @Override
    public void register(StubServer server) {
        // The threads that the session's account started or is a recipient of.
        server.get("v1/threads", request -> {
            String account = AuthRoutes.account(server, request).get("id").getAsString();
            JsonArray out = new JsonArray();
            for (JsonElement e : server.list("chatThreads")) {
                JsonObject thread = e.getAsJsonObject();
                if (thread.get("createdBy").getAsString().equals(account) || StubServer.byId(thread.getAsJsonArray("recipients"), account) != null) out.add(e);
            }
            return out;
        });
        // The session account's thread of the class about a resource with these recipients (accounts or
        // members of other threads), or a new one with them (an account's role 2, staff, is a thread's teacher, 1).
        server.post("v1/threads", request -> {
            JsonObject body = request.body.getAsJsonObject();
            JsonElement createdBy = AuthRoutes.account(server, request).get("id");
            JsonArray recipients = new JsonArray();
            for (JsonElement id : body.getAsJsonArray("toIds")) {
                JsonObject account = StubServer.byId(server.list("accounts"), id.getAsString());
                JsonObject recipient = account == null ? member(server, id.getAsString()) : new JsonObject();
                if (recipient == null) return null;
                if (account != null) {
                    recipient.add("id", id);
                    recipient.add("firstName", account.get("firstName"));
                    recipient.add("lastName", account.get("lastName"));
                    recipient.addProperty("role", account.get("role").getAsInt() == 2 ? 1 : 0);
                }
                recipients.add(recipient);
            }
            for (JsonElement e : server.list("chatThreads")) {
                JsonObject thread = e.getAsJsonObject();
                if (body.get("ccId").equals(thread.get("ccId")) && body.get("resourceId").equals(thread.get("resourceId"))
                        && createdBy.equals(thread.get("createdBy")) && recipients.equals(thread.get("recipients"))) return thread;
            }
            JsonObject thread = new JsonObject();
            thread.addProperty("id", "t" + (server.list("chatThreads").size() + 1));
            thread.addProperty("name", "");
            thread.add("ccId", body.get("ccId"));
            thread.add("resourceId", body.get("resourceId"));
            thread.add("recipients", recipients);
            thread.add("createdBy", createdBy);
            server.list("chatThreads").add(thread);
            return thread;
        });
        server.get("v1/threads/{thread_id}", request -> StubServer.byId(server.list("chatThreads"), request.path.get("thread_id")));
        server.get("v1/threads/{thread_id}/messages", request -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : server.list("chatMessages")) {
                if (e.getAsJsonObject().get("threadId").getAsString().equals(request.path.get("thread_id"))) out.add(e);
            }
            for (JsonObject attachment : attachments(server)) {
                if (!attachment.has("url")) attachment.addProperty("url", server.url() + "files/" + attachment.get("id").getAsString());
            }
            return out;
        });
        // The file of an uploaded attachment, or of a message's attachment as text.
        server.get("files/{id}", request -> {
            JsonObject upload = StubServer.byId(server.list("attachments"), request.path.get("id"));
            if (upload != null && upload.has("data")) {
                request.file = java.util.Base64.getDecoder().decode(upload.get("data").getAsString());
                return upload;
            }
            for (JsonObject attachment : attachments(server)) {
                if (attachment.get("id").getAsString().equals(request.path.get("id")) && attachment.has("content")) return attachment.get("content");
            }
            return null;
        });
        server.post("v1/threads/{thread_id}/messages", request -> {
            if (StubServer.byId(server.list("chatThreads"), request.path.get("thread_id")) == null) return null;
            // The sender is the session's account.
            JsonObject message = request.body.getAsJsonObject();
            JsonObject account = AuthRoutes.account(server, request);
            JsonObject sender = new JsonObject();
            for (String field : new String[] {"personId", "firstName", "lastName"}) sender.add(field, account.get(field));
            sender.addProperty("userId", account.get("id").getAsString());
            sender.addProperty("avatarUrl", "");
            sender.addProperty("thumbnailUrl", "");
            message.add("sender", sender);
            message.addProperty("status", 3);
            message.addProperty("threadId", request.path.get("thread_id"));
            server.list("chatMessages").add(message);
            return message;
        });
        server.delete("v1/threads/{thread_id}/messages/{guid}", request ->
                server.list("chatMessages").remove(message(server, request.path.get("guid"))) ? new JsonObject() : null);
        server.post("v1/messages/{message_id}/reports", request -> {
            JsonObject report = request.body.getAsJsonObject();
            JsonElement note = report.get("note");
            if (message(server, request.path.get("message_id")) == null) return null;
            if (note != null && !note.isJsonNull() && note.getAsString().length() > 5000) throw new IllegalArgumentException("note too long");
            report.addProperty("messageId", request.path.get("message_id"));
            server.list("messageReports").add(report);
            return report;
        });
        // The seed threads' members whose name holds the query (three characters or more); guardians
        // and students find only staff (role 1).
        server.get("v1/recipients", request -> {
            String query = request.query("query", "").toLowerCase(java.util.Locale.ROOT);
            boolean staffOnly = java.util.List.of("guardian", "student").contains(request.query("role", ""));
            java.util.Set<String> ids = new java.util.HashSet<>();
            JsonArray out = new JsonArray();
            for (JsonElement thread : server.list("chatThreads")) {
                for (JsonElement e : thread.getAsJsonObject().getAsJsonArray("recipients")) {
                    JsonObject user = e.getAsJsonObject();
                    String name = (user.get("firstName").getAsString() + " " + user.get("lastName").getAsString()).toLowerCase(java.util.Locale.ROOT);
                    if (query.length() >= 3 && name.contains(query) && (!staffOnly || user.get("role").getAsInt() == 1)
                            && ids.add(user.get("id").getAsString())) out.add(user);
                }
            }
            return out;
        });
        server.delete("v1/messages/{message_id}/flag", request -> {
            JsonObject message = message(server, request.path.get("message_id"));
            if (message == null) return null;
            message.addProperty("flagged", false);
            return message;
        });
    }

    /** The attachments of all messages. */
    private static java.util.List<JsonObject> attachments(StubServer server) {
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonElement e : server.list("chatMessages")) {
            JsonElement list = e.getAsJsonObject().get("attachments");
            if (list != null && list.isJsonArray()) list.getAsJsonArray().forEach(a -> out.add(a.getAsJsonObject()));
        }
        return out;
    }

    /** A member of a stored thread with this id, or null. */
    private static JsonObject member(StubServer server, String id) {
        for (JsonElement thread : server.list("chatThreads")) {
            JsonObject member = StubServer.byId(thread.getAsJsonObject().getAsJsonArray("recipients"), id);
            if (member != null) return member;
        }
        return null;
    }

    private static JsonObject message(StubServer server, String guid) {
        for (JsonElement e : server.list("chatMessages")) {
            if (e.getAsJsonObject().get("guid").getAsString().equals(guid)) return e.getAsJsonObject();
        }
        return null;
    }
}
