package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/** Assessments: the questions to answer, the stored answers, and the results graded from them. */
final class AssessmentRoutes implements StubServer.Routes {
    @Override
    public void register(StubServer server) {
        server.get("v1/assessments/{id}/questions", request -> {
            JsonObject assessment = StubServer.byId(server.list("assessments"), request.path.get("id"));
            if (assessment == null) return null;
            JsonArray questions = new JsonArray();
            for (JsonElement e : assessment.getAsJsonArray("questions")) {
                JsonObject q = e.getAsJsonObject();
                JsonObject out = new JsonObject();
                for (String field : new String[] {"id", "title", "type", "maxLength"}) if (q.has(field)) out.add(field, q.get(field));
                if (q.has("choices")) {
                    JsonArray choices = new JsonArray();
                    for (JsonElement c : q.getAsJsonArray("choices")) {
                        JsonObject choice = new JsonObject();
                        choice.add("id", c.getAsJsonObject().get("id"));
                        choice.add("title", c.getAsJsonObject().get("title"));
                        choices.add(choice);
                    }
                    out.add("choices", choices);
                }
                questions.add(out);
            }
            JsonObject body = new JsonObject();
            body.add("questions", questions);
            return body;
        });
        server.post("v1/assessments/{id}/answers", request -> {
            JsonObject assessment = StubServer.byId(server.list("assessments"), request.path.get("id"));
            if (assessment == null) return null;
            JsonArray answers = request.body.getAsJsonObject().getAsJsonArray("answers");
            for (JsonElement a : answers) {
                if (StubServer.byId(assessment.getAsJsonArray("questions"), a.getAsJsonObject().get("questionId").getAsString()) == null) {
                    throw new IllegalArgumentException("unknown question");
                }
            }
            assessment.add("answers", answers);
            JsonObject saved = new JsonObject();
            saved.addProperty("saved", answers.size());
            return saved;
        });
        server.get("v1/assessments/{id}/student_submission", request -> {
            JsonObject assessment = StubServer.byId(server.list("assessments"), request.path.get("id"));
            if (assessment == null) return null;
            JsonObject body = new JsonObject();
            body.add("answers", assessment.has("answers") ? assessment.get("answers") : new JsonArray());
            return body;
        });
        server.get("v1/assessments/{id}/student_results", request -> {
            JsonObject assessment = StubServer.byId(server.list("assessments"), request.path.get("id"));
            if (assessment == null || !assessment.has("answers")) return null;
            JsonObject student = StubServer.byId(server.list("accounts"), assessment.get("studentId").getAsString());
            JsonArray graded = new JsonArray();
            for (JsonElement e : assessment.getAsJsonArray("questions")) graded.add(grade(e.getAsJsonObject(), assessment, student));
            JsonObject body = new JsonObject();
            body.add("questions", graded);
            return body;
        });
    }

    /** One question graded from the stored answer: choices all or nothing (checkboxes: right minus wrong picks), text by its keywords. */
    private static JsonObject grade(JsonObject q, JsonObject assessment, JsonObject student) {
        JsonObject answer = null;
        for (JsonElement a : assessment.getAsJsonArray("answers")) {
            if (a.getAsJsonObject().get("questionId").getAsString().equals(q.get("id").getAsString())) answer = a.getAsJsonObject();
        }
        int points = q.get("points").getAsInt();
        int score = 0;
        JsonArray userResponse = new JsonArray();
        JsonArray options = new JsonArray();
        String text = answer != null && answer.has("text") && !answer.get("text").isJsonNull() ? answer.get("text").getAsString() : "";
        if (q.has("choices")) {
            Set<String> picked = new HashSet<>();
            if (answer != null && answer.has("choices") && !answer.get("choices").isJsonNull()) {
                for (JsonElement c : answer.getAsJsonArray("choices")) picked.add(c.getAsJsonObject().get("id").getAsString());
            }
            int right = 0, wrong = 0, correct = 0;
            for (JsonElement c : q.getAsJsonArray("choices")) {
                JsonObject choice = c.getAsJsonObject();
                boolean isAnswer = choice.get("isAnswer").getAsBoolean();
                if (isAnswer) correct++;
                if (picked.contains(choice.get("id").getAsString())) {
                    if (isAnswer) right++; else wrong++;
                    JsonObject user = new JsonObject();
                    user.add("id", choice.get("id"));
                    user.add("title", choice.get("title"));
                    userResponse.add(user);
                }
                options.add(choice);
            }
            score = correct == 0 ? 0 : points * Math.max(0, right - wrong) / correct;
        } else {
            JsonArray keywords = q.getAsJsonArray("keywords");
            int found = 0;
            for (JsonElement k : keywords) if (text.toLowerCase(Locale.ROOT).contains(k.getAsString().toLowerCase(Locale.ROOT))) found++;
            score = points * found / keywords.size();
        }
        JsonObject qa = new JsonObject();
        for (String field : new String[] {"id", "title", "description", "points", "order"}) if (q.has(field)) qa.add(field, q.get(field));
        if (!q.has("description")) qa.addProperty("description", "");
        qa.add("questionType", q.get("type"));
        qa.add("answerOptions", options);
        JsonObject response = new JsonObject();
        response.addProperty("id", student.get("id").getAsString());
        response.add("firstName", student.get("firstName"));
        response.add("lastName", student.get("lastName"));
        response.addProperty("publicClassworkResponseId", assessment.get("id").getAsString() + "-" + student.get("id").getAsString());
        JsonObject graded = new JsonObject();
        graded.addProperty("score", score);
        graded.add("qa", qa);
        graded.add("response", response);
        graded.addProperty("feedback", score < points && q.has("feedback") ? q.get("feedback").getAsString() : "");
        graded.addProperty("rubricScore", score + "/" + points);
        graded.add("userResponse", userResponse);
        graded.addProperty("answer", text);
        return graded;
    }
}
