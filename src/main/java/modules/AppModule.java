package modules;

/** The application's network module: a plain instance handed to the network providers. */
public final class AppModule {
}
