/*
 * Injects a ReportMessageFragment with a ViewModelFactory of five entries: the shared listener and
 * toggle models plus three built here. The constructor takes the message-thread repository, the
 * rooms repository and a message mapper singleton. It feeds them to a thread view model, a report
 * view model and a paged-list holder, and each of these is cached with DoubleCheck.
 */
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

public final class ReportMessageSubcomponent implements AndroidInjector {
    public final ApplicationComponent appComponent;
    public final ActivityComponent parentComponent;
    public Provider<ViewModel> messagesThreadViewModelProvider;
    public Provider<ViewModel> reportViewModelProvider;
    public Provider<ViewModel> pagedListHolderProvider;

    public ReportMessageSubcomponent(ApplicationComponent applicationComponent, ActivityComponent activityComponent) {
        this.appComponent = applicationComponent;
        this.parentComponent = activityComponent;
        // This attachments provider goes only to the thread view model and is not wrapped in
        // DoubleCheck.
        CoreFactory attachmentsFactory = CoreFactory.create(applicationComponent.attachmentsRepositoryProvider);
        // The thread view model, its repository factory and the report view model all use this one
        // local, so all three read the same provider.
        Provider<MessageThreadRepository> messageThreadRepositoryProvider = applicationComponent.messageThreadRepositoryProvider;
        MessageMapperFactory messageMapperFactory = MessageMapperFactory.InstanceHolder.INSTANCE;
        // A RepositoryFactory over the mapper and the thread repository is built inline with
        // selector 3, so only this view model holds it.
        this.messagesThreadViewModelProvider = DoubleCheck.provider(MessagesThreadViewModelFactory.create(applicationComponent.applicationProvider, applicationComponent.roomsInfoRepositoryProvider, messageThreadRepositoryProvider, applicationComponent.classesRepositoryProvider, attachmentsFactory, new RepositoryFactory(messageMapperFactory, messageThreadRepositoryProvider, 3), applicationComponent.flagManagerProvider));
        Provider<RoomsInfoRepository> roomsInfoRepositoryProvider = applicationComponent.roomsInfoRepositoryProvider;
        // This is a SwitchingProvider with selector 2; SchoolsMenuSubcomponent and
        // TermsOfUseSubcomponent use the same class with selectors 0 and 1 and other dependencies.
        this.reportViewModelProvider = DoubleCheck.provider(new SwitchingProvider(roomsInfoRepositoryProvider, messageThreadRepositoryProvider, messageMapperFactory, 2));
        // This line reads the thread repository straight from the application component, which is
        // the same provider the local above holds; the paging source factory here uses selector 1.
        this.pagedListHolderProvider = DoubleCheck.provider(new MessagePagedListHolderFactory(new MessagePagingSourceFactory(applicationComponent.messageThreadRepositoryProvider, messageMapperFactory, 1)));
    }

    @Override // dagger.android.AndroidInjector
    public void inject(Object obj) {
        BaseFragmentVM baseFragmentVM = (ReportMessageFragment) obj;
        // Sized for the five entries put below.
        Map linkedHashMap = DaggerCollections.newLinkedHashMapWithExpectedSize(5);
        linkedHashMap.put(MainListenerViewModel.class, this.parentComponent.mainListenerViewModelProvider);
        linkedHashMap.put(ToggleViewModel.class, this.appComponent.toggleViewModelProvider);
        linkedHashMap.put(MessagesThreadViewModel.class, this.messagesThreadViewModelProvider);
        linkedHashMap.put(ReportViewModel.class, this.reportViewModelProvider);
        linkedHashMap.put(MessagePagedListHolder.class, this.pagedListHolderProvider);
        Map map = linkedHashMap.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(linkedHashMap);
        baseFragmentVM.viewModelFactory = new ViewModelFactory(map);
    }
}
