/*
 * Injects a StreamsFragment with a view model factory. The constructor sets up a cached provider
 * that builds the streams view model on first request from the rooms API client and the
 * application's repositories. Each inject then maps that provider by view model class, along with
 * the activity's listener provider and the app's toggle provider.
 */
package app.injection;

import androidx.lifecycle.ViewModel;
import app.classwork.remote.ClassworkApi;
import app.classwork.remote.ClassworkRemoteDataSourceImpl;
import app.main.listeners.MainListenerViewModel;
import app.rooms.streams.StreamsViewModel;
import app.ui.ToggleViewModel;
import auth.AuthRepository;
import badges.BadgesApi;
import badges.BadgesNotifier;
import classes.ClassesRepository;
import com.branelor.core_ui.BaseFragmentVM;
import com.branelor.rooms.streams.ui.StreamsFragment;
import dagger.android.AndroidInjector;
import dagger.internal.DaggerCollections;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;
import retrofit2.Retrofit;
import streamdata.StreamApi;
import streamdata.StreamRepository;
import streamsource.StreamsDataSourceFactory;
import viewmodel.ViewModelFactory;

import java.util.Collections;
import java.util.Map;

/**
 * Injector for StreamsFragment: the class stream's view model, its paged source and repositories.
 */
public final class StreamsFragmentSubcomponent implements AndroidInjector {
    public final ApplicationComponent appComponent;
    public final ActivityComponent activityComponent;
    /**
     * Assigned once in the constructor; every inject by this subcomponent hands out the same
     * provider, so they share one StreamsViewModel.
     */
    public Provider<ViewModel> viewModelProvider;

    public StreamsFragmentSubcomponent(ApplicationComponent appComponent, ActivityComponent activityComponent) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
        Provider<ViewModel> streamsViewModel = () -> {
            ApplicationComponent c = this.appComponent;
            // One Retrofit is fetched and used to create all three services: classwork, stream and
            // badges.
            Retrofit retrofit = (Retrofit) c.roomsApiClientProvider.get();
            // Fetched once and passed twice, so the paged data source and the view model use the
            // same repository instance.
            ClassesRepository classesRepository = (ClassesRepository) c.classesRepositoryProvider.get();
            return new StreamsViewModel(
                    (AuthRepository) c.authRepositoryProvider.get(),
                    new StreamsDataSourceFactory(new ClassworkRemoteDataSourceImpl(retrofit.create(ClassworkApi.class)), classesRepository),
                    classesRepository,
                    new StreamRepository(retrofit.create(StreamApi.class)),
                    new BadgesNotifier(retrofit.create(BadgesApi.class)));
        };
        this.viewModelProvider = DoubleCheck.provider(streamsViewModel);
    }

    @Override
    public void inject(Object streamsFragment) {
        // Throws ClassCastException for anything but a StreamsFragment; the assignment below then
        // sets its BaseFragmentVM field.
        BaseFragmentVM vm = (StreamsFragment) streamsFragment;
        Map map = DaggerCollections.newLinkedHashMapWithExpectedSize(3);
        map.put(MainListenerViewModel.class, this.activityComponent.mainListenerViewModelProvider);
        map.put(ToggleViewModel.class, this.appComponent.toggleViewModelProvider);
        map.put(StreamsViewModel.class, this.viewModelProvider);
        vm.viewModelFactory = new ViewModelFactory(Collections.unmodifiableMap(map));
    }
}
