package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.Locale;

/** The staff directory: filtered by organization (school) and searched by name or title. */
final class StaffRoutes implements StubServer.Routes {
    @Override
    public void register(StubServer server) {
        server.get("staff", request -> {
            String organizationId = request.query("organization_id", null);
            String query = request.query("query", "").toLowerCase(Locale.ROOT);
            JsonArray out = new JsonArray();
            for (JsonElement e : server.list("staff")) {
                JsonObject member = e.getAsJsonObject();
                String text = (member.get("name").getAsString() + " " + member.get("title").getAsString()).toLowerCase(Locale.ROOT);
                if (organizationId != null && !member.get("organizationId").getAsString().equals(organizationId)) continue;
                if (text.contains(query)) out.add(member);
            }
            return out;
        });
    }
}
