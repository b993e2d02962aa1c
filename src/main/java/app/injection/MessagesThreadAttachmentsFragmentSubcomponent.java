/*
 * Builds three cached providers for a message thread screen and installs a class-keyed
 * ViewModelFactory on a MessagesThreadAttachmentsFragment. initialize shares one message mapper
 * instance and the application's message thread repository provider across all three chains: the
 * thread view model, a message details view model, and a paged list holder over a paging source
 * factory. Each is wrapped in DoubleCheck, so its first get creates the instance and later gets
 * within this subcomponent return the same one. inject combines them with the activity's main view
 * model and the application's toggle view model.
 */
package app.injection;

import androidx.lifecycle.ViewModel;
import attachmentsdata.AttachmentsRepositoryFactory;
import com.branelor.core_ui.BaseFragmentVM;
import com.branelor.rooms.message_thread.ui.MessagesThreadAttachmentsFragment;
import dagger.android.AndroidInjector;
import javax.inject.Provider;
import app.main.listeners.MainListenerViewModel;
import messagethread.MessageThreadRepository;
import paging.MessagePagingSourceFactory;
import repository.RepositoryFactory;
import dagger.internal.DoubleCheck;
import thread.MessageDetailsViewModel;
import app.messagethread.MessageMapperFactory;
import app.messagethread.MessagePagedListHolder;
import app.messagethread.MessagePagedListHolderFactory;
import app.messagethread.MessagesThreadViewModel;
import app.messagethread.MessagesThreadViewModelFactory;
import app.ui.ToggleViewModel;
import dagger.internal.DaggerCollections;
import viewmodel.ViewModelFactory;
import vmsupport.MessageViewModelFactory;

import java.util.Collections;
import java.util.Map;

public final class MessagesThreadAttachmentsFragmentSubcomponent implements AndroidInjector {
    public final ActivityComponent activityComponent;
    public final ApplicationComponent appComponent;
    public Provider<ViewModel> viewModelProvider1;
    public Provider<ViewModel> viewModelProvider2;
    public Provider<ViewModel> viewModelProvider3;

    private void initialize() {
        // This attachments repository factory comes from the application's attachments source. It
        // is passed only to the thread view model factory and not kept.
        AttachmentsRepositoryFactory attachmentsRepositoryFactory = AttachmentsRepositoryFactory.create(this.appComponent.attachmentsSourceProvider);
        Provider<MessageThreadRepository> messageThreadRepositoryProvider = this.appComponent.messageThreadRepositoryProvider;
        // One mapper instance feeds the repository factory, the details factory and the paging
        // source factory.
        MessageMapperFactory messageMapper = MessageMapperFactory.InstanceHolder.INSTANCE;
        RepositoryFactory repositoryFactory = new RepositoryFactory(messageMapper, messageThreadRepositoryProvider, 3);
        // The thread view model factory takes seven inputs: application, rooms info, message
        // thread repository, user, the two local factories and the flag manager.
        this.viewModelProvider1 = DoubleCheck.provider(MessagesThreadViewModelFactory.create(this.appComponent.applicationProvider, this.appComponent.roomsInfoRepositoryProvider, messageThreadRepositoryProvider, this.appComponent.userRepositoryProvider, attachmentsRepositoryFactory, repositoryFactory, this.appComponent.flagManagerProvider));
        this.viewModelProvider2 = DoubleCheck.provider(new MessageViewModelFactory(this.appComponent.messagesRepositoryProvider, this.appComponent.messageThreadRepositoryProvider, messageMapper, 2));
        // The paging source factory is nested inside the holder factory, so in this code the
        // cached holder is the only path to it.
        this.viewModelProvider3 = DoubleCheck.provider(new MessagePagedListHolderFactory(new MessagePagingSourceFactory(this.appComponent.messageThreadRepositoryProvider, messageMapper, 1)));
    }

    /**
     * initialize reads appComponent, so the fields must be set first.
     */
    public MessagesThreadAttachmentsFragmentSubcomponent(ApplicationComponent appComponent2, ActivityComponent activityComponent2) {
        this.appComponent = appComponent2;
        this.activityComponent = activityComponent2;
        initialize();
    }

    @Override
    public void inject(Object messagesThreadAttachmentsFragment) {
        injectMessagesThreadAttachmentsFragment((MessagesThreadAttachmentsFragment) messagesThreadAttachmentsFragment);
    }

    private MessagesThreadAttachmentsFragment injectMessagesThreadAttachmentsFragment(MessagesThreadAttachmentsFragment instance) {
        BaseFragmentVM vm = instance;
        // Five slots for five class-keyed puts; a repeated class would overwrite the earlier
        // provider.
        Map map = DaggerCollections.newLinkedHashMapWithExpectedSize(5);
        map.put(MainListenerViewModel.class, this.activityComponent.mainViewModelProvider);
        map.put(ToggleViewModel.class, this.appComponent.toggleViewModelProvider);
        map.put(MessagesThreadViewModel.class, this.viewModelProvider1);
        map.put(MessageDetailsViewModel.class, this.viewModelProvider2);
        map.put(MessagePagedListHolder.class, this.viewModelProvider3);
        Map bindings = map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
        vm.viewModelFactory = new ViewModelFactory(bindings);
        return instance;
    }
}
