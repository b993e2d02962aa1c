/*
 * Builds the per-activity dependency graph on top of the ApplicationComponent it is given. The
 * constructor sets up memoized providers for the activity's MainListenerViewModel and
 * AssessmentApi, and these read app-wide bindings from that component. inject() gives a
 * BaseActivityVM a fragment injector and a view model factory. The fragment injector sends each
 * screen class to an injector factory provider from injectorFactories(). Most of those providers
 * are classes of their own that hold this component; five use the nested SwitchingProvider, which
 * picks what to build by an integer id. ApplicationComponent builds a new instance of this class
 * per create() call, so each one has its own view model.
 */
package app.injection;

import app.assessments.network.AssessmentApi;
import app.main.listeners.MainListenerViewModel;
import com.branelor.app.classes_menu.ClassesMenuFragment;
import com.branelor.app.home.combined.ui.CombinedFeedFragment;
import com.branelor.app.home.ui.HomeFragment;
import com.branelor.app.live_feed.ui.LiveFeedFragment;
import com.branelor.app.main.menu.schools.SchoolsMenuFragment;
import com.branelor.app.main.menu.sections.SectionsMenuFragment;
import com.branelor.app.submit_assignment.SubmitAssignmentFragment;
import com.branelor.app.submit_assignment.ViewAssignmentFragment;
import com.branelor.attachments.AttachmentViewerFragment;
import com.branelor.attachments.GoogleDriveLinkBottomSheetDialog;
import com.branelor.attachments.InsertLinkBottomSheetDialog;
import com.branelor.auth.login.ui.TermsOfUseFragment;
import com.branelor.class_section_menu.ClassSectionMenuFragment;
import com.branelor.classwork.ui.ClassworkListFragment;
import com.branelor.core_ui.BaseActivityVM;
import com.branelor.materials.documents.ui.DocumentPreviewFragment;
import com.branelor.materials.documents.ui.DocumentsBottomSheetDialog;
import com.branelor.materials.documents.ui.DocumentsFragment;
import com.branelor.media.athletics.ui.AthleticsFragment;
import com.branelor.media.forms_v2.ui.FormsV2ListFragment;
import com.branelor.media.notifications.ui.NotificationsFragment;
import com.branelor.media.pages.ui.PagesFragment;
import com.branelor.media.settings.ui.SettingsFragment;
import com.branelor.media.staff.ui.StaffFragment;
import com.branelor.media.staff.ui.details.StaffDetailBottomSheet;
import com.branelor.rooms.assessments.graded_view.RalraViaFragment;
import com.branelor.rooms.assessments.submit_view.SubmitAssessmentFragment;
import com.branelor.rooms.class_info.ui.ClassInfoFragment;
import com.branelor.rooms.message_thread.ui.MessagesThreadAttachmentsFragment;
import com.branelor.rooms.message_thread.ui.MessagesThreadFragment;
import com.branelor.rooms.message_thread.ui.RemoveMessageFlagBottomSheetDialog;
import com.branelor.rooms.message_thread.ui.ReportMessageFragment;
import com.branelor.rooms.messages.list.ui.MessagesListFragment;
import com.branelor.rooms.streams.ui.StreamsFragment;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DaggerCollections;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;
import preferences.SharedPreferencesManager;
import retrofit2.Retrofit;
import viewmodel.ViewModelFactory;

import java.util.Collections;
import java.util.Map;

/**
 * The graph of the main activity: it holds the activity's view model and the injector factories of
 * every screen the activity shows. The subcomponents reach the application component under two
 * names, and this component under two names.
 */
public final class ActivityComponent implements AndroidInjector {
    public final ApplicationComponent appComponent;
    public final ApplicationComponent applicationComponent;
    public final ActivityComponent parentComponent = this;
    public final ActivityComponent activityComponent = this;
    /** The activity itself; only null-checked by the injectors that read it. */
    public final Object activityModule;

    // The activity view model under three names; one shared instance.
    public Provider mainListenerViewModelProvider;
    public Provider mainViewModelProvider;
    public Provider activityViewModelProvider;
    /**
     * Memoized, so the AssessmentApi is created from the rooms Retrofit client once per activity
     * component.
     */
    public Provider assessmentServiceFactory;

    /**
     * The view model provider must be assigned before the two alias fields copy it; copied
     * earlier, they would hold null.
     */
    public ActivityComponent(ApplicationComponent applicationComponent, Object activity) {
        this.appComponent = applicationComponent;
        this.applicationComponent = applicationComponent;
        this.activityModule = activity;
        // DoubleCheck memoizes the result, so the view model is built on the first get() and that
        // same instance is returned for the life of this component.
        this.mainListenerViewModelProvider = DoubleCheck.provider(new SwitchingProvider(this, 0));
        this.mainViewModelProvider = this.mainListenerViewModelProvider;
        this.activityViewModelProvider = this.mainListenerViewModelProvider;
        this.assessmentServiceFactory = DoubleCheck.provider(new SwitchingProvider(this, 1));
    }

    /**
     * The injector factory of each screen, by screen class.
     */
    public Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectorFactories() {
        // A new map is built on every call; the insertion order of the LinkedHashMap is the order
        // of the put calls below.
        Map map = DaggerCollections.newLinkedHashMapWithExpectedSize(47);
        map.put(AthleticsFragment.class, new AthleticsInjectorFactoryProvider(this));
        map.put(AttachmentViewerFragment.class, new AttachmentViewerFragmentProvider(this));
        map.put(ClassesMenuFragment.class, new ClassesMenuBuilderProvider(this));
        map.put(ClassworkListFragment.class, new ClassworkListBuilderProvider(this));
        map.put(DocumentsFragment.class, new DocumentsFragmentProvider(this));
        map.put(LiveFeedFragment.class, new LiveFeedBuilderProvider(this));
        map.put(MessagesListFragment.class, new MessagesBuilderProvider(this));
        map.put(MessagesThreadFragment.class, new MessagesThreadFragmentProvider(this));
        map.put(MessagesThreadAttachmentsFragment.class, new ThreadAttachmentsProvider(this));
        map.put(PagesFragment.class, new PagesFragmentBuilderProvider(this));
        map.put(RalraViaFragment.class, new RalraViaBuilderProvider(this));
        map.put(ReportMessageFragment.class, new ReportMessageFragmentBuilderProvider(this));
        map.put(SchoolsMenuFragment.class, new SchoolsMenuBuilderProvider(this));
        map.put(StaffDetailBottomSheet.class, new StaffDetailBottomSheetProvider(this));
        map.put(StaffFragment.class, new StaffSubcomponentProvider(this));
        map.put(SubmitAssignmentFragment.class, new SubmitAssignmentBuilderProvider(this));
        map.put(TermsOfUseFragment.class, new TermsOfUseBuilderProvider(this));
        map.put(ViewAssignmentFragment.class, new ViewAssignmentBuilderProvider(this));
        map.put(ClassSectionMenuFragment.class, new ClassSectionMenuFragmentInjectorFactoryProvider(this));
        map.put(SubmitAssessmentFragment.class, new SubmitAssessmentFragmentInjectorFactoryProvider(this));
        map.put(HomeFragment.class, new HomeFragmentBuilderProvider(this));
        map.put(FormsV2ListFragment.class, new FormsV2ListFragmentInjectorFactoryProvider(this));
        map.put(ClassInfoFragment.class, new ClassInfoFragmentBuilderProvider(this));
        map.put(GoogleDriveLinkBottomSheetDialog.class, new GoogleDriveLinkBottomSheetDialogInjectorFactoryProvider(this));
        map.put(RemoveMessageFlagBottomSheetDialog.class, new RemoveMessageFlagBottomSheetDialogInjectorFactoryProvider(this));
        map.put(SectionsMenuFragment.class, new SectionsMenuFragmentInjectorFactoryProvider(this));
        // These five entries are not wrapped in DoubleCheck, so each get() builds a new injector
        // factory from the app component and this component.
        map.put(CombinedFeedFragment.class, new SwitchingProvider(this, 2));
        map.put(DocumentPreviewFragment.class, new SwitchingProvider(this, 3));
        map.put(DocumentsBottomSheetDialog.class, new SwitchingProvider(this, 4));
        map.put(InsertLinkBottomSheetDialog.class, new SwitchingProvider(this, 5));
        map.put(StreamsFragment.class, new SwitchingProvider(this, 6));
        map.put(NotificationsFragment.class, new NotificationsBuilderProvider(this));
        map.put(SettingsFragment.class, new SettingsBuilderProvider(this));
        // The registrar receives the map while it is still mutable, before it is wrapped; because
        // it is the same object, any entry it adds is part of the result.
        ScreenInjectors.register(this, map);
        // The caller gets an unmodifiable view, so put() on it throws
        // UnsupportedOperationException.
        return Collections.unmodifiableMap(map);
    }

    /** The injector that the activity hands to its fragments. */
    public DispatchingAndroidInjector<Object> fragmentInjector() {
        // Calls injectorFactories() again, so every call builds a new map. The empty second map
        // means fragments are matched by their Class only, never by class name.
        return DispatchingAndroidInjector_Factory.newInstance(injectorFactories(), Collections.emptyMap());
    }

    @Override
    public void inject(Object activity) {
        // Throws ClassCastException if the injected object is not a BaseActivityVM, before any
        // field is set.
        BaseActivityVM baseActivityVM = (BaseActivityVM) activity;
        baseActivityVM.androidInjector = fragmentInjector();
        // The factory knows only MainListenerViewModel. It gets the memoized provider, so each
        // request from this activity yields the same view model instance.
        Map map = DaggerCollections.newLinkedHashMapWithExpectedSize(1);
        map.put(MainListenerViewModel.class, this.mainListenerViewModelProvider);
        baseActivityVM.viewModelFactory = new ViewModelFactory(Collections.unmodifiableMap(map));
    }

    /**
     * The bindings of this component that have no factory class of their own.
     */
    public static final class SwitchingProvider implements Provider<Object> {
        public final ActivityComponent component;
        public final int id;

        public SwitchingProvider(ActivityComponent component, int id) {
            this.component = component;
            this.id = id;
        }

        /**
         * Dispatches on the id that was fixed at construction. Cases 0 and 1 are wrapped in
         * DoubleCheck by the constructor; cases 2 to 6 are called fresh on each map lookup.
         */
        @Override
        public Object get() {
            ActivityComponent c = component;
            switch (id) {
                case 0:
                    // The preferences and repositories come from the app component's providers.
                    // The OrganizationApi is created from the REST client anew on each call, which
                    // happens once here because of the DoubleCheck wrapper.
                    return new MainListenerViewModel((SharedPreferencesManager) c.appComponent.sharedPreferencesManagerProvider.get(),
                            ((Retrofit) c.appComponent.restClientProvider.get()).create(organization.OrganizationApi.class),
                            (organization.OrganizationRepository) c.appComponent.organizationRepositoryProvider.get(),
                            (auth.AuthRepository) c.appComponent.authRepositoryProvider.get());
                case 1:
                    // Uses the rooms client rather than the REST client, so assessment calls go to
                    // the rooms base URL.
                    return ((Retrofit) c.appComponent.roomsApiClientProvider.get()).create(AssessmentApi.class);
                case 2:
                    // Each builder gets both components, letting the screen graph read app-wide
                    // and activity bindings.
                    return new CombinedFeedBuilder(c.appComponent, c);
                case 3:
                    return new DocumentPreviewFragmentInjectorFactory(c.appComponent, c);
                case 4:
                    return new DocumentsBottomSheetInjectorFactory(c.appComponent, c);
                case 5:
                    return new InsertLinkBuilder(c.appComponent, c);
                case 6:
                    return new StreamsFragmentInjectorFactory(c.appComponent, c);
                default:
                    // An id with no case, such as 7, throws AssertionError carrying that id.
                    throw new AssertionError(id);
            }
        }
    }
}
