package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/** Attachments of the signed-in user: created with a presigned upload URL, their file PUT there (kept, served at files/{id}). */
final class AttachmentsRoutes implements StubServer.Routes {
    @Override
    public void register(StubServer server) {
        server.post("attachments", request -> {
            AuthRoutes.account(server, request);
            JsonObject body = request.body.getAsJsonObject();
            JsonArray all = server.list("attachments");
            String id = "att-" + (all.size() + 1);
            JsonObject attachment = new JsonObject();
            attachment.addProperty("id", id);
            attachment.add("name", body.get("name"));
            attachment.add("mime_type", body.get("mime_type"));
            attachment.addProperty("url", server.url() + "files/" + id);
            attachment.addProperty("presigned_url", server.url() + "uploads/" + id);
            attachment.addProperty("status", 0);
            all.add(attachment);
            return attachment;
        });
        server.put("uploads/{id}", request -> {
            JsonObject attachment = StubServer.byId(server.list("attachments"), request.path.get("id"));
            if (attachment == null || request.raw == null || request.raw.length == 0) return null;
            attachment.addProperty("size", request.raw.length);
            attachment.addProperty("data", java.util.Base64.getEncoder().encodeToString(request.raw));
            attachment.addProperty("status", 1);
            return attachment;
        });
    }
}
