package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** The signed-in student's behavior (PBIS): the overview with rewards and the log, and the teachers' notes. */
final class PbisRoutes implements StubServer.Routes {
    @Override
    public void register(StubServer server) {
        server.get("pbis/student/overview", request -> {
            JsonObject pbis = server.data.getAsJsonObject("pbis");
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
        server.get("pbis/student/notes", request -> server.data.getAsJsonObject("pbis").get("notes"));
    }
}
