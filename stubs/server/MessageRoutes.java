package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** Chat threads, their messages (sent ones are stored), reports of messages and message flags. */
final class MessageRoutes implements StubServer.Routes {
    @Override
    public void register(StubServer server) {
        server.get("v1/threads", request -> server.list("chatThreads"));
        server.get("v1/threads/{thread_id}", request -> StubServer.byId(server.list("chatThreads"), request.path.get("thread_id")));
        server.get("v1/threads/{thread_id}/messages", request -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : server.list("chatMessages")) {
                if (e.getAsJsonObject().get("threadId").getAsString().equals(request.path.get("thread_id"))) out.add(e);
            }
            return out;
        });
        server.post("v1/threads/{thread_id}/messages", request -> {
            if (StubServer.byId(server.list("chatThreads"), request.path.get("thread_id")) == null) return null;
            JsonObject message = request.body.getAsJsonObject();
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
        server.delete("v1/messages/{message_id}/flag", request -> {
            JsonObject message = message(server, request.path.get("message_id"));
            if (message == null) return null;
            message.addProperty("flagged", false);
            return message;
        });
    }

    private static JsonObject message(StubServer server, String guid) {
        for (JsonElement e : server.list("chatMessages")) {
            if (e.getAsJsonObject().get("guid").getAsString().equals(guid)) return e.getAsJsonObject();
        }
        return null;
    }
}
