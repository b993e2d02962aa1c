package classinfomodule;

/** The class-info screen's network module: a plain instance handed to the api provider. */
public final class ClassInfoNetworkModule {
}
