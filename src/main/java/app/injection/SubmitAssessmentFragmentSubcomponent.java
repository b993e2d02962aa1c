/*
 * Builds and injects the assessment submission fragment's dependencies: one cached view model is
 * built from the application provider, an assessment repository factory over the activity's
 * assessment service factory, and the submission answer mapper. inject registers it with the
 * activity's listener and the application's toggle view models.
 */
package app.injection;

import app.main.listeners.MainListenerViewModel;
import assessmentdata.AssessmentRepositoryFactory;
import assessmentmapper.AssessmentMapperFactory;
import com.branelor.core_ui.BaseFragmentVM;
import com.branelor.rooms.assessments.submit_view.SubmitAssessmentFragment;
import app.ui.ToggleViewModel;
import dagger.internal.DoubleCheck;
import ralravia.AssessmentViewModelFactory;
import javax.inject.Provider;
import submitassessment.SubmissionAnswerMapperFactory;
import rooms.assessments.submit.SubmitAssessmentViewModel;
import dagger.internal.DaggerCollections;
import viewmodel.ViewModelFactory;

import java.util.Collections;
import java.util.Map;

public final class SubmitAssessmentFragmentSubcomponent implements dagger.android.AndroidInjector {

  public final ApplicationComponent component;
  public final ActivityComponent parent;
  public Provider<SubmitAssessmentViewModel> viewModelProvider;

  public SubmitAssessmentFragmentSubcomponent(ApplicationComponent component,
      ActivityComponent parent) {
    this.component = component;
    this.parent = parent;
    // The repository factory is created inline, not held in a field, so nothing else in this
    // subcomponent reuses it; the same view model factory class serves
    // RalraViaFragmentSubcomponent with a graded question mapper.
    this.viewModelProvider = DoubleCheck.provider(new AssessmentViewModelFactory(component.applicationProvider, new AssessmentRepositoryFactory(parent.assessmentServiceFactory, AssessmentMapperFactory.InstanceHolder.INSTANCE, 2), SubmissionAnswerMapperFactory.InstanceHolder.INSTANCE, 1));
  }

  @Override
  public void inject(Object instance) {
    // The local parent is the fragment; a wrong type throws ClassCastException.
    BaseFragmentVM parent = (SubmitAssessmentFragment) instance;
    Map map = DaggerCollections.newLinkedHashMapWithExpectedSize(3);
    map.put(MainListenerViewModel.class, this.parent.activityViewModelProvider);
    map.put(ToggleViewModel.class, component.toggleViewModelProvider);
    map.put(SubmitAssessmentViewModel.class, viewModelProvider);
    parent.viewModelFactory = new ViewModelFactory(map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map));
  }

}
