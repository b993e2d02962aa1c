package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** The home feeds, the news, the live-feed posts, both together (the combined feed) and the gallery. */
final class FeedRoutes implements StubServer.Routes {
    @Override
    public void register(StubServer server) {
        server.get("home/feed", request -> server.list("homeFeeds"));
        server.get("news", request -> StubServer.page(ofOrganization(server.list("news"), request),
                request.intQuery("page", 1), request.intQuery("per_page", 20)));
        server.get("live_feed", request -> StubServer.page(ofOrganization(server.list("livePosts"), request),
                request.intQuery("page", 1), request.intQuery("page_size", 20)));
        server.get("combined_feed", request -> {
            int page = request.intQuery("page", 1);
            JsonObject answer = new JsonObject();
            answer.add("news", StubServer.page(ofOrganization(server.list("news"), request), page, 10));
            answer.add("posts", StubServer.page(ofOrganization(server.list("livePosts"), request), page, 10));
            return answer;
        });
        server.get("combined_feed/organizations", request -> {
            JsonArray out = new JsonArray();
            for (JsonElement school : server.data.getAsJsonObject("organization").getAsJsonArray("schools")) {
                JsonObject item = new JsonObject();
                item.add("id", school.getAsJsonObject().get("id"));
                item.add("name", school.getAsJsonObject().get("name"));
                out.add(item);
            }
            return out;
        });
        // Gallery pages are numbered from 0, as the app's first key.
        server.get("media", request -> {
            JsonArray images = server.list("gallery");
            int size = request.intQuery("size", 20);
            int page = request.intQuery("page", 0);
            JsonObject answer = new JsonObject();
            answer.add("items", StubServer.page(images, page + 1, size));
            answer.addProperty("totalPages", (images.size() + size - 1) / size);
            answer.addProperty("currentPage", page);
            return answer;
        });
    }

    /** The items of the "organization_id" query's organizations (comma-separated), or all without it. */
    private static JsonArray ofOrganization(JsonArray items, StubServer.Request request) {
        String ids = request.query("organization_id", null);
        if (ids == null) return items;
        JsonArray out = new JsonArray();
        for (JsonElement e : items) {
            if (("," + ids + ",").contains("," + e.getAsJsonObject().get("organizationId").getAsString() + ",")) out.add(e);
        }
        return out;
    }
}
