package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

/** The pages of a school, shown as tabs. */
final class PagesRoutes implements StubServer.Routes {
    @Override
    public void register(StubServer server) {
        server.get("pages", request -> {
            String organizationId = request.query("organization_id", "");
            JsonArray out = new JsonArray();
            for (JsonElement page : server.list("pages")) {
                if (page.getAsJsonObject().get("organizationId").getAsString().equals(organizationId)) out.add(page);
            }
            return out;
        });
    }
}
