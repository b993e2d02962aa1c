/*
 * Registers, in a map supplied by the caller and keyed by screen class, a ScreenInjectorFactory
 * for each screen whose injection is just a view model. Most view models are built by lambdas that
 * pull repositories from the application component and create Retrofit services when they run.
 * None of the lambdas caches, so each get builds a new view model with new services. Two screens
 * use ready-made factories instead.
 */
package app.injection;

import app.calendar.data.CalendarRepository;
import app.dining.data.DiningApi;
import app.dining.data.DiningDataSourceFactory;
import app.dining.ui.DiningViewModel;
import app.di.providers.ApiServiceProvider;
import app.documents.DocumentDetailsViewModel;
import app.events.CalendarEventsViewModel;
import app.events.mapping.EventsMapper;
import app.events.paging.EventsDataSourceFactory;
import app.forms2.FormV2DetailsViewModel;
import app.forms2.QuestionMapper;
import app.mapper.DiningMapper;
import app.messagethread.MessageMapper;
import attachmentsdata.AttachmentsRepositoryFactory;
import attachmentsmapper.AttachmentMapperFactory;
import auth.AuthRepository;
import app.attachments.AttachmentsDialogViewModel;
import behavior.ui.BehaviorViewModel;
import com.branelor.attachments.AttachmentsBottomSheetDialog;
import com.branelor.auth.login.ui.LoginFragment;
import com.branelor.materials.documents.ui.DocumentDetailsFragment;
import com.branelor.media.dining.ui.DiningFragment;
import com.branelor.media.events.ui.EventsFragment;
import com.branelor.media.forms.ui.FormsFragment;
import com.branelor.media.forms_v2.details.FormV2DetailsFragment;
import com.branelor.media.news.ui.NewsFragment;
import com.branelor.pbis.behavior.BehaviorActivityLogFragment;
import com.branelor.pbis.behavior.BehaviorFragment;
import com.branelor.pbis.behavior.StudentNotesFragment;
import com.branelor.pbis.behavior.StudentOverviewFragment;
import com.branelor.rooms.message_thread.ui.MessagesThreadMembersFragment;
import datasource.NewsApi;
import datasource.NewsDataSourceFactory;
import documentdetails.DocumentDetailsMapperFactory;
import events.EventsApi;
import factory.MappedFactory;
import forms.FormsViewModel;
import formsv2.FormsV2Api;
import app.di.providers.RetrofitFactoryProvider;
import javax.inject.Provider;
import login.LoginViewModel;
import mapper.NewsMapper;
import messages.MembersViewModel;
import messagethread.MessageThreadRepository;
import news.NewsViewModel;
import organization.OrganizationRepository;
import pbis.PbisApi;
import repositories.FormV2Repository;
import repository.FormsRepository;
import retrofit2.Retrofit;
import rooms.RoomsInfoRepository;
import vmfactory.SharedViewModelFactory;

import java.util.Map;

/** Injector factories of the screens whose only own binding is their view model. */
final class ScreenInjectors {
    /**
     * Only static members; the private constructor keeps it from being instantiated.
     */
    private ScreenInjectors() {
    }

    /**
     * Each put replaces any factory the map already held for that screen class, so calling this
     * after other registrations overrides them for these fourteen screens.
     */
    static void register(ActivityComponent c, Map map) {
        ApplicationComponent a = c.appComponent;
        // The provider itself is captured once; the lambdas below call get on it only when a view
        // model is built.
        Provider org = a.organizationRepositoryProvider;
        Provider<Object> login = () -> new LoginViewModel(a.application, (AuthRepository) a.authRepositoryProvider.get());
        map.put(LoginFragment.class, new ScreenInjectorFactory(c, LoginViewModel.class, login));
        // Document details and attachments use prebuilt factories with mapper singletons, so their
        // caching follows those factory classes and not this code.
        map.put(DocumentDetailsFragment.class, new ScreenInjectorFactory(c, DocumentDetailsViewModel.class,
                new SharedViewModelFactory(a.documentsRepositoryFactory, DocumentDetailsMapperFactory.InstanceHolder.INSTANCE, a.dispatcherProvider, 1)));
        map.put(AttachmentsBottomSheetDialog.class, new ScreenInjectorFactory(c, AttachmentsDialogViewModel.class,
                new MappedFactory(AttachmentsRepositoryFactory.create(a.attachmentsSourceProvider), AttachmentMapperFactory.InstanceHolder.INSTANCE, 1)));
        // Each build creates a new DiningApi service on the REST client and a new mapper; the
        // organization repository comes from the component's provider.
        Provider<Object> dining = () -> new DiningViewModel(
                new DiningDataSourceFactory(rest(a).create(DiningApi.class)), (OrganizationRepository) org.get(), new DiningMapper());
        map.put(DiningFragment.class, new ScreenInjectorFactory(c, DiningViewModel.class, dining));
        // Events combines the calendar and organization repositories with a paged source over a
        // new EventsApi service.
        Provider<Object> events = () -> new CalendarEventsViewModel((CalendarRepository) a.calendarRepositoryProvider.get(),
                (OrganizationRepository) org.get(), new EventsDataSourceFactory(rest(a).create(EventsApi.class)), new EventsMapper());
        map.put(EventsFragment.class, new ScreenInjectorFactory(c, CalendarEventsViewModel.class, events));
        // Both forms screens call formsApi, which builds a new forms service each time a view
        // model is built instead of using the shared REST client.
        Provider<Object> forms = () -> new FormsViewModel(new FormsRepository(formsApi(a)), (OrganizationRepository) org.get());
        map.put(FormsFragment.class, new ScreenInjectorFactory(c, FormsViewModel.class, forms));
        Provider<Object> formV2 = () -> new FormV2DetailsViewModel((OrganizationRepository) org.get(), new FormV2Repository(formsApi(a)), new QuestionMapper());
        map.put(FormV2DetailsFragment.class, new ScreenInjectorFactory(c, FormV2DetailsViewModel.class, formV2));
        Provider<Object> news = () -> new NewsViewModel((OrganizationRepository) org.get(),
                new NewsDataSourceFactory(rest(a).create(NewsApi.class)), new NewsMapper());
        map.put(NewsFragment.class, new ScreenInjectorFactory(c, NewsViewModel.class, news));
        // One provider serves all four behavior screens, but each get still builds a new
        // BehaviorViewModel and a new ApiServiceProvider with id 1 for its PbisApi.
        Provider<Object> behavior = () -> new BehaviorViewModel(a.application,
                (PbisApi) new ApiServiceProvider(a.appModule, a.restClientProvider, 1).get());
        map.put(BehaviorFragment.class, new ScreenInjectorFactory(c, BehaviorViewModel.class, behavior));
        map.put(BehaviorActivityLogFragment.class, new ScreenInjectorFactory(c, BehaviorViewModel.class, behavior));
        map.put(StudentNotesFragment.class, new ScreenInjectorFactory(c, BehaviorViewModel.class, behavior));
        map.put(StudentOverviewFragment.class, new ScreenInjectorFactory(c, BehaviorViewModel.class, behavior));
        // The members view model reads both repositories from the application component; only its
        // mapper is new.
        Provider<Object> members = () -> new MembersViewModel((MessageThreadRepository) a.messageThreadRepositoryProvider.get(),
                (RoomsInfoRepository) a.roomsInfoRepositoryProvider.get(), new MessageMapper());
        map.put(MessagesThreadMembersFragment.class, new ScreenInjectorFactory(c, MembersViewModel.class, members));
        // Submission history builds its AssignmentsApi on the rooms API client, not on the REST
        // client used by the dining, events and news screens.
        Provider<Object> history = () -> new submitassignment.SubmissionDetailsViewModel(new submission.SubmitAssignmentRepository(
                ((Retrofit) a.roomsApiClientProvider.get()).create(assignments.AssignmentsApi.class)), new submissionmapper.SubmissionMapper());
        map.put(com.branelor.app.submit_assignment.SubmissionHistoryFragment.class, new ScreenInjectorFactory(c, submitassignment.SubmissionDetailsViewModel.class, history));
    }

    /** The forms service, on its own base URL (the forms_url setting). */
    private static FormsV2Api formsApi(ApplicationComponent a) {
        // A new RetrofitFactoryProvider with its own converter is built and queried on every call,
        // so no forms service is reused between view models.
        return (FormsV2Api) new RetrofitFactoryProvider(new ByteArrayConverter(2), a.jsonSerializerProvider, a.httpClientProvider, a.sharedPreferencesManagerProvider, 2).get();
    }

    /**
     * Returns whatever Retrofit the application component's REST client provider yields, and is
     * called once for each service it creates.
     */
    private static Retrofit rest(ApplicationComponent a) {
        return (Retrofit) a.restClientProvider.get();
    }
}
