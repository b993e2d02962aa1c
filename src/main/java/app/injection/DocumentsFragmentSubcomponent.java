/*
 * Installs on a DocumentsFragment a class-keyed ViewModelFactory over five view model providers,
 * three of them built and cached here. The wiring matches DocumentPreviewFragmentSubcomponent: a
 * list view model over a new documents repository factory, the shared preview factory instance,
 * and a details view model over the application's documents repository factory. DoubleCheck makes
 * each local provider create its view model on first get and return that instance afterwards, for
 * the life of this subcomponent.
 */
package app.injection;

import androidx.lifecycle.ViewModel;
import com.branelor.core_ui.BaseFragmentVM;
import com.branelor.materials.documents.ui.DocumentsFragment;
import dagger.android.AndroidInjector;
import javax.inject.Provider;
import documentdetails.DocumentDetailsMapperFactory;
import app.documents.DocumentDetailsViewModel;
import app.documents.DocumentPreviewViewModel;
import documents.DocumentPreviewViewModelFactory;
import app.documents.DocumentsListViewModel;
import documentsdomain.DocumentsListViewModelFactory;
import documentsdomain.DocumentsRepositoryFactory;
import app.main.listeners.MainListenerViewModel;
import dagger.internal.DoubleCheck;
import app.ui.ToggleViewModel;
import dagger.internal.DaggerCollections;
import viewmodel.ViewModelFactory;
import vmfactory.SharedViewModelFactory;

import java.util.Collections;
import java.util.Map;

public final class DocumentsFragmentSubcomponent implements AndroidInjector {
    public final ActivityComponent activityComponent;
    public final ApplicationComponent appComponent;
    public Provider<ViewModel> viewModelProvider1;
    public Provider<ViewModel> viewModelProvider2;
    public Provider<ViewModel> viewModelProvider3;

    private void initialize() {
        // Remote and local source providers feed a repository factory that exists only inside the
        // list view model factory, alongside the user and organization providers.
        this.viewModelProvider1 = DoubleCheck.provider(new DocumentsListViewModelFactory(new DocumentsRepositoryFactory(this.appComponent.documentsRemoteSourceProvider, this.appComponent.documentsLocalSourceProvider), this.appComponent.userRepositoryProvider, this.appComponent.organizationRepositoryProvider));
        // The preview view model's factory is a shared single instance. Only the DoubleCheck
        // wrapper is created per subcomponent.
        this.viewModelProvider2 = DoubleCheck.provider(DocumentPreviewViewModelFactory.InstanceHolder.INSTANCE);
        // The details view model uses the application's documentsRepositoryFactory plus the
        // dispatcher provider, not the locally built repository factory.
        this.viewModelProvider3 = DoubleCheck.provider(new SharedViewModelFactory(this.appComponent.documentsRepositoryFactory, DocumentDetailsMapperFactory.InstanceHolder.INSTANCE, this.appComponent.dispatcherProvider, 1));
    }

    /**
     * Field assignment must come before initialize, which dereferences appComponent.
     */
    public DocumentsFragmentSubcomponent(ApplicationComponent appComponent2, ActivityComponent activityComponent2) {
        this.appComponent = appComponent2;
        this.activityComponent = activityComponent2;
        initialize();
    }

    @Override
    public void inject(Object documentsFragment) {
        injectDocumentsFragment((DocumentsFragment) documentsFragment);
    }

    private DocumentsFragment injectDocumentsFragment(DocumentsFragment instance) {
        BaseFragmentVM vm = instance;
        // Expected size five matches the five puts. Keys are view model classes, so duplicates
        // would overwrite.
        Map map = DaggerCollections.newLinkedHashMapWithExpectedSize(5);
        map.put(MainListenerViewModel.class, this.activityComponent.mainViewModelProvider);
        map.put(ToggleViewModel.class, this.appComponent.toggleViewModelProvider);
        map.put(DocumentsListViewModel.class, this.viewModelProvider1);
        map.put(DocumentPreviewViewModel.class, this.viewModelProvider2);
        map.put(DocumentDetailsViewModel.class, this.viewModelProvider3);
        Map bindings = map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
        // Each inject builds a new map and factory, but the cached providers inside stay the same
        // for this subcomponent.
        vm.viewModelFactory = new ViewModelFactory(bindings);
        return instance;
    }
}
