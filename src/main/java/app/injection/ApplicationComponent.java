/*
 * Builds the app-wide dependency graph once from an Application. The constructor fills the
 * provider fields in two passes, first settings, network and storage and then repositories, and
 * wraps most of them in DoubleCheck so each value is built once and reused. Bindings without a
 * factory class of their own go through the nested SwitchingProvider, which reads the other fields
 * only when get() is called. Factory classes, by contrast, receive their dependency providers when
 * they are constructed, which is why the order of assignments matters. activityInjector() lazily
 * builds the injector that maps ImageEditorActivity by class, and the main activity, push service
 * and worker by class name, to their injector factories.
 */
package app.injection;

import android.app.Application;
import app.di.providers.ApiServiceProvider;
import app.di.providers.OkHttpClientProvider;
import app.di.providers.RetrofitFactoryProvider;
import app.di.providers.RetrofitProvider;
import app.di.providers.ServerUrlProvider;
import app.ui.ToggleViewModel;
import attachmentsdata.AttachmentsRepositoryFactory;
import com.branelor.image_editor.ImageEditorActivity;
import common.DispatcherModule;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DaggerCollections;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import interceptors.PassThroughInterceptor;
import javax.inject.Provider;
import manager.ManagerFunctions;
import modules.AppModule;
import okhttp3.OkHttpClient;
import preferences.SharedPreferencesManager;
import profiling.ProfilerInterceptor;
import providers.ResourceProvider;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.Collections;
import java.util.Map;

/**
 * The application-wide graph. Built once from the Application; its provider fields are read by the
 * activity component and by every subcomponent. A few bindings are read under more than one name:
 * the two Retrofit clients, the message-thread repository and the classes repository.
 */
public final class ApplicationComponent {
    /** The main activity is injected by class name; it is registered in activityInjector(). */
    public static final String MAIN_ACTIVITY = "com.branelor.app.main.activity.MainActivity";
    /** The push service and the worker, also injected through activityInjector(). */
    public static final String MESSAGING_SERVICE = "com.branelor.app.application.fcm.BlackHatFirebaseMessagingService";
    public static final String MESSAGE_THREAD_WORKER = "com.branelor.app.submit_assignment.worker.AssignmentMessageThreadWorker";

    /**
     * Points to this component; the worker and push-service factory providers pass this field on
     * when they build their factories.
     */
    public final ApplicationComponent applicationComponent = this;
    public final Application application;
    public final AppModule appModule;
    public final DispatcherModule dispatcherModule;

    /**
     * Holds an InstanceFactory, so each get() returns the Application given to the constructor.
     */
    public Provider applicationProvider;

    // Settings, threads and scopes.
    public Provider sharedPreferencesManagerProvider;
    /**
     * These memoized providers are shared: ActivityComponent's view model reads the preferences
     * provider, and several repositories read the dispatcher and preferences providers.
     */
    public Provider managerFunctionsProvider;
    public Provider dispatcherProvider;
    public Provider coroutineScopeProvider;
    public Provider resourceProviderFactory;
    public Provider classworkRemoteSourceProvider;
    public Provider logoutHandlerProvider;

    // Network: converter, client, base URLs and the Retrofit clients.
    public Provider jsonSerializerProvider;
    /**
     * Each of the four network providers is memoized, so the OkHttp client gets the same
     * interceptor instances on every build.
     */
    public Provider resetInterceptorProvider;
    public Provider profilerInterceptorProvider;
    public Provider baseHttpClientProvider;
    public Provider httpClientProvider;
    public Provider serverUrlProvider;
    public Provider roomsUrlProvider;
    public Provider restClientProvider;
    public Provider mediaApiClientProvider;
    /**
     * All three names hold the same memoized provider as restClientProvider, so they share one
     * Retrofit client; the same holds for the rooms names below.
     */
    public Provider retrofitProvider;
    public Provider roomsApiClientProvider;
    public Provider submissionRetrofitProvider;
    public Provider attachmentsSourceProvider;
    public Provider attachmentsRepositoryProvider;
    public Provider flagManagerProvider;

    // Storage.
    public Provider messagesDatabaseProvider;

    // Repositories and app-wide state.
    public Provider toggleViewModelProvider;
    public Provider organizationRepositoryProvider;
    public Provider calendarRepositoryProvider;
    public Provider schoolAppRepositoryProvider;
    public Provider messageThreadRepositoryProvider;
    public Provider messagesRepositoryProvider;
    public Provider classesRepositoryProvider;
    public Provider userRepositoryProvider;
    public Provider sectionRepositoryProvider;
    public Provider authRepositoryProvider;
    public Provider roomsInfoRepositoryProvider;
    public Provider inboxApiFactory;
    public Provider localStorageProvider;
    public Provider documentsRemoteSourceProvider;
    public Provider documentsLocalSourceProvider;
    public Provider documentsRepositoryFactory;
    public Provider notificationsApiProvider;
    /**
     * The notifications API is created from the REST client, not the rooms client.
     */
    public Provider notificationsRepositoryProvider;

    // Injector factories of the activities, the push service and the worker.
    public Provider<Object> imageEditorBuilderProvider;
    public Provider<Object> messagingServiceInjectorProvider;
    public Provider<Object> messageThreadWorkerInjectorProvider;
    public Provider<Object> mainActivityInjectorProvider;
    /**
     * Stays null until the first activityInjector() call.
     */
    private DispatchingAndroidInjector<Object> activityInjector;

    /**
     * Uses a new AppModule and DispatcherModule.
     */
    public ApplicationComponent(Application application) {
        this(application, new AppModule(), new DispatcherModule());
    }

    public ApplicationComponent(Application application, AppModule appModule, DispatcherModule dispatcherModule) {
        this.application = application;
        this.appModule = appModule;
        this.dispatcherModule = dispatcherModule;
        // initialize() must run first: initializeRepositories() hands attachmentsSourceProvider to
        // AttachmentsRepositoryFactory at once, and before initialize() that field is still null.
        initialize();
        initializeRepositories();
    }

    /**
     * Order matters: each provider reads the fields assigned above it.
     */
    private void initialize() {
        Provider app = InstanceFactory.create(application);
        this.applicationProvider = app;

        // Memoized, so every reader of the settings shares one SharedPreferencesManager built from
        // the Application.
        this.sharedPreferencesManagerProvider = DoubleCheck.provider(new ProviderSwitch(1, app));
        // ManagerFunctions reads the preferences provider only inside get(), so it gets the same
        // memoized manager.
        this.managerFunctionsProvider = DoubleCheck.provider(new SwitchingProvider(this, 1));
        this.dispatcherProvider = DoubleCheck.provider(new ProviderSwitch(0, dispatcherModule));
        this.coroutineScopeProvider = DoubleCheck.provider(new AppServiceFactory(null, this.dispatcherProvider, 0));
        this.resourceProviderFactory = DoubleCheck.provider(new SwitchingProvider(this, 2));
        this.logoutHandlerProvider = DoubleCheck.provider(new ApiServiceProvider(appModule, app, 0));

        this.jsonSerializerProvider = DoubleCheck.provider(new SwitchingProvider(this, 3));
        this.resetInterceptorProvider = DoubleCheck.provider(new SwitchingProvider(this, 4));
        this.profilerInterceptorProvider = DoubleCheck.provider(new SwitchingProvider(this, 5));
        this.baseHttpClientProvider = DoubleCheck.provider(new SwitchingProvider(this, 6));
        this.httpClientProvider = DoubleCheck.provider(new OkHttpClientProvider(appModule, this.resetInterceptorProvider, this.profilerInterceptorProvider, this.baseHttpClientProvider));
        // Both base URLs come from the settings (ManagerFunctions reads them), so a test or a local
        // server can point the app elsewhere.
        this.serverUrlProvider = new ServerUrlProvider(appModule, this.managerFunctionsProvider, 1);
        this.roomsUrlProvider = new AppServiceFactory(null, this.managerFunctionsProvider, 1);
        // The rest client combines the shared Gson converter, the server URL and the configured
        // OkHttp client; after the first get(), every alias returns that same client.
        this.restClientProvider = DoubleCheck.provider(new RetrofitProvider(appModule, this.jsonSerializerProvider, this.serverUrlProvider, this.httpClientProvider));
        this.mediaApiClientProvider = this.restClientProvider;
        this.retrofitProvider = this.restClientProvider;
        // The rooms client uses the same converter and HTTP client but the rooms URL. The trailing
        // 0 selects the variant inside RetrofitFactoryProvider.
        this.roomsApiClientProvider = DoubleCheck.provider(new RetrofitFactoryProvider(appModule, this.jsonSerializerProvider, this.roomsUrlProvider, this.httpClientProvider, 0));
        this.submissionRetrofitProvider = this.roomsApiClientProvider;
        this.attachmentsSourceProvider = this.roomsApiClientProvider;
        // Assigned after the rooms client, though case 12 reads that client only inside get().
        this.classworkRemoteSourceProvider = DoubleCheck.provider(new SwitchingProvider(this, 12));

        // The messages database is memoized, so the message-thread repository and local storage
        // share one instance.
        this.messagesDatabaseProvider = DoubleCheck.provider(new AppServiceFactory(null, app, 3));
        this.notificationsApiProvider = DoubleCheck.provider(new MiscServiceFactory(null, this.restClientProvider, 6));
        // Receives the notifications API provider now, so it must stay below the line that assigns
        // it.
        this.notificationsRepositoryProvider = DoubleCheck.provider(new AssignmentsFactory(this.notificationsApiProvider));

        this.imageEditorBuilderProvider = new ImageEditorBuilderProvider(this);
        this.messagingServiceInjectorProvider = new BlackHatFirebaseMessagingServiceInjectorFactoryProvider(this);
        this.messageThreadWorkerInjectorProvider = new AssignmentMessageThreadWorkerInjectorFactoryProvider(this);
        // Not memoized: each lookup yields a new AndroidInjector.Factory, and each create() call
        // on it builds a new ActivityComponent.
        this.mainActivityInjectorProvider = new SwitchingProvider(this, 0);
    }

    private void initializeRepositories() {
        // Not memoized, so each get() returns a new ToggleViewModel.
        this.toggleViewModelProvider = new SwitchingProvider(this, 7);
        this.organizationRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(this, 8));
        this.calendarRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(this, 9));
        this.schoolAppRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(this, 10));
        this.messageThreadRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(this, 11));
        // Both names hold one memoized provider, so there is a single MessageThreadRepository.
        this.messagesRepositoryProvider = this.messageThreadRepositoryProvider;
        this.classesRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(this, 13));
        // Classes, user and section lookups all return the same ClassesRepository instance.
        this.userRepositoryProvider = this.classesRepositoryProvider;
        this.sectionRepositoryProvider = this.classesRepositoryProvider;
        // Case 14 reads roomsInfoRepositoryProvider, which is assigned three lines below. That
        // works because SwitchingProvider reads fields inside get(), after the constructor has
        // finished.
        this.authRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(this, 14));
        // Reads attachmentsSourceProvider right now; that is the rooms client provider assigned in
        // initialize().
        this.attachmentsRepositoryProvider = AttachmentsRepositoryFactory.create(this.attachmentsSourceProvider);
        // Not memoized, so each get() builds a new FlagManager.
        this.flagManagerProvider = new SwitchingProvider(this, 19);
        this.roomsInfoRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(this, 15));
        // The inbox API and local storage take their providers as arguments now, so the rooms
        // client and database fields must already be set.
        this.inboxApiFactory = DoubleCheck.provider(new ApiServiceFactory(null, this.roomsApiClientProvider, 1));
        this.localStorageProvider = DoubleCheck.provider(new ChatDataFactory(null, this.messagesDatabaseProvider, 1));
        this.documentsRemoteSourceProvider = DoubleCheck.provider(new SwitchingProvider(this, 16));
        this.documentsLocalSourceProvider = DoubleCheck.provider(new SwitchingProvider(this, 17));
        // Case 18 reads the remote and local document source providers inside get(); both are
        // memoized, so the use case gets the shared sources.
        this.documentsRepositoryFactory = DoubleCheck.provider(new SwitchingProvider(this, 18));
    }

    /**
     * The injector that the Application hands to activities (and to the push service and worker).
     */
    public DispatchingAndroidInjector<Object> activityInjector() {
        // Built on the first call and reused afterwards, so each caller gets the same dispatching
        // injector.
        if (activityInjector == null) {
            activityInjector = newActivityInjector();
        }
        return activityInjector;
    }

    private DispatchingAndroidInjector<Object> newActivityInjector() {
        // ImageEditorActivity is the only entry matched by its Class; the others are matched by
        // class-name strings.
        Map classKeys = DaggerCollections.newLinkedHashMapWithExpectedSize(1);
        classKeys.put(ImageEditorActivity.class, this.imageEditorBuilderProvider);
        Map stringKeys = DaggerCollections.newLinkedHashMapWithExpectedSize(3);
        stringKeys.put(MAIN_ACTIVITY, this.mainActivityInjectorProvider);
        stringKeys.put(MESSAGING_SERVICE, this.messagingServiceInjectorProvider);
        stringKeys.put(MESSAGE_THREAD_WORKER, this.messageThreadWorkerInjectorProvider);
        // Both maps are wrapped unmodifiable before the injector receives them.
        return DispatchingAndroidInjector_Factory.newInstance(Collections.unmodifiableMap(classKeys), Collections.unmodifiableMap(stringKeys));
    }

    /**
     * The bindings that have no factory class of their own. A new value per get(); callers wrap
     * the provider in DoubleCheck where the value is app-scoped.
     */
    public static final class SwitchingProvider implements Provider<Object> {
        public final ApplicationComponent component;
        public final int id;

        public SwitchingProvider(ApplicationComponent component, int id) {
            this.component = component;
            this.id = id;
        }

        @Override
        public Object get() {
            ApplicationComponent c = component;
            // Every case builds a new object per call. Only the DoubleCheck wrapping in the
            // constructor passes makes a value app-scoped.
            switch (id) {
                case 0:
                    // The main activity's injector factory: one activity component per activity.
                    return new AndroidInjector.Factory() {
                        @Override
                        public AndroidInjector create(Object activity) {
                            return new ActivityComponent(c, activity);
                        }
                    };
                case 1:
                    // Reads the memoized preferences manager, so ManagerFunctions and the other
                    // readers share one.
                    return new ManagerFunctions((SharedPreferencesManager) c.sharedPreferencesManagerProvider.get());
                case 2:
                    return new ResourceProvider(c.application);
                case 3:
                    return GsonConverterFactory.create();
                case 4:
                    return new PassThroughInterceptor();
                case 5:
                    return new ProfilerInterceptor();
                case 6:
                    return new OkHttpClient();
                case 7:
                    return new ToggleViewModel();
                case 8:
                    return new organization.OrganizationRepository();
                case 9:
                    return new app.calendar.data.CalendarRepository();
                case 10:
                    return new schoolapp.ApptegySchoolAppRepository();
                case 11:
                    // The repository gets a MessageThreadApi from the rooms client, the shared
                    // preferences, and the DAO of the memoized messages database.
                    return new messagethread.MessageThreadRepository(((Retrofit) c.roomsApiClientProvider.get()).create(messagethread.MessageThreadApi.class), (SharedPreferencesManager) c.sharedPreferencesManagerProvider.get(), ((com.branelor.chat.messages.list.provider.repository.local.MessagesListDB) c.messagesDatabaseProvider.get()).getMessagesDao());
                case 12:
                    return new app.classwork.remote.ClassworkRemoteDataSourceImpl(((Retrofit) c.roomsApiClientProvider.get()).create(app.classwork.remote.ClassworkApi.class));
                case 13:
                    // The repository is built on the rooms client plus the shared preferences.
                    return new classes.ClassesRepository(((Retrofit) c.roomsApiClientProvider.get()).create(classes.ClassesApi.class), (SharedPreferencesManager) c.sharedPreferencesManagerProvider.get());
                case 14:
                    return new auth.AuthRepository(((Retrofit) c.roomsApiClientProvider.get()).create(auth.AuthApi.class), (SharedPreferencesManager) c.sharedPreferencesManagerProvider.get(), (rooms.RoomsInfoRepository) c.roomsInfoRepositoryProvider.get());
                case 15:
                    return new rooms.RoomsInfoRepository();
                case 16:
                    // Cases 16 and 17 each create their own DocumentsApi from the same REST
                    // client.
                    return new documents.datasource.CloudDataSource(((Retrofit) c.restClientProvider.get()).create(documents.remote.DocumentsApi.class));
                case 17:
                    return new documents.datasource.FilesDataSource(((Retrofit) c.restClientProvider.get()).create(documents.remote.DocumentsApi.class));
                case 18:
                    // HttpClientProvider builds the documents repository from the two memoized
                    // sources, and its result is cast and wrapped in GetFileInfoUseCase.
                    return new documentsdomain.GetFileInfoUseCase((documents.repository.DocumentsRepository) new app.di.providers.HttpClientProvider(c.documentsRemoteSourceProvider, c.documentsLocalSourceProvider).get());
                case 19:
                    return new app.messagethread.FlagManager();
                default:
                    // An id with no case, such as 20, throws AssertionError carrying that id.
                    throw new AssertionError(id);
            }
        }
    }
}
