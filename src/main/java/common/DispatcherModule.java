package common;

/** The module of the coroutine dispatchers: a plain instance handed to the dispatcher provider. */
public final class DispatcherModule {
}
