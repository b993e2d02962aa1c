package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.Locale;

/** The forms (v2) service, JSON:API style: the forms list (filter, search), one form, and its answers. */
final class FormsRoutes implements StubServer.Routes {
    @Override
    public void register(StubServer server) {
        server.get("forms", request -> {
            String organizationId = request.query("organization_id", null);
            String query = request.query("query", "").toLowerCase(Locale.ROOT);
            JsonArray data = new JsonArray();
            for (JsonElement e : server.list("forms")) {
                JsonObject form = e.getAsJsonObject();
                if (organizationId != null && !form.get("organizationId").getAsString().equals(organizationId)) continue;
                if (form.get("name").getAsString().toLowerCase(Locale.ROOT).contains(query)) data.add(resource(form));
            }
            return document(data);
        });
        server.get("forms/{id}", request -> {
            JsonObject form = StubServer.byId(server.list("forms"), request.path.get("id"));
            return form == null ? null : document(resource(form));
        });
        server.post("forms/{id}/responses", request -> {
            JsonObject form = StubServer.byId(server.list("forms"), request.path.get("id"));
            if (form == null) return null;
            JsonObject response = new JsonObject();
            response.addProperty("formId", form.get("id").getAsLong());
            response.add("answers", request.body);
            server.list("formResponses").add(response);
            return response;
        });
    }

    private static JsonObject resource(JsonObject form) {
        JsonObject attributes = form.deepCopy();
        attributes.remove("id");
        attributes.remove("organizationId");
        JsonObject resource = new JsonObject();
        resource.addProperty("type", "forms");
        resource.addProperty("id", form.get("id").getAsString());
        resource.add("attributes", attributes);
        return resource;
    }

    private static JsonObject document(JsonElement data) {
        JsonObject document = new JsonObject();
        document.add("data", data);
        return document;
    }
}
