package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.time.LocalDate;

/** Assignments of the signed-in student, with their teacher, attached files and the submissions turned in. */
final class AssignmentRoutes implements StubServer.Routes {
    @Override
    public void register(StubServer server) {
        server.get("v1/assignments/{assignment_id}", request -> StubServer.byId(server.list("assignments"), request.path.get("assignment_id")));
        server.get("v1/assignments/{assignment_id}/submissions", request -> {
            JsonObject assignment = StubServer.byId(server.list("assignments"), request.path.get("assignment_id"));
            return assignment == null ? null : assignment.getAsJsonArray("submissions");
        });
        server.post("v1/assignments/{assignment_id}/submissions", request -> {
            JsonObject assignment = StubServer.byId(server.list("assignments"), request.path.get("assignment_id"));
            if (assignment == null) return null;
            JsonObject body = request.body.getAsJsonObject();
            JsonArray submissions = assignment.getAsJsonArray("submissions");
            JsonObject submission = new JsonObject();
            submission.addProperty("id", assignment.get("id").getAsString() + "-s" + (submissions.size() + 1));
            submission.add("text", body.get("text"));
            submission.addProperty("submittedAt", LocalDate.now().toString());
            submission.addProperty("grade", "");
            submission.add("attachmentIds", body.has("attachmentIds") ? body.get("attachmentIds") : new JsonArray());
            submissions.add(submission);
            return submission;
        });
    }
}
