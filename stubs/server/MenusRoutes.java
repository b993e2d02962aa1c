package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

/** The menus: a school's sections, the signed-in guardian's wards and their classes, the notifications. */
final class MenusRoutes implements StubServer.Routes {
    @Override
    public void register(StubServer server) {
        server.get("sections", request -> where(server.list("sections"), "schoolId", request.query("school_id", null)));
        server.get("wards", request -> wards(server, request));
        // The classes of the session account's wards (of the ward asked for, when given).
        server.get("classes", request -> {
            JsonArray wards = wards(server, request);
            JsonArray out = new JsonArray();
            for (JsonElement e : where(server.list("classes"), "wardId", request.query("ward_id", null))) {
                if (StubServer.byId(wards, e.getAsJsonObject().get("wardId").getAsString()) != null) out.add(e);
            }
            return out;
        });
        server.get("notifications", request ->
                StubServer.page(server.list("notifications"), request.intQuery("page", 1), request.intQuery("per_page", 20)));
    }

    /** The wards of the session's account. */
    private static JsonArray wards(StubServer server, StubServer.Request request) {
        return where(server.list("wards"), "accountId", AuthRoutes.account(server, request).get("id").getAsString());
    }

    /** The items whose field equals value (all of them when value is null). */
    private static JsonArray where(JsonArray items, String field, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement e : items) {
            JsonElement v = e.getAsJsonObject().get(field);
            if (value == null || (v != null && v.getAsString().equals(value))) out.add(e);
        }
        return out;
    }
}
