/*
 * Injects a ViewAssignmentFragment with a ViewModelFactory of four entries. The constructor builds
 * a submission repository over an assignment service and a data mapper provider over the
 * attachments mapper. Both feed the cached assignment view model and the cached submit view model.
 * The assignment view model also takes application repositories, an attachments provider and a
 * files-backed attachment repository, so the two view models share the same two provider objects.
 */
package app.injection;

import androidx.lifecycle.ViewModel;
import app.assignment.AssignmentModule;
import app.attachments.AttachmentsUIDataMapperFactory;
import dagger.internal.DaggerCollections;
import app.core.CoreFactory;
import attachmentdata.AttachmentRepositoryFactory;
import app.files.mapper.FilesMapperFactory;
import javax.inject.Provider;
import dagger.internal.DoubleCheck;
import app.main.listeners.MainListenerViewModel;
import submission.SubmissionRepositoryFactory;
import assignmentnetwork.AssignmentServiceFactory;
import submissionmapper.SubmissionMapperFactory;
import app.submitassignment.SubmitAssignmentViewModel;
import app.submitassignment.SubmitAssignmentViewModelFactory;
import app.submitassignment.SubmitViewModel;
import app.ui.ToggleViewModel;
import viewmodel.ViewModelFactory;
import com.branelor.app.submit_assignment.ViewAssignmentFragment;
import com.branelor.core_ui.BaseFragmentVM;
import dagger.android.AndroidInjector;

import java.util.Collections;
import java.util.Map;

public final class ViewAssignmentSubcomponent implements AndroidInjector {
    public final ApplicationComponent appComponent;
    public final ActivityComponent parentComponent;
    /**
     * Kept in fields, unlike the locals below, because both view-model providers take them.
     */
    public SubmissionRepositoryFactory submissionRepositoryProvider;
    public ProvidedValueProvider dataMapperProvider;
    public Provider<ViewModel> viewAssignmentViewModelProvider;
    public Provider<ViewModel> submitViewModelProvider;

    public ViewAssignmentSubcomponent(ApplicationComponent applicationComponent, ActivityComponent activityComponent, AssignmentModule assignmentModule, AssignmentModule assignmentModule2) {
        this.appComponent = applicationComponent;
        this.parentComponent = activityComponent;
        // This and dataMapperProvider are not memoized. Both must be assigned before the
        // view-model providers below, which read these fields at construction.
        this.submissionRepositoryProvider = new SubmissionRepositoryFactory(new AssignmentServiceFactory(assignmentModule, applicationComponent.submissionRetrofitProvider, 3), SubmissionMapperFactory.InstanceHolder.INSTANCE, 4);
        // Id 1 takes ProvidedValueProvider's mapper branch, so every get() returns a new
        // SubmitAssignmentDataMapper wrapping the attachments mapper.
        this.dataMapperProvider = new ProvidedValueProvider(1, AttachmentsUIDataMapperFactory.InstanceHolder.INSTANCE);
        // Used only by the assignment view model, so it stays a local.
        CoreFactory attachmentsFactory = CoreFactory.create(applicationComponent.attachmentsRepositoryProvider);
        // The second AssignmentModule is used only here, for the files service behind the
        // attachment repository; both this service and the assignment service read
        // submissionRetrofitProvider.
        this.viewAssignmentViewModelProvider = DoubleCheck.provider(SubmitAssignmentViewModelFactory.create(applicationComponent.applicationProvider, applicationComponent.authRepositoryProvider, this.submissionRepositoryProvider, applicationComponent.classesRepositoryProvider, applicationComponent.messageThreadRepositoryProvider, applicationComponent.roomsInfoRepositoryProvider, this.dataMapperProvider, attachmentsFactory, new AttachmentRepositoryFactory(new FilesServiceProvider(assignmentModule2, applicationComponent.submissionRetrofitProvider, 1), FilesMapperFactory.InstanceHolder.INSTANCE, 0)));
        // Takes the same repository and mapper provider objects as the line above, and the raw
        // cast lets MiscServiceFactory be wrapped and stored as a Provider<ViewModel>.
        this.submitViewModelProvider = DoubleCheck.provider((Provider) new MiscServiceFactory(this.submissionRepositoryProvider, this.dataMapperProvider));
    }

    @Override // dagger.android.AndroidInjector
    public void inject(Object obj) {
        // The cast throws ClassCastException for any object that is not a ViewAssignmentFragment.
        BaseFragmentVM baseFragmentVM = (ViewAssignmentFragment) obj;
        // Sized for the four entries put below.
        Map linkedHashMap = DaggerCollections.newLinkedHashMapWithExpectedSize(4);
        linkedHashMap.put(MainListenerViewModel.class, this.parentComponent.mainListenerViewModelProvider);
        linkedHashMap.put(ToggleViewModel.class, this.appComponent.toggleViewModelProvider);
        linkedHashMap.put(SubmitAssignmentViewModel.class, this.viewAssignmentViewModelProvider);
        linkedHashMap.put(SubmitViewModel.class, this.submitViewModelProvider);
        Map map = linkedHashMap.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(linkedHashMap);
        baseFragmentVM.viewModelFactory = new ViewModelFactory(map);
    }
}
