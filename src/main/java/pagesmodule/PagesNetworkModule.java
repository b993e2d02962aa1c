package pagesmodule;

/** The pages screen's network module: a plain instance handed to the service provider. */
public final class PagesNetworkModule {
}
