/*
 * One Factory class builds two different bindings, chosen by the id given at construction;
 * delegate must match its branch's expected type, a DispatcherModule or a Provider of the
 * Application, and is cast only when get runs.
 */
package app.injection;

import android.app.Application;
import common.DispatcherModule;
import kotlinx.coroutines.Dispatchers;
import preferences.SharedPreferencesManager;
import dagger.internal.Factory;
import kotlinx.coroutines.CoroutineDispatcher;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProviderSwitch implements Factory<Object> {

    public final int id;
    public final Object delegate;

    public ProviderSwitch(int id, Object delegate) {
        this.id = id;
        this.delegate = delegate;
    }

    @Override
    public Object get() {
        // id 0 yields the dispatcher, any other id the preferences built from the application.
        switch (id) {
        case 0:
            ((DispatcherModule) delegate).getClass();
            CoroutineDispatcher dispatcher = Dispatchers.getIO();
            Preconditions.checkNotNull(dispatcher);
            return dispatcher;
        default:
            // Nothing is cached here: each get with a nonzero id builds a new
            // SharedPreferencesManager unless the caller wraps this factory.
            return new SharedPreferencesManager((Application) ((Provider) delegate).get());
        }
    }
}
