/*
 * Builds and injects the remove-flag bottom sheet's dependencies. Three DoubleCheck-cached
 * providers yield a messages thread view model, a flag message view model and a paged message list
 * holder, all built from application-level repositories and the shared message mapper. inject puts
 * them, with the activity's listener and the application's toggle view models, into one
 * ViewModelFactory.
 */
package app.injection;

import app.main.listeners.MainListenerViewModel;
import androidx.lifecycle.ViewModel;
import com.branelor.core_ui.BaseBottomSheetDialogVM;
import com.branelor.rooms.message_thread.ui.RemoveMessageFlagBottomSheetDialog;
import app.ui.ToggleViewModel;
import datasource.RemoteDataSourceFactory;
import dagger.internal.DoubleCheck;
import factory.SwitchingFactory;
import flagging.FlagMessageViewModelFactory;
import javax.inject.Provider;
import messagethread.FlagMessageViewModel;
import app.messagethread.MessageMapperFactory;
import app.messagethread.MessagePagedListHolder;
import app.messagethread.MessagePagedListHolderFactory;
import app.messagethread.MessagesThreadViewModel;
import app.messagethread.MessagesThreadViewModelFactory;
import paging.MessagePagingSourceFactory;
import dagger.internal.DaggerCollections;
import viewmodel.ViewModelFactory;

import java.util.Collections;
import java.util.Map;

public final class RemoveMessageFlagBottomSheetDialogSubcomponent implements dagger.android.AndroidInjector {

  public final ApplicationComponent component;
  public final ActivityComponent parent;
  /**
   * All three fields are typed as plain ViewModel; their concrete classes show only in the keys
   * inject stores them under: MessagesThreadViewModel, FlagMessageViewModel and
   * MessagePagedListHolder.
   */
  public Provider<ViewModel> viewModelProvider;
  public Provider<ViewModel> viewModelProvider2;
  public Provider<ViewModel> viewModelProvider3;

  public RemoveMessageFlagBottomSheetDialogSubcomponent(ApplicationComponent component, ActivityComponent parent) {
    this.component = component;
    this.parent = parent;
    // Takes the application provider, the rooms info, messages and classes repositories, the
    // attachments repository through SwitchingFactory, a remote data source over the message
    // mapper and messages repository, and the flag manager.
    this.viewModelProvider = DoubleCheck.provider(MessagesThreadViewModelFactory.create(component.applicationProvider, component.roomsInfoRepositoryProvider, component.messagesRepositoryProvider, component.classesRepositoryProvider, SwitchingFactory.create(component.attachmentsRepositoryProvider), new RemoteDataSourceFactory(MessageMapperFactory.InstanceHolder.INSTANCE, component.messagesRepositoryProvider, 3), component.flagManagerProvider));
    this.viewModelProvider2 = DoubleCheck.provider(new FlagMessageViewModelFactory(component.roomsInfoRepositoryProvider, component.messagesRepositoryProvider, MessageMapperFactory.InstanceHolder.INSTANCE, 2));
    // Only the holder is cached; the paging source factory goes in uncached, so how often sources
    // are built is up to the holder factory.
    this.viewModelProvider3 = DoubleCheck.provider(new MessagePagedListHolderFactory(new MessagePagingSourceFactory(component.messagesRepositoryProvider, MessageMapperFactory.InstanceHolder.INSTANCE, 1)));
  }

  @Override
  public void inject(Object instance) {
    // The local parent is the dialog, cast to its BaseBottomSheetDialogVM base so viewModelFactory
    // can be set.
    BaseBottomSheetDialogVM parent = (RemoveMessageFlagBottomSheetDialog) instance;
    Map map = DaggerCollections.newLinkedHashMapWithExpectedSize(5);
    map.put(MainListenerViewModel.class, this.parent.activityViewModelProvider);
    map.put(ToggleViewModel.class, component.toggleViewModelProvider);
    map.put(MessagesThreadViewModel.class, viewModelProvider);
    map.put(FlagMessageViewModel.class, viewModelProvider2);
    map.put(MessagePagedListHolder.class, viewModelProvider3);
    parent.viewModelFactory = new ViewModelFactory(map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map));
  }

}
