/*
 * Builds a per-subcomponent chain from the REST client to the staff view model and installs a
 * class-keyed ViewModelFactory on a StaffFragment. initialize creates api, repository, use case
 * and view model providers in that order, each consuming the previous one. Each is wrapped in
 * DoubleCheck, so the first get creates the instance and later gets reuse it. inject combines the
 * staff view model with the activity's main view model and the application's toggle view model.
 */
package app.injection;

import androidx.lifecycle.ViewModel;
import com.branelor.core_ui.BaseFragmentVM;
import com.branelor.media.staff.ui.StaffFragment;
import dagger.android.AndroidInjector;
import javax.inject.Provider;
import factory.MappedFactory;
import app.ui.form.FormHelper;
import app.main.listeners.MainListenerViewModel;
import resources.ResourceMapperFactory;
import dagger.internal.DoubleCheck;
import app.staff.StaffViewModel;
import staffapi.StaffApi;
import staffapi.StaffRepository;
import staffdata.StaffRepositoryFactory;
import staffdomain.StaffUseCase;
import staffmapper.StaffMapperFactory;
import app.ui.ToggleViewModel;
import dagger.internal.DaggerCollections;
import viewmodel.ViewModelFactory;
import vmfactory.SharedViewModelFactory;

import java.util.Collections;
import java.util.Map;

public final class StaffFragmentSubcomponent implements AndroidInjector {
    public final ActivityComponent activityComponent;
    public final ApplicationComponent appComponent;
    /**
     * The first three hold the api, repository and use-case providers. Only
     * viewModelProvider is placed in the bindings map.
     */
    public Provider<StaffApi> staffApiProvider;
    public Provider<StaffRepository> staffRepositoryProvider;
    public Provider<StaffUseCase> useCaseProvider;
    public Provider<ViewModel> viewModelProvider;

    private void initialize(FormHelper formHelper) {
        // The FormHelper from the factory is consumed here, together with the application's rest
        // client provider, to build the api.
        Provider staffApi = DoubleCheck.provider(new ModuleServiceFactory(formHelper, this.appComponent.restClientProvider, 4));
        this.staffApiProvider = staffApi;
        Provider staffRepository = DoubleCheck.provider(new StaffRepositoryFactory(staffApi));
        this.staffRepositoryProvider = staffRepository;
        Provider staffUseCase = DoubleCheck.provider(new MappedFactory(staffRepository, StaffMapperFactory.InstanceHolder.INSTANCE, 3));
        this.useCaseProvider = staffUseCase;
        // The view model factory combines the organization repository, the staff use case and the
        // shared resource mapper instance.
        this.viewModelProvider = DoubleCheck.provider(new SharedViewModelFactory(this.appComponent.organizationRepositoryProvider, staffUseCase, ResourceMapperFactory.InstanceHolder.INSTANCE, 2));
    }

    /**
     * appComponent must be set before initialize, which reads restClientProvider and
     * organizationRepositoryProvider from it.
     */
    public StaffFragmentSubcomponent(ApplicationComponent appComponent2, ActivityComponent activityComponent2, FormHelper formHelper) {
        this.appComponent = appComponent2;
        this.activityComponent = activityComponent2;
        initialize(formHelper);
    }

    @Override
    public void inject(Object staffFragment) {
        injectStaffFragment((StaffFragment) staffFragment);
    }

    private StaffFragment injectStaffFragment(StaffFragment instance) {
        BaseFragmentVM vm = instance;
        // Three slots for three puts. The staff provider is keyed by StaffViewModel.class.
        Map map = DaggerCollections.newLinkedHashMapWithExpectedSize(3);
        map.put(MainListenerViewModel.class, this.activityComponent.mainViewModelProvider);
        map.put(ToggleViewModel.class, this.appComponent.toggleViewModelProvider);
        map.put(StaffViewModel.class, this.viewModelProvider);
        Map bindings = map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
        vm.viewModelFactory = new ViewModelFactory(bindings);
        return instance;
    }
}
