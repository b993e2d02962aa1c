package app.injection;

import androidx.lifecycle.ViewModel;
import dagger.internal.DaggerCollections;
import app.core.CoreFactory;
import app.data.RepositoryFactory;
import javax.inject.Provider;
import dagger.internal.DoubleCheck;
import app.main.listeners.MainListenerViewModel;
import app.messagethread.MessageMapperFactory;
import app.messagethread.MessagePagedListHolder;
import app.messagethread.MessagePagedListHolderFactory;
import app.messagethread.MessagesThreadViewModel;
import app.messagethread.MessagesThreadViewModelFactory;
import app.messagethread.ReportViewModel;
import paging.MessagePagingSourceFactory;
import messagethread.MessageThreadRepository;
import rooms.RoomsInfoRepository;
import app.ui.ToggleViewModel;
import app.ui.schoolsmenu.SwitchingProvider;
import viewmodel.ViewModelFactory;
import com.branelor.core_ui.BaseFragmentVM;
import com.branelor.rooms.message_thread.ui.ReportMessageFragment;
import dagger.android.AndroidInjector;

import java.util.Collections;
import java.util.Map;

/**
 * Injector for ReportMessageFragment. The constructor builds its view-model providers once, and
 * every inject() installs a new class-keyed factory.
 */
public final class ReportMessageSubcomponent implements AndroidInjector {
    public final ApplicationComponent appComponent;
    public final ActivityComponent parentComponent;
    public Provider<ViewModel> reportMessageViewModelProvider;
    public Provider<ViewModel> messageThreadViewModelProvider;
    public Provider<ViewModel> reportViewModelFactoryProvider;

    public ReportMessageSubcomponent(ApplicationComponent applicationComponent, ActivityComponent activityComponent) {
        this.appComponent = applicationComponent;
        this.parentComponent = activityComponent;
        CoreFactory contextFactory = CoreFactory.create(applicationComponent.contextProvider);
        Provider<MessageThreadRepository> messageThreadRepositoryProvider = applicationComponent.messageThreadRepositoryProvider;
        MessageMapperFactory messageMapperFactory = MessageMapperFactory.InstanceHolder.INSTANCE;
        // DoubleCheck makes each of these three providers hand out one shared instance for the
        // life of this subcomponent.
        this.reportMessageViewModelProvider = DoubleCheck.provider(MessagesThreadViewModelFactory.create(applicationComponent.lazyDependency, applicationComponent.roomsInfoRepositoryProvider, messageThreadRepositoryProvider, applicationComponent.classesRepositoryProvider, contextFactory, new RepositoryFactory(messageMapperFactory, messageThreadRepositoryProvider, 3), applicationComponent.threadRepositoryProvider));
        Provider<RoomsInfoRepository> roomsInfoRepositoryProvider = applicationComponent.roomsInfoRepositoryProvider;
        Provider<MessageThreadRepository> messageThreadRepositoryProvider2 = applicationComponent.messageThreadRepositoryProvider;
        this.messageThreadViewModelProvider = DoubleCheck.provider(new SwitchingProvider(roomsInfoRepositoryProvider, messageThreadRepositoryProvider2, messageMapperFactory, 2));
        this.reportViewModelFactoryProvider = DoubleCheck.provider(new MessagePagedListHolderFactory(new MessagePagingSourceFactory(applicationComponent.messageThreadRepositoryProvider, messageMapperFactory, 1)));
    }

    @Override // dagger.android.AndroidInjector
    public void inject(Object obj) {
        // Throws ClassCastException if the object passed in is not a ReportMessageFragment.
        BaseFragmentVM baseFragmentVM = (ReportMessageFragment) obj;
        // The size hint of 5 matches the five entries put below. Keep it in step when a binding is
        // added.
        Map linkedHashMap = DaggerCollections.newLinkedHashMapWithExpectedSize(5);
        linkedHashMap.put(MainListenerViewModel.class, this.parentComponent.mainListenerViewModelProvider);
        linkedHashMap.put(ToggleViewModel.class, this.appComponent.toggleViewModelProvider);
        // These field names do not match the classes they are registered under. The map keys
        // decide which view model each provider supplies, not the field names.
        linkedHashMap.put(MessagesThreadViewModel.class, this.reportMessageViewModelProvider);
        linkedHashMap.put(ReportViewModel.class, this.messageThreadViewModelProvider);
        linkedHashMap.put(MessagePagedListHolder.class, this.reportViewModelFactoryProvider);
        // The empty branch is never taken here, because five entries were just added. The fragment
        // gets a read-only view of the bindings.
        Map map = linkedHashMap.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(linkedHashMap);
        baseFragmentVM.viewModelFactory = new ViewModelFactory(map);
    }
}
