/*
 * Builds and injects the graded assessment view fragment's dependencies. An assessment repository
 * factory over the activity's assessment service factory and a cached graded question mapper feed
 * a cached view model that also takes the application provider. inject gives the fragment a
 * ViewModelFactory holding it with the activity's listener and the application's toggle view
 * models.
 */
package app.injection;

import app.main.listeners.MainListenerViewModel;
import assessmentdata.AssessmentRepositoryFactory;
import assessmentmapper.AssessmentMapperFactory;
import com.branelor.core_ui.BaseFragmentVM;
import com.branelor.rooms.assessments.graded_view.RalraViaFragment;
import app.ui.ToggleViewModel;
import dagger.internal.DoubleCheck;
import ralravia.AssessmentViewModelFactory;
import ralravia.RalraViaViewModel;
import ralravia.GradedQuestionMapper;
import ralravia.GradedQuestionMapperFactory;
import javax.inject.Provider;
import dagger.internal.DaggerCollections;
import viewmodel.ViewModelFactory;

import java.util.Collections;
import java.util.Map;

public final class RalraViaFragmentSubcomponent implements dagger.android.AndroidInjector {

    public final ApplicationComponent component;
    public final ActivityComponent parent;
    public Provider<RalraViaViewModel> viewModelProvider;
    public Provider<GradedQuestionMapper> questionMapperProvider;
    /**
     * Not wrapped in DoubleCheck, so this subcomponent does not cache the repository factory; only
     * the view model built from it is cached.
     */
    public AssessmentRepositoryFactory factory;

    public RalraViaFragmentSubcomponent(ApplicationComponent component,
            ActivityComponent parent) {
        this.component = component;
        this.parent = parent;
        // factory and questionMapperProvider must be assigned before viewModelProvider, which takes
        // both; a reordered line would pass null.
        this.factory = new AssessmentRepositoryFactory(parent.assessmentServiceFactory, AssessmentMapperFactory.InstanceHolder.INSTANCE,
                2);
        // DoubleCheck over the singleton mapper factory keeps one mapper per subcomponent.
        this.questionMapperProvider = DoubleCheck.provider(GradedQuestionMapperFactory.InstanceHolder.INSTANCE);
        // The same view model factory class also serves SubmitAssessmentFragmentSubcomponent,
        // there with the submission answer mapper.
        this.viewModelProvider = DoubleCheck.provider(
                new AssessmentViewModelFactory(component.applicationProvider, this.factory, this.questionMapperProvider, 0));
    }

    @Override
    public void inject(Object instance) {
        // The local parent is the fragment; other types throw ClassCastException.
        BaseFragmentVM parent = (RalraViaFragment) instance;
        Map map = DaggerCollections.newLinkedHashMapWithExpectedSize(3);
        map.put(MainListenerViewModel.class, this.parent.activityViewModelProvider);
        map.put(ToggleViewModel.class, component.toggleViewModelProvider);
        map.put(RalraViaViewModel.class, viewModelProvider);
        parent.viewModelFactory = new ViewModelFactory(
                map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map));
    }

}
