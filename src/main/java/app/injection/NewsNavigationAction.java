package app.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import datasource.AttachmentsApi;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Built with a module instance; id 1: the attachments api of the given Retrofit client.
 */
public final class NewsNavigationAction implements Factory<Object> {
    public final Object module;
    public final Provider retrofitProvider;
    public final int id;

    public NewsNavigationAction(Object module, Provider retrofitProvider, int id) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
        this.id = id;
    }

    @Override
    public Object get() {
        switch (id) {
            default:
                return Preconditions.checkNotNullFromProvides(((Retrofit) retrofitProvider.get()).create(AttachmentsApi.class));
        }
    }
}
