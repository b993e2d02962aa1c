/*
 * Builds one cached messages view model provider per subcomponent and installs a class-keyed
 * ViewModelFactory on a MessagesListFragment. initialize assembles the view model factory from the
 * messages repository, an inbox use case factory, the user repository and the flag manager, all
 * taken from the application component. DoubleCheck makes the first get create the view model and
 * later gets reuse it. inject adds the activity's main view model and the application's toggle
 * view model beside it.
 */
package app.injection;

import androidx.lifecycle.ViewModel;
import com.branelor.core_ui.BaseFragmentVM;
import com.branelor.rooms.messages.list.ui.MessagesListFragment;
import dagger.android.AndroidInjector;
import javax.inject.Provider;
import inbox.InboxUseCaseFactory;
import app.main.listeners.MainListenerViewModel;
import messages.MessagesViewModel;
import messageslist.MessagesListViewModelFactory;
import dagger.internal.DoubleCheck;
import app.ui.ToggleViewModel;
import dagger.internal.DaggerCollections;
import viewmodel.ViewModelFactory;

import java.util.Collections;
import java.util.Map;

public final class MessagesListFragmentSubcomponent implements AndroidInjector {
    public final ActivityComponent activityComponent;
    public final ApplicationComponent appComponent;
    public Provider<ViewModel> viewModelProvider;

    private void initialize() {
        // messagesRepositoryProvider is passed three times: once to the view model factory and
        // twice to InboxUseCaseFactory. The inbox factory is not stored and exists only inside
        // this chain.
        this.viewModelProvider = DoubleCheck.provider(new MessagesListViewModelFactory(this.appComponent.messagesRepositoryProvider, new InboxUseCaseFactory(this.appComponent.inboxApiFactory, this.appComponent.roomsInfoRepositoryProvider, this.appComponent.userRepositoryProvider, this.appComponent.messagesRepositoryProvider, this.appComponent.localStorageProvider, this.appComponent.messagesRepositoryProvider), this.appComponent.userRepositoryProvider, this.appComponent.flagManagerProvider));
    }

    public MessagesListFragmentSubcomponent(ApplicationComponent appComponent2, ActivityComponent activityComponent2) {
        this.appComponent = appComponent2;
        this.activityComponent = activityComponent2;
        initialize();
    }

    @Override
    public void inject(Object messagesListFragment) {
        injectMessagesListFragment((MessagesListFragment) messagesListFragment);
    }

    private MessagesListFragment injectMessagesListFragment(MessagesListFragment instance) {
        BaseFragmentVM vm = instance;
        // Three slots for three puts. The messages view model is keyed by MessagesViewModel.class.
        Map map = DaggerCollections.newLinkedHashMapWithExpectedSize(3);
        map.put(MainListenerViewModel.class, this.activityComponent.mainViewModelProvider);
        map.put(ToggleViewModel.class, this.appComponent.toggleViewModelProvider);
        map.put(MessagesViewModel.class, this.viewModelProvider);
        Map bindings = map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
        vm.viewModelFactory = new ViewModelFactory(bindings);
        return instance;
    }
}
