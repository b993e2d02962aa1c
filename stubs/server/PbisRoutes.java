package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** The signed-in student's behavior (PBIS): the overview with rewards and the log, and the teachers' notes. */
final class PbisRoutes implements StubServer.Routes {
    @Override
    public void register(StubServer server) {
        server.get("pbis/student/overview", request -> {
            JsonObject pbis = record(server, request);
            if (pbis == null) return null;
            JsonObject student = pbis.getAsJsonObject("student").deepCopy();
            int points = 0;
            for (JsonElement e : pbis.getAsJsonArray("activity")) points += e.getAsJsonObject().get("points").getAsInt();
            student.addProperty("points", points);
            JsonObject overview = new JsonObject();
            overview.add("student", student);
            overview.add("rewards", pbis.get("rewards"));
            overview.add("activity", pbis.get("activity"));
            return overview;
        });
        server.get("pbis/student/notes", request -> {
            JsonObject pbis = record(server, request);
            return pbis == null ? null : pbis.get("notes");
        });
    }

    /** The PBIS record of the session's account (the student), or null. */
    private static JsonObject record(StubServer server, StubServer.Request request) {
        JsonElement id = AuthRoutes.account(server, request).get("id");
        for (JsonElement e : server.list("pbis")) {
            if (e.getAsJsonObject().getAsJsonObject("student").get("id").equals(id)) return e.getAsJsonObject();
        }
        return null;
    }
}
