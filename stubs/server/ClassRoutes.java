package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** A class's stream (paged, filtered), its post count, post translations (by stream id) and the class info. */
final class ClassRoutes implements StubServer.Routes {
    @Override
    public void register(StubServer server) {
        server.get("v1/classes/{class_id}/stream", request -> {
            JsonArray posts = posts(server, request.path.get("class_id"), request.query("filter", "ALL_POSTS"));
            int offset = request.intQuery("offset", 0), limit = request.intQuery("limit", posts.size());
            JsonArray page = new JsonArray();
            for (int i = offset; i < posts.size() && i < offset + limit; i++) page.add(posts.get(i));
            JsonObject answer = new JsonObject();
            answer.add("posts", page);
            return answer;
        });
        server.get("v1/classes/{class_id}/badges", request -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("count", posts(server, request.path.get("class_id"), "ALL_POSTS").size());
            return answer;
        });
        server.get("v1/posts/{post_id}/translation", request -> {
            JsonObject post = null;
            for (JsonElement e : server.list("streamPosts")) {
                if (e.getAsJsonObject().get("streamId").getAsString().equals(request.path.get("post_id"))) post = e.getAsJsonObject();
            }
            if (post == null || !post.has("translation")) return null;
            JsonObject answer = post.getAsJsonObject("translation").deepCopy();
            answer.addProperty("postId", post.get("streamId").getAsString());
            answer.addProperty("type", request.query("type", ""));
            return answer;
        });
        server.get("v1/classes/{class_id}/info", request -> StubServer.byId(server.list("classInfo"), request.path.get("class_id")));
    }

    /** The class's posts, newest first as seeded, of the filter's kind (ALL_POSTS, ANNOUNCEMENTS, CLASSWORK). */
    private static JsonArray posts(StubServer server, String classId, String filter) {
        JsonArray out = new JsonArray();
        for (JsonElement e : server.list("streamPosts")) {
            JsonObject post = e.getAsJsonObject();
            boolean announcement = post.get("type").getAsString().equals("STREAM_TYPE_ANNOUNCEMENT");
            if (!post.get("classId").getAsString().equals(classId)) continue;
            if (filter.equals("ANNOUNCEMENTS") && !announcement || filter.equals("CLASSWORK") && announcement) continue;
            out.add(post);
        }
        return out;
    }
}
