package server;

/** The district with its schools and the features that set the app's mode. */
final class OrganizationRoutes implements StubServer.Routes {
    @Override
    public void register(StubServer server) {
        server.get("organization", request -> server.data.get("organization"));
    }
}
