package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.Locale;

/** The documents tree: folders (parentId -1 = top level, classId for a class's files) and their files (folderId). */
final class DocumentsRoutes implements StubServer.Routes {
    @Override
    public void register(StubServer server) {
        server.get("documents/root", request -> {
            JsonObject listing = new JsonObject();
            listing.add("files", files(server, "-1"));
            listing.add("folders", folders(server, "-1"));
            return listing;
        });
        server.get("documents/folders/{id}", request -> {
            JsonObject folder = StubServer.byId(server.list("documentFolders"), request.path.get("id"));
            if (folder == null) return null;
            JsonObject answer = new JsonObject();
            answer.add("folder", folder(server, folder));
            return answer;
        });
        server.get("documents/search", request -> {
            String query = request.query("query", "").toLowerCase(Locale.ROOT);
            JsonArray items = new JsonArray();
            for (JsonElement e : server.list("documentFiles")) {
                if (e.getAsJsonObject().get("name").getAsString().toLowerCase(Locale.ROOT).contains(query)) items.add(e);
            }
            JsonObject answer = new JsonObject();
            answer.add("items", items);
            return answer;
        });
        server.get("documents/files/{id}", request -> StubServer.byId(server.list("documentFiles"), request.path.get("id")));
        server.delete("documents/files/{id}", request -> {
            JsonObject file = StubServer.byId(server.list("documentFiles"), request.path.get("id"));
            if (file != null) server.list("documentFiles").remove(file);
            return file;
        });
        server.get("documents/classes/{id}/files", request -> {
            String classId = request.path.get("id");
            JsonObject answer = new JsonObject();
            answer.addProperty("id", classId);
            JsonArray files = new JsonArray();
            JsonArray folders = new JsonArray();
            for (JsonElement e : server.list("documentFolders")) {
                JsonObject f = e.getAsJsonObject();
                if (!f.has("classId") || !f.get("classId").getAsString().equals(classId)) continue;
                folders.add(f);
                files.addAll(files(server, f.get("id").getAsString()));
            }
            answer.add("files", files);
            answer.add("folders", folders);
            return answer;
        });
    }

    /** A folder with its files and, recursively, its subfolders. */
    private static JsonObject folder(StubServer server, JsonObject folder) {
        JsonObject out = folder.deepCopy();
        String id = folder.get("id").getAsString();
        out.add("files", files(server, id));
        out.add("folders", folders(server, id));
        return out;
    }

    private static JsonArray folders(StubServer server, String parentId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : server.list("documentFolders")) {
            if (e.getAsJsonObject().get("parentId").getAsString().equals(parentId)) out.add(folder(server, e.getAsJsonObject()));
        }
        return out;
    }

    private static JsonArray files(StubServer server, String folderId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : server.list("documentFiles")) {
            if (e.getAsJsonObject().get("folderId").getAsString().equals(folderId)) out.add(e);
        }
        return out;
    }
}
