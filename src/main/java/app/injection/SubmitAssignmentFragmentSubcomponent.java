/*
 * Builds and injects the assignment submission fragment's dependencies. A submission repository
 * factory over an assignment service and a submission mapper provider are shared by two cached
 * view models, one for submitting an assignment and one for submission details; the first also
 * draws on several application repositories and an attachment repository. inject registers both
 * with the activity's listener and the application's toggle view models.
 */
package app.injection;

import app.main.listeners.MainListenerViewModel;
import androidx.lifecycle.ViewModel;
import assignmentmapper.AssignmentMapperFactory;
import assignmentnetwork.AssignmentServiceFactory;
import attachmentdata.AttachmentRepositoryFactory;
import attachmentsmapper.AttachmentMapperFactory;
import com.branelor.app.submit_assignment.SubmitAssignmentFragment;
import com.branelor.core_ui.BaseFragmentVM;
import app.ui.ToggleViewModel;
import dagger.internal.DoubleCheck;
import factory.SwitchingFactory;
import helper.ProviderHelper;
import javax.inject.Provider;
import submission.SubmissionRepositoryFactory;
import submissionmapper.SubmissionMapperFactory;
import submitassignment.SubmissionDetailsViewModel;
import app.submitassignment.SubmitAssignmentViewModel;
import app.submitassignment.SubmitAssignmentViewModelFactory;
import dagger.internal.DaggerCollections;
import viewmodel.ViewModelFactory;

import java.util.Collections;
import java.util.Map;

public final class SubmitAssignmentFragmentSubcomponent implements dagger.android.AndroidInjector {

  public final ApplicationComponent component;
  public final ActivityComponent parent;
  public Provider<ViewModel> viewModelProvider;
  public Provider<ViewModel> viewModelProvider2;
  public SubmissionRepositoryFactory factory;
  /**
   * MapperProvider and SubmissionDetailsViewModelFactory have no import, so they live in this
   * app.injection package.
   */
  public MapperProvider submissionMapperProvider;

  public SubmitAssignmentFragmentSubcomponent(ApplicationComponent component,
                                              ActivityComponent parent,
                                              ProviderHelper helper1,
                                              ProviderHelper helper2) {
    this.component = component;
    this.parent = parent;
    // factory and submissionMapperProvider are plain fields without DoubleCheck, shared by both view model
    // providers, so they must be assigned before those providers are built. helper1 feeds the
    // assignment service and helper2 the attachment service.
    this.factory = new SubmissionRepositoryFactory(new AssignmentServiceFactory(helper1, component.roomsApiClientProvider, 3), AssignmentMapperFactory.InstanceHolder.INSTANCE, 4);
    this.submissionMapperProvider = new MapperProvider(1, SubmissionMapperFactory.InstanceHolder.INSTANCE);
    // Beyond the shared factory and mapper, this view model takes the application provider, the
    // auth, classes, messages and rooms info repositories, the attachments repository through
    // SwitchingFactory, and an attachment repository over a second assignment service.
    this.viewModelProvider = DoubleCheck.provider(SubmitAssignmentViewModelFactory.create(component.applicationProvider, component.authRepositoryProvider, this.factory, component.classesRepositoryProvider, component.messagesRepositoryProvider, component.roomsInfoRepositoryProvider, this.submissionMapperProvider, SwitchingFactory.create(component.attachmentsRepositoryProvider), new AttachmentRepositoryFactory(new AssignmentServiceFactory(helper2, component.roomsApiClientProvider, 3), AttachmentMapperFactory.InstanceHolder.INSTANCE, 0)));
    // Because factory and submissionMapperProvider are not cached, each view model gets whatever its own
    // factory produces from them, not a shared scoped instance.
    this.viewModelProvider2 = DoubleCheck.provider(new SubmissionDetailsViewModelFactory(this.factory, this.submissionMapperProvider));
  }

  @Override
  public void inject(Object instance) {
    // The local parent is the fragment cast to BaseFragmentVM; the map uses this.parent for the
    // activity component.
    BaseFragmentVM parent = (SubmitAssignmentFragment) instance;
    // Sized for the four bindings below.
    Map map = DaggerCollections.newLinkedHashMapWithExpectedSize(4);
    map.put(MainListenerViewModel.class, this.parent.activityViewModelProvider);
    map.put(ToggleViewModel.class, component.toggleViewModelProvider);
    map.put(SubmitAssignmentViewModel.class, viewModelProvider);
    map.put(SubmissionDetailsViewModel.class, viewModelProvider2);
    // The factory receives a read-only view of the four class-keyed bindings.
    parent.viewModelFactory = new ViewModelFactory(map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map));
  }

}
