/*
 * Builds two cached view model providers for attachments, once per subcomponent, then gives an
 * AttachmentViewerFragment a ViewModelFactory keyed by class. initialize derives the first from an
 * attachments repository factory over the application's attachments source and a shared mapper
 * instance. The second wraps the shared AttachmentsViewModelFactory instance. inject casts the
 * argument and combines both with the activity's main view model and the application's toggle view
 * model.
 */
package app.injection;

import androidx.lifecycle.ViewModel;
import app.attachments.AttachmentsDialogViewModel;
import app.attachments.AttachmentsViewModel;
import attachments.AttachmentsViewModelFactory;
import attachmentsdata.AttachmentsRepositoryFactory;
import attachmentsmapper.AttachmentMapperFactory;
import com.branelor.attachments.AttachmentViewerFragment;
import com.branelor.core_ui.BaseFragmentVM;
import dagger.android.AndroidInjector;
import javax.inject.Provider;
import factory.MappedFactory;
import app.main.listeners.MainListenerViewModel;
import dagger.internal.DoubleCheck;
import app.ui.ToggleViewModel;
import dagger.internal.DaggerCollections;
import viewmodel.ViewModelFactory;

import java.util.Collections;
import java.util.Map;

public final class AttachmentViewerFragmentSubcomponent implements AndroidInjector {
    public final ActivityComponent activityComponent;
    public final ApplicationComponent appComponent;
    public Provider<ViewModel> viewModelProvider1;
    public Provider<ViewModel> viewModelProvider2;

    private void initialize() {
        // The repository factory lives only in this local. It is consumed by viewModelProvider1
        // and not stored.
        AttachmentsRepositoryFactory attachmentsRepositoryFactory = AttachmentsRepositoryFactory.create(this.appComponent.attachmentsSourceProvider);
        this.viewModelProvider1 = DoubleCheck.provider(new MappedFactory(attachmentsRepositoryFactory, AttachmentMapperFactory.InstanceHolder.INSTANCE, 1));
        // The view model's factory is a single shared instance. Only the DoubleCheck wrapper is
        // created per subcomponent.
        this.viewModelProvider2 = DoubleCheck.provider(AttachmentsViewModelFactory.InstanceHolder.INSTANCE);
    }

    /**
     * Both components must be assigned before initialize, which reads attachmentsSourceProvider
     * from appComponent.
     */
    public AttachmentViewerFragmentSubcomponent(ApplicationComponent appComponent2, ActivityComponent activityComponent2) {
        this.appComponent = appComponent2;
        this.activityComponent = activityComponent2;
        initialize();
    }

    @Override
    public void inject(Object attachmentViewerFragment) {
        injectAttachmentViewerFragment((AttachmentViewerFragment) attachmentViewerFragment);
    }

    private AttachmentViewerFragment injectAttachmentViewerFragment(AttachmentViewerFragment instance) {
        BaseFragmentVM vm = instance;
        // Four slots for the four puts. Class keys are distinct, and a repeated one would
        // overwrite the earlier provider.
        Map map = DaggerCollections.newLinkedHashMapWithExpectedSize(4);
        map.put(MainListenerViewModel.class, this.activityComponent.mainViewModelProvider);
        map.put(ToggleViewModel.class, this.appComponent.toggleViewModelProvider);
        // The dialog view model comes from the mapped repository chain; the plain attachments view
        // model comes from the shared factory.
        map.put(AttachmentsDialogViewModel.class, this.viewModelProvider1);
        map.put(AttachmentsViewModel.class, this.viewModelProvider2);
        Map bindings = map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
        vm.viewModelFactory = new ViewModelFactory(bindings);
        return instance;
    }
}
