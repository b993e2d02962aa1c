/*
 * Injects a ClassworkListFragment with a ViewModelFactory that holds three view-model providers.
 * The constructor chains its own providers: a single attachments mapper provider feeds both the
 * cached classwork repository and the cached list view model. The view model also draws the auth
 * and classes repositories and the dispatcher from the application component.
 */
package app.injection;

import androidx.lifecycle.ViewModel;
import app.attachments.AttachmentsUIDataMapperFactory;
import app.classwork.ClassworkListViewModel;
import app.classwork.data.ClassworkRepository;
import app.classwork.data.ClassworkRepositoryFactory;
import dagger.internal.DaggerCollections;
import app.core.CoreFactory;
import javax.inject.Provider;
import dagger.internal.DoubleCheck;
import app.main.listeners.MainListenerViewModel;
import app.ui.ToggleViewModel;
import app.ui.listeners.ClassesViewModelProvider;
import viewmodel.ViewModelFactory;
import com.branelor.classwork.ui.ClassworkListFragment;
import com.branelor.core_ui.BaseFragmentVM;
import dagger.android.AndroidInjector;

import java.util.Collections;
import java.util.Map;

public final class ClassworkListSubcomponent implements AndroidInjector {
    public final ApplicationComponent appComponent;
    public final ActivityComponent parentComponent;
    public Provider<ClassworkRepository> classworkRepositoryProvider;
    public CoreFactory attachmentsMapperProvider;
    public Provider<ViewModel> classworkListViewModelProvider;

    public ClassworkListSubcomponent(ApplicationComponent applicationComponent, ActivityComponent activityComponent) {
        this.appComponent = applicationComponent;
        this.parentComponent = activityComponent;
        AttachmentsUIDataMapperFactory mapperFactory = AttachmentsUIDataMapperFactory.InstanceHolder.INSTANCE;
        // Held in a field so the repository and the view model below share this same provider
        // object; it must be assigned before either of them is built.
        this.attachmentsMapperProvider = new CoreFactory(1, mapperFactory);
        // Cached per subcomponent, so the list view model and any later get() calls see one
        // ClassworkRepository.
        this.classworkRepositoryProvider = DoubleCheck.provider(new ClassworkRepositoryFactory(this.attachmentsMapperProvider, applicationComponent.classworkRemoteSourceProvider, 0));
        // This is the provider class ClassesMenuSubcomponent also uses, but here it gets selector
        // 1 and takes the classwork repository and attachments mapper where that one takes other
        // dependencies.
        this.classworkListViewModelProvider = DoubleCheck.provider(new ClassesViewModelProvider(applicationComponent.authRepositoryProvider, applicationComponent.classesRepositoryProvider, this.classworkRepositoryProvider, this.attachmentsMapperProvider, applicationComponent.dispatcherProvider, 1));
    }

    @Override // dagger.android.AndroidInjector
    public void inject(Object obj) {
        BaseFragmentVM baseFragmentVM = (ClassworkListFragment) obj;
        // The expected size of 3 matches the three entries put below.
        Map linkedHashMap = DaggerCollections.newLinkedHashMapWithExpectedSize(3);
        linkedHashMap.put(MainListenerViewModel.class, this.parentComponent.mainListenerViewModelProvider);
        linkedHashMap.put(ToggleViewModel.class, this.appComponent.toggleViewModelProvider);
        linkedHashMap.put(ClassworkListViewModel.class, this.classworkListViewModelProvider);
        Map map = linkedHashMap.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(linkedHashMap);
        baseFragmentVM.viewModelFactory = new ViewModelFactory(map);
    }
}
