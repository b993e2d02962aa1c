package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.Locale;

/** The forms service, JSON:API style: the forms list (filter, search), one form, its answers (v2) and submissions (v1). */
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
        server.post("forms/{id}/submissions", request -> {
            JsonObject form = StubServer.byId(server.list("forms"), request.path.get("id"));
            if (form == null) return null;
            JsonObject submission = request.body.getAsJsonObject().deepCopy();
            submission.addProperty("formId", form.get("id").getAsLong());
            server.list("formSubmissions").add(submission);
            return submission;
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
