package app.database;

import dagger.android.AndroidInjector;

/**
 * The database module: a plain instance handed to the database provider. It also serves as the
 * injector of screens that need no bindings, so inject() does nothing.
 */
public final class DatabaseModule implements AndroidInjector<Object> {
    @Override
    public void inject(Object instance) {
    }
}
