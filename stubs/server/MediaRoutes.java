package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Calendar events, athletics games and dining menus. Seeded events carry "day" (days from the server's start)
 * and "time"; their start and end dates are worked out once, so the calendar always has events around today.
 */
final class MediaRoutes implements StubServer.Routes {
    @Override
    public void register(StubServer server) {
        dated(server.list("events"));
        dated(server.list("athleticsEvents"));
        server.get("events", r -> page(r, server.list("events"), "organizationId", r.query("organization_id", "")));
        server.get("athletics/events", r -> page(r, server.list("athleticsEvents"), "teamId", r.query("team_ids", "")));
        server.get("athletics/teams", r -> server.list("athleticsTeams"));
        server.get("dining/menus", r -> page(r, server.list("diningMenus"), "schoolId", r.query("school_id", "")));
        server.get("dining/disclaimer", r -> server.data.get("diningDisclaimer"));
    }

    /** Sets startDate/endDate ("yyyy-MM-dd HH:mm:ss") from day and time, and sorts by start. */
    private static void dated(JsonArray items) {
        List<JsonObject> sorted = new ArrayList<>();
        for (JsonElement e : items) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("day")) {
                String date = LocalDate.now().plusDays(o.get("day").getAsLong()).toString();
                String time = o.has("time") ? o.get("time").getAsString() : "00:00";
                o.addProperty("startDate", date + " " + time + ":00");
                o.addProperty("endDate", date + " " + (o.has("endTime") ? o.get("endTime").getAsString() : "23:59") + ":00");
                o.addProperty("allDay", !o.has("time"));
            }
            sorted.add(o);
        }
        sorted.sort(Comparator.comparing(o -> o.get(o.has("startDate") ? "startDate" : "id").getAsString()));
        while (items.size() > 0) items.remove(0);
        sorted.forEach(items::add);
    }

    /** The items from "date" on whose [field] is one of the comma-separated ids (all when empty), one page of them. */
    private static JsonArray page(StubServer.Request r, JsonArray items, String field, String ids) {
        List<String> wanted = ids.isEmpty() ? List.of() : Arrays.asList(ids.split(","));
        String from = r.query("date", "");
        JsonArray out = new JsonArray();
        for (JsonElement e : items) {
            JsonObject o = e.getAsJsonObject();
            if (!wanted.isEmpty() && !wanted.contains(o.get(field).getAsString())) continue;
            if (o.has("startDate") && o.get("startDate").getAsString().compareTo(from) < 0) continue;
            out.add(o);
        }
        return StubServer.page(out, r.intQuery("page", 1), r.intQuery("per_page", 20));
    }
}
