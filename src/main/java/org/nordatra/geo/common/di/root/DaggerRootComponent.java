/*
 * Builds and holds the object graph for the geo library in three nested scopes. The root scope
 * owns the context, preferences, authorization and battery-metrics objects. A platform scope
 * created from it adds the two extension objects. A session scope created from a platform adds the
 * database, network clients, repositories, trigger managers, interactors and front controllers,
 * then injects them into services and receivers. Every binding is wrapped in DoubleCheck, so each
 * is created lazily once per component instance, and inner scopes read the outer scopes' providers
 * through the enclosing instances. The call order is builder().contextModule(..).build(), then
 * platformComponentBuilder().extensionsModule(..).build(), then
 * sessionComponentBuilder().dBModule(..).build(), then inject(..).
 */
package org.nordatra.geo.common.di.root;

import android.content.Context;
import android.content.SharedPreferences;

import com.facebook.battery.metrics.composite.CompositeMetrics;
import com.facebook.battery.metrics.composite.CompositeMetricsCollector;
import com.facebook.battery.metrics.core.StatefulSystemMetricsCollector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.nordatra.geo.api.extensions.GeoExtensions;
import org.nordatra.geo.api.extensions.SessionExtensions;
import org.nordatra.geo.common.di.platform.PlatformComponent;
import org.nordatra.geo.common.di.platform.module.ExtensionsModule;
import org.nordatra.geo.common.di.platform.module.ExtensionsModule_ProvideGeoExtensionFactory;
import org.nordatra.geo.common.di.platform.module.ExtensionsModule_ProvideSessionExtensionFactory;
import org.nordatra.geo.common.di.root.module.AuthorityModule;
import org.nordatra.geo.common.di.root.module.AuthorityModule_ProvideAuthorisationRepositoryFactory;
import org.nordatra.geo.common.di.root.module.AuthorityModule_ProvideAuthorizationInteractorFactory;
import org.nordatra.geo.common.di.root.module.AuthorityModule_ProvideLocalPreferencesFactory;
import org.nordatra.geo.common.di.root.module.AuthorityModule_ProvideSharedPreferencesFactory;
import org.nordatra.geo.common.di.root.module.ContextModule;
import org.nordatra.geo.common.di.root.module.ContextModule_ProvideContextFactory;
import org.nordatra.geo.common.di.root.module.ContextModule_ProvideStatefulSystemMetricsCollectorFactory;
import org.nordatra.geo.common.di.root.module.LogModule;
import org.nordatra.geo.common.di.session.SessionComponent;
import org.nordatra.geo.common.di.session.module.DBModule;
import org.nordatra.geo.common.di.session.module.DBModule_ProvideGeoDatabaseFactory;
import org.nordatra.geo.common.di.session.module.DataLiveModule;
import org.nordatra.geo.common.di.session.module.DataLiveModule_ProvideActivityRepositoryFactory;
import org.nordatra.geo.common.di.session.module.DataLiveModule_ProvideBatteryRepositoryFactory;
import org.nordatra.geo.common.di.session.module.DataLiveModule_ProvideGpsRepositoryFactory;
import org.nordatra.geo.common.di.session.module.DataLiveModule_ProvideLbsRepositoryFactory;
import org.nordatra.geo.common.di.session.module.DataLiveModule_ProvideLocationRepositoryFactory;
import org.nordatra.geo.common.di.session.module.DataLiveModule_ProvideRemoteRepositoryFactory;
import org.nordatra.geo.common.di.session.module.DataLiveModule_ProvideSensorsRepositoryFactory;
import org.nordatra.geo.common.di.session.module.DataLiveModule_ProvideTimeoutRepositoryFactory;
import org.nordatra.geo.common.di.session.module.DataLiveModule_ProvideWifiRepositoryFactory;
import org.nordatra.geo.common.di.session.module.DataStorageModule;
import org.nordatra.geo.common.di.session.module.DataStorageModule_ProvideConfigurationRepositoryFactory;
import org.nordatra.geo.common.di.session.module.DataStorageModule_ProvideCurrentSessionRepositoryFactory;
import org.nordatra.geo.common.di.session.module.DataStorageModule_ProvideErrorRepositoryFactory;
import org.nordatra.geo.common.di.session.module.DataStorageModule_ProvideGeoRepositoryFactory;
import org.nordatra.geo.common.di.session.module.DataStorageModule_ProvideRequestRepositoryFactory;
import org.nordatra.geo.common.di.session.module.DataStorageModule_ProvideYandexLocatorRepositoryFactory;
import org.nordatra.geo.common.di.session.module.DataStorageModule_ProvideZonesRepositoryFactory;
import org.nordatra.geo.common.di.session.module.DataTriggerModule;
import org.nordatra.geo.common.di.session.module.DataTriggerModule_ProvideActivityManagerFactory;
import org.nordatra.geo.common.di.session.module.DataTriggerModule_ProvidePassiveAndroidManagerFactory;
import org.nordatra.geo.common.di.session.module.DataTriggerModule_ProvidePassiveManufactureManagerFactory;
import org.nordatra.geo.common.di.session.module.DataTriggerModule_ProvideStationManagerFactory;
import org.nordatra.geo.common.di.session.module.DataTriggerModule_ProvideTimerAlarmManagerFactory;
import org.nordatra.geo.common.di.session.module.DataTriggerModule_ProvideTimerWorkManagerFactory;
import org.nordatra.geo.common.di.session.module.DataTriggerModule_ProvideZonesManagerFactory;
import org.nordatra.geo.common.di.session.module.DomainModule;
import org.nordatra.geo.common.di.session.module.DomainModule_ProvideActivitySubscriberInteractorFactory;
import org.nordatra.geo.common.di.session.module.DomainModule_ProvideLocationInteractorFactory;
import org.nordatra.geo.common.di.session.module.DomainModule_ProvideLocatorGeoInteractorFactory;
import org.nordatra.geo.common.di.session.module.DomainModule_ProvidePassiveSubscriberInteractorFactory;
import org.nordatra.geo.common.di.session.module.DomainModule_ProvideRemoteInteractorFactory;
import org.nordatra.geo.common.di.session.module.DomainModule_ProvideReplyInteractorFactory;
import org.nordatra.geo.common.di.session.module.DomainModule_ProvideSessionInteractorFactory;
import org.nordatra.geo.common.di.session.module.DomainModule_ProvideStationSubscriberInteractorFactory;
import org.nordatra.geo.common.di.session.module.DomainModule_ProvideTimeoutInteractorFactory;
import org.nordatra.geo.common.di.session.module.DomainModule_ProvideTimerSubscriberInteractorFactory;
import org.nordatra.geo.common.di.session.module.DomainModule_ProvideZonesSubscriberInteractorFactory;
import org.nordatra.geo.common.di.session.module.NetworkModule;
import org.nordatra.geo.common.di.session.module.NetworkModule_ProvideSocketClientFactory;
import org.nordatra.geo.common.di.session.module.NetworkModule_ProvideYandexApiFactory;
import org.nordatra.geo.common.di.session.module.PresentationModule;
import org.nordatra.geo.common.di.session.module.PresentationModule_ProvideCommandFrontControllerFactory;
import org.nordatra.geo.common.di.session.module.PresentationModule_ProvideEventFrontControllerFactory;
import org.nordatra.geo.common.di.session.module.PresentationModule_ProvideLiveFacadeFactory;
import org.nordatra.geo.common.di.session.module.PresentationModule_ProvideStartedJobsFactory;
import org.nordatra.geo.data.db.GeoDatabase;
import org.nordatra.geo.data.network.SocketClient;
import org.nordatra.geo.data.network.YandexApi;
import org.nordatra.geo.data.preferences.LocalPreferences;
import org.nordatra.geo.data.repository.live.activity.ActivityRepository;
import org.nordatra.geo.data.repository.live.activity.google.ActivityGoogleReceiver;
import org.nordatra.geo.data.repository.live.activity.google.ActivityGoogleReceiver_MembersInjector;
import org.nordatra.geo.data.repository.live.activity.huawei.ActivityHuaweiReceiver;
import org.nordatra.geo.data.repository.live.activity.huawei.ActivityHuaweiReceiver_MembersInjector;
import org.nordatra.geo.data.repository.live.battery.BatteryRepository;
import org.nordatra.geo.data.repository.live.gps.GpsRepository;
import org.nordatra.geo.data.repository.live.lbs.LbsRepository;
import org.nordatra.geo.data.repository.live.location.LocationRepository;
import org.nordatra.geo.data.repository.live.remote.RemoteRepository;
import org.nordatra.geo.data.repository.live.sensors.SensorsRepository;
import org.nordatra.geo.data.repository.live.timeout.TimeoutRepository;
import org.nordatra.geo.data.repository.live.wifi.WifiRepository;
import org.nordatra.geo.data.repository.storage.authorisation.AuthorisationRepository;
import org.nordatra.geo.data.repository.storage.configuration.ConfigurationRepository;
import org.nordatra.geo.data.repository.storage.currentSession.CurrentSessionRepository;
import org.nordatra.geo.data.repository.storage.error.ErrorRepository;
import org.nordatra.geo.data.repository.storage.geo.GeoRepository;
import org.nordatra.geo.data.repository.storage.request.RequestRepository;
import org.nordatra.geo.data.repository.storage.yandexLocator.YandexLocatorRepository;
import org.nordatra.geo.data.repository.storage.zones.ZonesRepository;
import org.nordatra.geo.data.repository.trigger.activity.ActivityJobSchedulerService;
import org.nordatra.geo.data.repository.trigger.activity.ActivityJobSchedulerService_MembersInjector;
import org.nordatra.geo.data.repository.trigger.activity.ActivityManager;
import org.nordatra.geo.data.repository.trigger.boot.BootJobSchedulerService;
import org.nordatra.geo.data.repository.trigger.boot.BootJobSchedulerService_MembersInjector;
import org.nordatra.geo.data.repository.trigger.passive.PassiveJobSchedulerService;
import org.nordatra.geo.data.repository.trigger.passive.PassiveJobSchedulerService_MembersInjector;
import org.nordatra.geo.data.repository.trigger.passive.PassiveManager;
import org.nordatra.geo.data.repository.trigger.station.StationJobSchedulerService;
import org.nordatra.geo.data.repository.trigger.station.StationJobSchedulerService_MembersInjector;
import org.nordatra.geo.data.repository.trigger.station.StationManager;
import org.nordatra.geo.data.repository.trigger.timer.TimerManager;
import org.nordatra.geo.data.repository.trigger.timer.alarm.AlarmJobSchedulerService;
import org.nordatra.geo.data.repository.trigger.timer.alarm.AlarmJobSchedulerService_MembersInjector;
import org.nordatra.geo.data.repository.trigger.zones.ZonesJobSchedulerService;
import org.nordatra.geo.data.repository.trigger.zones.ZonesJobSchedulerService_MembersInjector;
import org.nordatra.geo.data.repository.trigger.zones.ZonesManager;
import org.nordatra.geo.domain.authorization.AuthorizationInteractor;
import org.nordatra.geo.domain.live.location.LocationInteractor;
import org.nordatra.geo.domain.live.locator.LocatorGeoInteractor;
import org.nordatra.geo.domain.live.remote.RemoteInteractor;
import org.nordatra.geo.domain.live.timeout.TimeoutInteractor;
import org.nordatra.geo.domain.reply.ReplyInteractor;
import org.nordatra.geo.domain.session.SessionInteractor;
import org.nordatra.geo.domain.subscriber.activity.ActivitySubscriberInteractor;
import org.nordatra.geo.domain.subscriber.passive.PassiveSubscriberInteractor;
import org.nordatra.geo.domain.subscriber.station.StationSubscriberInteractor;
import org.nordatra.geo.domain.subscriber.timer.TimerSubscriberInteractor;
import org.nordatra.geo.domain.subscriber.zones.ZonesSubscriberInteractor;
import org.nordatra.geo.presentation.manage.AuthorityCheckProvider;
import org.nordatra.geo.presentation.manage.AuthorityCheckProvider_MembersInjector;
import org.nordatra.geo.presentation.session.SessionService;
import org.nordatra.geo.presentation.session.SessionService_MembersInjector;
import org.nordatra.geo.presentation.session.StartedJobs;
import org.nordatra.geo.presentation.session.input.CommandFrontController;
import org.nordatra.geo.presentation.session.live.LiveFacade;
import org.nordatra.geo.presentation.session.output.EventFrontController;

/**
 * Root scope of the graph; only builder() can create it, because the constructor is private. Every
 * field here is assigned once in initialize() and then shared with every platform and session
 * component built from this instance.
 */
public final class DaggerRootComponent implements RootComponent {
    /**
     * Memoized Context; session-level factories for the socket client, timers, trigger managers
     * and most live repositories all read this same provider.
     */
    private Provider<Context> provideContextProvider;

    /**
     * SharedPreferences built from the context; only the LocalPreferences binding reads it
     * directly.
     */
    private Provider<SharedPreferences> provideSharedPreferencesProvider;

    /**
     * LocalPreferences wrapper shared by the authorisation repository here and by the socket
     * client, timer work manager, LBS and Wi-Fi repositories and current-session repository in
     * every session.
     */
    private Provider<LocalPreferences> provideLocalPreferencesProvider;

    /**
     * Held in a field rather than kept local because RemoteInteractor in the session scope needs
     * it directly as well as through the authorization interactor.
     */
    private Provider<AuthorisationRepository> provideAuthorisationRepositoryProvider;

    /**
     * Authorization interactor shared by AuthorityCheckProvider injection and by both front
     * controllers of every session, so all of them see the same authorization state.
     */
    private Provider<AuthorizationInteractor> provideAuthorizationInteractorProvider;

    /**
     * Battery metrics collector built only from the context module; it is consumed solely by
     * SessionService injection, so it lives at root level and is shared across all sessions.
     */
    private Provider<StatefulSystemMetricsCollector<CompositeMetrics, CompositeMetricsCollector>>
        provideStatefulSystemMetricsCollectorProvider;

    /**
     * Entry point; the returned Builder must receive a ContextModule before build(), while
     * AuthorityModule is optional.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Only Builder.build() calls this, after it has checked the context module and filled in a
     * default authority module, so both arguments are non-null here.
     */
    private DaggerRootComponent(ContextModule contextModuleParam, AuthorityModule authorityModuleParam) {

        initialize(contextModuleParam, authorityModuleParam);
    }

    /**
     * Assigns providers in dependency order: each create(..) call reads the provider fields it is
     * given at that moment, so a field read before its own assignment would be passed as null.
     * DoubleCheck defers each underlying provide call until the first get(), so nothing is
     * instantiated during this method.
     */
    private void initialize(final ContextModule contextModuleParam,
                            final AuthorityModule authorityModuleParam) {
        // Context first, because preferences and every context-based session binding depend on it.
        this.provideContextProvider =
                DoubleCheck.provider(ContextModule_ProvideContextFactory.create(contextModuleParam));

        // Preferences chain: SharedPreferences from Context, then LocalPreferences, then
        // AuthorisationRepository, then AuthorizationInteractor; reversing any two steps would
        // hand a null provider to the next factory.
        this.provideSharedPreferencesProvider =
                DoubleCheck.provider(
                        AuthorityModule_ProvideSharedPreferencesFactory.create(
                                authorityModuleParam, provideContextProvider));
        // Wrapped in DoubleCheck so the authorisation repository and all session-level users share
        // one LocalPreferences instance.
        this.provideLocalPreferencesProvider =
                DoubleCheck.provider(
                        AuthorityModule_ProvideLocalPreferencesFactory.create(
                                authorityModuleParam, provideSharedPreferencesProvider));
        // Depends only on LocalPreferences, so the authorisation data is read from the same
        // preference store that the socket client and session repository use.
        this.provideAuthorisationRepositoryProvider =
                DoubleCheck.provider(
                        AuthorityModule_ProvideAuthorisationRepositoryFactory.create(
                                authorityModuleParam, provideLocalPreferencesProvider));
        // Last link of the authorization chain; its first get() triggers creation of the three
        // bindings above it if they do not yet exist.
        this.provideAuthorizationInteractorProvider =
                DoubleCheck.provider(
                        AuthorityModule_ProvideAuthorizationInteractorFactory.create(
                                authorityModuleParam, provideAuthorisationRepositoryProvider));
        // Independent of the preference chain, so its position among the other assignments does
        // not matter; it needs only the context module instance.
        this.provideStatefulSystemMetricsCollectorProvider =
                DoubleCheck.provider(
                        ContextModule_ProvideStatefulSystemMetricsCollectorFactory.create(
                                contextModuleParam));
    }

    /**
     * Returns the one Context instance; the first call creates it from the ContextModule and later
     * calls return that same object.
     */
    @Override
    public Context context() {
        return provideContextProvider.get();
    }

    /**
     * Needs only the root scope, so it works before any platform or session component exists.
     */
    @Override
    public void inject(AuthorityCheckProvider checkProvider) {
        injectAuthorityCheckProvider(checkProvider);
    }

    /**
     * Each call returns a fresh builder, and each platform built from it gets its own extension
     * singletons while sharing this root's providers.
     */
    @Override
    public PlatformComponent.Builder platformComponentBuilder() {
        return new PlatformComponentBuilder();
    }

    /**
     * Sets the authorization interactor on the given instance and returns it; the first call also
     * creates the preferences and authorisation repository that the interactor depends on.
     */
    private AuthorityCheckProvider injectAuthorityCheckProvider(
            AuthorityCheckProvider instance) {
        // get() returns the memoized interactor, so every AuthorityCheckProvider injected from
        // this root holds the same object.
        AuthorityCheckProvider_MembersInjector.injectMAuthorizationInteractor(
                instance, provideAuthorizationInteractorProvider.get());
        return instance;
    }

    /**
     * Collects modules for the root component; it keeps no other state, and build() may be called
     * more than once, yielding independent root graphs.
     */
    public static final class Builder {
        private ContextModule contextModule;

        private AuthorityModule authorityModule;

        private Builder() {
        }

        /**
         * Throws NullPointerException on null, so a missing context module is caught when set as
         * well as at build().
         */
        public Builder contextModule(ContextModule contextModule) {
            this.contextModule = Preconditions.checkNotNull(contextModule);
            return this;
        }

        /**
         * @deprecated This module is declared, but an instance is not used in the component. This method is a
         * no-op.
         */
        @Deprecated
        public Builder logModule(LogModule logModule) {
            // The argument is still null-checked, so passing null throws even though the module is
            // otherwise ignored.
            Preconditions.checkNotNull(logModule);
            return this;
        }

        /**
         * Optional; if never called, build() supplies a default-constructed AuthorityModule.
         */
        public Builder authorityModule(AuthorityModule authorityModule) {
            this.authorityModule = Preconditions.checkNotNull(authorityModule);
            return this;
        }

        /**
         * Validates the required module, fills in the optional one, and returns a new root whose
         * providers are all wired but not yet instantiated.
         */
        public RootComponent build() {
            // Throws IllegalStateException naming ContextModule when contextModule(..) was never
            // called.
            Preconditions.checkBuilderRequirement(contextModule, ContextModule.class);
            // AuthorityModule has a no-argument constructor, so it can be defaulted; ContextModule
            // cannot, which is why only it is enforced.
            if (authorityModule == null) {
                this.authorityModule = new AuthorityModule();
            }
            // The default is stored back into the builder field, so a second build() on the same
            // builder reuses that same AuthorityModule instance.
            return new DaggerRootComponent(contextModule, authorityModule);
        }
    }

    /**
     * Inner (non-static) class so the platform it builds can reach this root's providers through
     * DaggerRootComponent.this.
     */
    private final class PlatformComponentBuilder implements PlatformComponent.Builder {
        private ExtensionsModule extensionsModule;

        /**
         * Rejects null immediately with NullPointerException and returns itself for chaining.
         */
        @Override
        public PlatformComponentBuilder extensionsModule(ExtensionsModule module) {
            this.extensionsModule = Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * The extensions module is the only input and is required; every build() creates a
         * separate PlatformComponentImpl.
         */
        @Override
        public PlatformComponent build() {
            // Throws IllegalStateException naming ExtensionsModule when extensionsModule(..) was
            // never called.
            Preconditions.checkBuilderRequirement(extensionsModule, ExtensionsModule
                    .class);
            return new PlatformComponentImpl(extensionsModule);
        }
    }

    /**
     * Platform scope between root and session; it adds GeoExtensions and SessionExtensions, each
     * memoized per platform instance.
     */
    private final class PlatformComponentImpl implements PlatformComponent {
        private Provider<GeoExtensions> provideGeoExtensionProvider;
        private Provider<SessionExtensions> provideSessionExtensionProvider;

        /**
         * Reached only through PlatformComponentBuilder.build(), which has already ensured the
         * module is non-null.
         */
        private PlatformComponentImpl(ExtensionsModule module) {
            initialize(module);
        }

        /**
         * The two extension bindings do not depend on each other, so their order is free; both are
         * used later by session components only.
         */
        private void initialize(final ExtensionsModule extensionsModule) {
            this.provideGeoExtensionProvider =
                    DoubleCheck.provider(
                            ExtensionsModule_ProvideGeoExtensionFactory.create(extensionsModule));
            // Read only when a SessionService is injected, so the SessionExtensions instance is
            // created on the first such injection.
            this.provideSessionExtensionProvider =
                    DoubleCheck.provider(
                            ExtensionsModule_ProvideSessionExtensionFactory.create(extensionsModule));
        }

        /**
         * Each call returns a fresh builder; sessions built from this platform share its
         * extensions and the root's bindings but own their session-level bindings.
         */
        @Override
        public SessionComponent.Builder sessionComponentBuilder() {
            return new SessionComponentBuilder();
        }

        /**
         * Nested inside the platform so its sessions can read both PlatformComponentImpl.this and
         * DaggerRootComponent.this providers.
         */
        private final class SessionComponentBuilder implements SessionComponent.Builder {
            private DBModule dBModule;

            /**
             * The database module is the only module a caller supplies for a session; null throws
             * NullPointerException.
             */
            @Override
            public SessionComponentBuilder dBModule(DBModule module) {
                this.dBModule = Preconditions.checkNotNull(module);
                return this;
            }

            /**
             * Requires the database module and builds a new session graph; calling it twice yields
             * two sessions with separate databases, socket clients and interactors.
             */
            @Override
            public SessionComponent build() {
                // Throws IllegalStateException naming DBModule when dBModule(..) was never called.
                Preconditions.checkBuilderRequirement(dBModule, DBModule.class);
                // The six other modules are created fresh with their no-argument constructors on
                // each build, so a caller cannot substitute them for a session.
                return new SessionComponentImpl(
                        dBModule,
                        new NetworkModule(),
                        new DataStorageModule(),
                        new DataLiveModule(),
                        new DataTriggerModule(),
                        new DomainModule(),
                        new PresentationModule());
            }
        }

        /**
         * Session scope; it holds one memoized provider per binding, and each provider yields the
         * same object for the life of this session instance. Root-level objects such as
         * LocalPreferences stay shared; for example two sessions from one platform get two
         * SocketClient instances but one LocalPreferences.
         */
        private final class SessionComponentImpl implements SessionComponent {
            /**
             * Shared by the request, geo, error and remote repositories, so all of them talk
             * through one socket client per session.
             */
            private Provider<SocketClient> provideSocketClientProvider;

            private Provider<RequestRepository> provideRequestRepositoryProvider;

            private Provider<GeoDatabase> provideGeoDatabaseProvider;

            private Provider<GeoRepository> provideGeoRepositoryProvider;

            private Provider<ReplyInteractor> provideReplyInteractorProvider;

            private Provider<CurrentSessionRepository> provideCurrentSessionRepositoryProvider;

            private Provider<SessionInteractor> provideSessionInteractorProvider;

            /**
             * Two providers of the same TimerManager type, distinguished by their provide methods;
             * both are handed to the timer subscriber interactor.
             */
            private Provider<TimerManager> provideTimerAlarmManagerProvider;

            private Provider<TimerManager> provideTimerWorkManagerProvider;

            private Provider<ConfigurationRepository> provideConfigurationRepositoryProvider;

            private Provider<TimerSubscriberInteractor> provideTimerSubscriberInteractorProvider;

            /**
             * Like the timer pair, two PassiveManager bindings of one type, both passed to the
             * passive subscriber interactor.
             */
            private Provider<PassiveManager> providePassiveAndroidManagerProvider;

            private Provider<PassiveManager> providePassiveManufactureManagerProvider;

            private Provider<PassiveSubscriberInteractor> providePassiveSubscriberInteractorProvider;

            private Provider<ZonesManager> provideZonesManagerProvider;

            private Provider<ZonesRepository> provideZonesRepositoryProvider;

            private Provider<ZonesSubscriberInteractor> provideZonesSubscriberInteractorProvider;

            private Provider<ActivityManager> provideActivityManagerProvider;

            private Provider<ActivitySubscriberInteractor> provideActivitySubscriberInteractorProvider;

            private Provider<StationManager> provideStationManagerProvider;

            private Provider<StationSubscriberInteractor> provideStationSubscriberInteractorProvider;

            private Provider<CommandFrontController> provideCommandFrontControllerProvider;

            private Provider<RemoteRepository> provideRemoteRepositoryProvider;

            private Provider<ErrorRepository> provideErrorRepositoryProvider;

            private Provider<TimeoutRepository> provideTimeoutRepositoryProvider;

            private Provider<LocationRepository> provideLocationRepositoryProvider;

            private Provider<GpsRepository> provideGpsRepositoryProvider;

            private Provider<LbsRepository> provideLbsRepositoryProvider;

            private Provider<BatteryRepository> provideBatteryRepositoryProvider;

            private Provider<ActivityRepository> provideActivityRepositoryProvider;

            private Provider<WifiRepository> provideWifiRepositoryProvider;

            private Provider<SensorsRepository> provideSensorsRepositoryProvider;

            private Provider<RemoteInteractor> provideRemoteInteractorProvider;

            private Provider<LocationInteractor> provideLocationInteractorProvider;

            private Provider<YandexApi> provideYandexApiProvider;

            private Provider<YandexLocatorRepository> provideYandexLocatorRepositoryProvider;

            private Provider<LocatorGeoInteractor> provideLocatorGeoInteractorProvider;

            private Provider<TimeoutInteractor> provideTimeoutInteractorProvider;

            private Provider<LiveFacade> provideLiveFacadeProvider;

            private Provider<EventFrontController> provideEventFrontControllerProvider;

            private Provider<StartedJobs> provideStartedJobsProvider;

            /**
             * Receives every module from SessionComponentBuilder.build() and does nothing but wire
             * providers.
             */
            private SessionComponentImpl(DBModule dBModuleParam,
                                         NetworkModule networkModuleParam,
                                         DataStorageModule dataStorageModuleParam,
                                         DataLiveModule dataLiveModuleParam,
                                         DataTriggerModule dataTriggerModuleParam,
                                         DomainModule domainModuleParam,
                                         PresentationModule presentationModuleParam) {
                initialize(dBModuleParam, networkModuleParam, dataStorageModuleParam, dataLiveModuleParam, dataTriggerModuleParam,
                        domainModuleParam, presentationModuleParam);
            }

            /**
             * Assigns the session providers in dependency order, because each create(..) captures
             * the current values of the provider fields passed to it; moving an assignment below
             * its first use would pass null. Outer bindings are taken from
             * DaggerRootComponent.this and PlatformComponentImpl.this, so they stay shared rather
             * than copied into the session.
             */
            private void initialize(final DBModule dBModuleParam,
                                    final NetworkModule networkModuleParam,
                                    final DataStorageModule dataStorageModuleParam,
                                    final DataLiveModule dataLiveModuleParam,
                                    final DataTriggerModule dataTriggerModuleParam,
                                    final DomainModule domainModuleParam,
                                    final PresentationModule presentationModuleParam) {
                // Socket client comes first, since the request, geo, error and remote repositories
                // are all built on it; it uses the root's context and LocalPreferences.
                this.provideSocketClientProvider =
                        DoubleCheck.provider(
                                NetworkModule_ProvideSocketClientFactory.create(
                                        networkModuleParam,
                                        DaggerRootComponent.this.provideContextProvider,
                                        DaggerRootComponent.this.provideLocalPreferencesProvider));

                // Request repository depends only on the socket client; the reply and remote
                // interactors both take it.
                this.provideRequestRepositoryProvider =
                        DoubleCheck.provider(
                                DataStorageModule_ProvideRequestRepositoryFactory.create(
                                        dataStorageModuleParam, provideSocketClientProvider));

                // The database is the one binding drawn from the caller-supplied module, so every
                // storage repository in this session uses the database that module supplies.
                this.provideGeoDatabaseProvider =
                        DoubleCheck.provider(DBModule_ProvideGeoDatabaseFactory.create(dBModuleParam));

                // Combines the socket client, the database and the platform's GeoExtensions, the
                // only place a session binding reads GeoExtensions.
                this.provideGeoRepositoryProvider =
                        DoubleCheck.provider(
                                DataStorageModule_ProvideGeoRepositoryFactory.create(
                                        dataStorageModuleParam,
                                        provideSocketClientProvider,
                                        provideGeoDatabaseProvider,
                                        PlatformComponentImpl.this.provideGeoExtensionProvider));

                // Must follow both the request and geo repositories, whose providers it captures.
                this.provideReplyInteractorProvider =
                        DoubleCheck.provider(
                                DomainModule_ProvideReplyInteractorFactory.create(
                                        domainModuleParam, provideRequestRepositoryProvider, provideGeoRepositoryProvider));

                // Backed by the root's LocalPreferences, so session state kept there lives in the
                // preference store shared across sessions.
                this.provideCurrentSessionRepositoryProvider =
                        DoubleCheck.provider(
                                DataStorageModule_ProvideCurrentSessionRepositoryFactory.create(
                                        dataStorageModuleParam, DaggerRootComponent.this.provideLocalPreferencesProvider));

                this.provideSessionInteractorProvider =
                        DoubleCheck.provider(
                                DomainModule_ProvideSessionInteractorFactory.create(
                                        domainModuleParam, provideCurrentSessionRepositoryProvider));

                // Alarm-based timer manager needs only the context, while the work-based one below
                // also reads LocalPreferences.
                this.provideTimerAlarmManagerProvider =
                        DoubleCheck.provider(
                                DataTriggerModule_ProvideTimerAlarmManagerFactory.create(
                                        dataTriggerModuleParam, DaggerRootComponent.this.provideContextProvider));

                this.provideTimerWorkManagerProvider =
                        DoubleCheck.provider(
                                DataTriggerModule_ProvideTimerWorkManagerFactory.create(
                                        dataTriggerModuleParam,
                                        DaggerRootComponent.this.provideContextProvider,
                                        DaggerRootComponent.this.provideLocalPreferencesProvider));

                // Configuration repository reads the session database and is used by the timer,
                // passive, activity and station subscriber interactors and by the remote,
                // location, locator and timeout interactors.
                this.provideConfigurationRepositoryProvider =
                        DoubleCheck.provider(
                                DataStorageModule_ProvideConfigurationRepositoryFactory.create(
                                        dataStorageModuleParam, provideGeoDatabaseProvider));

                // Takes both timer managers plus configuration, so both TimerManager providers and
                // the configuration provider must be assigned before this line.
                this.provideTimerSubscriberInteractorProvider =
                        DoubleCheck.provider(
                                DomainModule_ProvideTimerSubscriberInteractorFactory.create(
                                        domainModuleParam,
                                        provideTimerAlarmManagerProvider,
                                        provideTimerWorkManagerProvider,
                                        provideConfigurationRepositoryProvider));

                // Both passive managers need only the context; the subscriber interactor after
                // them receives both and the configuration.
                this.providePassiveAndroidManagerProvider =
                        DoubleCheck.provider(
                                DataTriggerModule_ProvidePassiveAndroidManagerFactory.create(
                                        dataTriggerModuleParam, DaggerRootComponent.this.provideContextProvider));

                this.providePassiveManufactureManagerProvider =
                        DoubleCheck.provider(
                                DataTriggerModule_ProvidePassiveManufactureManagerFactory.create(
                                        dataTriggerModuleParam, DaggerRootComponent.this.provideContextProvider));

                // Same pattern as the timer interactor: two managers of one type plus
                // configuration.
                this.providePassiveSubscriberInteractorProvider =
                        DoubleCheck.provider(
                                DomainModule_ProvidePassiveSubscriberInteractorFactory.create(
                                        domainModuleParam,
                                        providePassiveAndroidManagerProvider,
                                        providePassiveManufactureManagerProvider,
                                        provideConfigurationRepositoryProvider));

                // Zones manager and zones repository come before the zones subscriber interactor,
                // which combines them; the repository is also shared with RemoteInteractor.
                this.provideZonesManagerProvider =
                        DoubleCheck.provider(
                                DataTriggerModule_ProvideZonesManagerFactory.create(
                                        dataTriggerModuleParam, DaggerRootComponent.this.provideContextProvider));

                this.provideZonesRepositoryProvider =
                        DoubleCheck.provider(
                                DataStorageModule_ProvideZonesRepositoryFactory.create(
                                        dataStorageModuleParam, provideGeoDatabaseProvider));

                // Unlike the other subscriber interactors, this one takes no configuration
                // repository, only the zones manager and zones repository.
                this.provideZonesSubscriberInteractorProvider =
                        DoubleCheck.provider(
                                DomainModule_ProvideZonesSubscriberInteractorFactory.create(
                                        domainModuleParam, provideZonesManagerProvider, provideZonesRepositoryProvider));

                // Activity manager needs only the context; the activity subscriber interactor
                // pairs it with configuration.
                this.provideActivityManagerProvider =
                        DoubleCheck.provider(
                                DataTriggerModule_ProvideActivityManagerFactory.create(
                                        dataTriggerModuleParam, DaggerRootComponent.this.provideContextProvider));

                this.provideActivitySubscriberInteractorProvider =
                        DoubleCheck.provider(
                                DomainModule_ProvideActivitySubscriberInteractorFactory.create(
                                        domainModuleParam,
                                        provideActivityManagerProvider,
                                        provideConfigurationRepositoryProvider));

                // Station manager and its subscriber interactor follow the same
                // manager-plus-configuration pattern.
                this.provideStationManagerProvider =
                        DoubleCheck.provider(
                                DataTriggerModule_ProvideStationManagerFactory.create(
                                        dataTriggerModuleParam, DaggerRootComponent.this.provideContextProvider));

                this.provideStationSubscriberInteractorProvider =
                        DoubleCheck.provider(
                                DomainModule_ProvideStationSubscriberInteractorFactory.create(
                                        domainModuleParam,
                                        provideStationManagerProvider,
                                        provideConfigurationRepositoryProvider));

                // The command controller is assigned after all eight of its inputs: reply, the
                // root's authorization, session and the five subscriber interactors.
                this.provideCommandFrontControllerProvider =
                        DoubleCheck.provider(
                                PresentationModule_ProvideCommandFrontControllerFactory.create(
                                        presentationModuleParam,
                                        provideReplyInteractorProvider,
                                        DaggerRootComponent.this.provideAuthorizationInteractorProvider,
                                        provideSessionInteractorProvider,
                                        provideTimerSubscriberInteractorProvider,
                                        providePassiveSubscriberInteractorProvider,
                                        provideZonesSubscriberInteractorProvider,
                                        provideActivitySubscriberInteractorProvider,
                                        provideStationSubscriberInteractorProvider));

                // Live and storage repositories that feed RemoteInteractor and LocationInteractor;
                // all must be assigned before those two interactors below.
                this.provideRemoteRepositoryProvider =
                        DoubleCheck.provider(
                                DataLiveModule_ProvideRemoteRepositoryFactory.create(
                                        dataLiveModuleParam, provideSocketClientProvider));

                // Error repository writes through both the socket client and the database.
                this.provideErrorRepositoryProvider =
                        DoubleCheck.provider(
                                DataStorageModule_ProvideErrorRepositoryFactory.create(
                                        dataStorageModuleParam, provideSocketClientProvider, provideGeoDatabaseProvider));

                // Timeout repository takes no dependencies; remote, location and timeout
                // interactors share its single instance.
                this.provideTimeoutRepositoryProvider =
                        DoubleCheck.provider(
                                DataLiveModule_ProvideTimeoutRepositoryFactory.create(dataLiveModuleParam));

                // Location, GPS, battery, activity and sensors repositories each need only the
                // context.
                this.provideLocationRepositoryProvider =
                        DoubleCheck.provider(
                                DataLiveModule_ProvideLocationRepositoryFactory.create(
                                        dataLiveModuleParam, DaggerRootComponent.this.provideContextProvider));

                this.provideGpsRepositoryProvider =
                        DoubleCheck.provider(
                                DataLiveModule_ProvideGpsRepositoryFactory.create(
                                        dataLiveModuleParam, DaggerRootComponent.this.provideContextProvider));

                // LBS and Wi-Fi repositories also read the root's LocalPreferences in addition to
                // the context.
                this.provideLbsRepositoryProvider =
                        DoubleCheck.provider(
                                DataLiveModule_ProvideLbsRepositoryFactory.create(
                                        dataLiveModuleParam,
                                        DaggerRootComponent.this.provideContextProvider,
                                        DaggerRootComponent.this.provideLocalPreferencesProvider));

                this.provideBatteryRepositoryProvider =
                        DoubleCheck.provider(
                                DataLiveModule_ProvideBatteryRepositoryFactory.create(
                                        dataLiveModuleParam, DaggerRootComponent.this.provideContextProvider));

                this.provideActivityRepositoryProvider =
                        DoubleCheck.provider(
                                DataLiveModule_ProvideActivityRepositoryFactory.create(
                                        dataLiveModuleParam, DaggerRootComponent.this.provideContextProvider));

                this.provideWifiRepositoryProvider =
                        DoubleCheck.provider(
                                DataLiveModule_ProvideWifiRepositoryFactory.create(
                                        dataLiveModuleParam,
                                        DaggerRootComponent.this.provideContextProvider,
                                        DaggerRootComponent.this.provideLocalPreferencesProvider));

                this.provideSensorsRepositoryProvider =
                        DoubleCheck.provider(
                                DataLiveModule_ProvideSensorsRepositoryFactory.create(
                                        dataLiveModuleParam, DaggerRootComponent.this.provideContextProvider));

                // Captures sixteen providers, from storage, live and root scopes; every one of
                // them is assigned above, which is why this interactor comes after all
                // repositories.
                this.provideRemoteInteractorProvider =
                        DoubleCheck.provider(
                                DomainModule_ProvideRemoteInteractorFactory.create(
                                        domainModuleParam,
                                        provideRemoteRepositoryProvider,
                                        provideGeoRepositoryProvider,
                                        provideErrorRepositoryProvider,
                                        provideTimeoutRepositoryProvider,
                                        DaggerRootComponent.this.provideAuthorisationRepositoryProvider,
                                        provideZonesRepositoryProvider,
                                        provideConfigurationRepositoryProvider,
                                        provideCurrentSessionRepositoryProvider,
                                        provideRequestRepositoryProvider,
                                        provideLocationRepositoryProvider,
                                        provideGpsRepositoryProvider,
                                        provideLbsRepositoryProvider,
                                        provideBatteryRepositoryProvider,
                                        provideActivityRepositoryProvider,
                                        provideWifiRepositoryProvider,
                                        provideSensorsRepositoryProvider));

                // Reuses the same repository instances as RemoteInteractor, so both interactors
                // observe and update shared state, for example one TimeoutRepository and one
                // GeoRepository.
                this.provideLocationInteractorProvider =
                        DoubleCheck.provider(
                                DomainModule_ProvideLocationInteractorFactory.create(
                                        domainModuleParam,
                                        provideTimeoutRepositoryProvider,
                                        provideGeoRepositoryProvider,
                                        provideErrorRepositoryProvider,
                                        provideCurrentSessionRepositoryProvider,
                                        provideSensorsRepositoryProvider,
                                        provideConfigurationRepositoryProvider,
                                        provideGpsRepositoryProvider,
                                        provideBatteryRepositoryProvider,
                                        provideActivityRepositoryProvider,
                                        provideLocationRepositoryProvider,
                                        provideWifiRepositoryProvider));

                // The Yandex API client comes from the network module alone; only the locator
                // repository below uses it.
                this.provideYandexApiProvider =
                        DoubleCheck.provider(NetworkModule_ProvideYandexApiFactory.create(networkModuleParam));

                this.provideYandexLocatorRepositoryProvider =
                        DoubleCheck.provider(
                                DataStorageModule_ProvideYandexLocatorRepositoryFactory.create(
                                        dataStorageModuleParam, provideYandexApiProvider));

                // Combines the locator repository with geo, configuration, session, battery, LBS
                // and Wi-Fi repositories shared with the other interactors.
                this.provideLocatorGeoInteractorProvider =
                        DoubleCheck.provider(
                                DomainModule_ProvideLocatorGeoInteractorFactory.create(
                                        domainModuleParam,
                                        provideGeoRepositoryProvider,
                                        provideConfigurationRepositoryProvider,
                                        provideCurrentSessionRepositoryProvider,
                                        provideYandexLocatorRepositoryProvider,
                                        provideBatteryRepositoryProvider,
                                        provideLbsRepositoryProvider,
                                        provideWifiRepositoryProvider));

                // Needs the timeout and configuration repositories, both assigned above.
                this.provideTimeoutInteractorProvider =
                        DoubleCheck.provider(
                                DomainModule_ProvideTimeoutInteractorFactory.create(
                                        domainModuleParam, provideTimeoutRepositoryProvider,
                                        provideConfigurationRepositoryProvider));

                // Facade over the four live interactors, so it must come after all of them;
                // SessionService receives it.
                this.provideLiveFacadeProvider =
                        DoubleCheck.provider(
                                PresentationModule_ProvideLiveFacadeFactory.create(
                                        presentationModuleParam,
                                        provideRemoteInteractorProvider,
                                        provideLocationInteractorProvider,
                                        provideLocatorGeoInteractorProvider,
                                        provideTimeoutInteractorProvider));

                // Receives the same subscriber interactors as the command controller, so both
                // controllers act on shared instances.
                this.provideEventFrontControllerProvider =
                        DoubleCheck.provider(
                                PresentationModule_ProvideEventFrontControllerFactory.create(
                                        presentationModuleParam,
                                        DaggerRootComponent.this.provideAuthorizationInteractorProvider,
                                        provideTimerSubscriberInteractorProvider,
                                        providePassiveSubscriberInteractorProvider,
                                        provideZonesSubscriberInteractorProvider,
                                        provideActivitySubscriberInteractorProvider,
                                        provideStationSubscriberInteractorProvider));

                // StartedJobs has no dependencies; the same instance goes to SessionService and
                // every job service injected from this session.
                this.provideStartedJobsProvider =
                        DoubleCheck.provider(
                                PresentationModule_ProvideStartedJobsFactory.create(presentationModuleParam));
            }

            /**
             * Each inject method below delegates to a private helper that sets the members and
             * returns the instance.
             */
            @Override
            public void inject(SessionService service) {
                injectSessionService(service);
            }

            @Override
            public void inject(ActivityJobSchedulerService service) {
                injectActivityJobSchedulerService(service);
            }

            @Override
            public void inject(BootJobSchedulerService service) {
                injectBootJobSchedulerService(service);
            }

            @Override
            public void inject(PassiveJobSchedulerService service) {
                injectPassiveJobSchedulerService(service);
            }

            @Override
            public void inject(StationJobSchedulerService service) {
                injectStationJobSchedulerService(service);
            }

            @Override
            public void inject(AlarmJobSchedulerService service) {
                injectAlarmJobSchedulerService(service);
            }

            @Override
            public void inject(ZonesJobSchedulerService service) {
                injectZonesJobSchedulerService(service);
            }

            @Override
            public void inject(ActivityGoogleReceiver googleReceiver) {
                injectActivityGoogleReceiver(googleReceiver);
            }

            @Override
            public void inject(ActivityHuaweiReceiver huaweiReceiver) {
                injectActivityHuaweiReceiver(huaweiReceiver);
            }

            /**
             * Sets six members; for a fresh session the first get() on the command controller
             * creates its whole dependency chain, from socket client through all subscriber
             * interactors. Injecting a second SessionService from the same session gives it the
             * same objects.
             */
            private SessionService injectSessionService(SessionService instance) {
                SessionService_MembersInjector.injectMCommandFrontController(
                        instance, provideCommandFrontControllerProvider.get());
                SessionService_MembersInjector.injectMLiveFacade(
                        instance, provideLiveFacadeProvider.get());
                SessionService_MembersInjector.injectMEventFrontController(
                        instance, provideEventFrontControllerProvider.get());
                // The metrics collector comes from the root, so every session's SessionService
                // shares one collector.
                SessionService_MembersInjector.injectMStatefulCollector(
                        instance, DaggerRootComponent.this.provideStatefulSystemMetricsCollectorProvider.get());
                // Taken from the enclosing platform, so services from sessions of one platform
                // share one SessionExtensions.
                SessionService_MembersInjector.injectMSessionExtensions(
                        instance, PlatformComponentImpl.this.provideSessionExtensionProvider.get());
                SessionService_MembersInjector.injectMStartedJobs(
                        instance, provideStartedJobsProvider.get());
                return instance;
            }

            /**
             * The job scheduler services receive only StartedJobs, the same memoized instance
             * SessionService holds, which is how they share started-job state within a session.
             */
            private ActivityJobSchedulerService injectActivityJobSchedulerService(
                    ActivityJobSchedulerService instance) {
                ActivityJobSchedulerService_MembersInjector.injectMStartedJobs(
                        instance, provideStartedJobsProvider.get());
                return instance;
            }

            /**
             * Same single-member injection as the activity job service, sharing StartedJobs.
             */
            private BootJobSchedulerService injectBootJobSchedulerService(
                    BootJobSchedulerService instance) {
                BootJobSchedulerService_MembersInjector.injectMStartedJobs(
                        instance, provideStartedJobsProvider.get());
                return instance;
            }

            /**
             * Same StartedJobs instance as the other services in this session.
             */
            private PassiveJobSchedulerService injectPassiveJobSchedulerService(
                    PassiveJobSchedulerService instance) {
                PassiveJobSchedulerService_MembersInjector.injectMStartedJobs(
                        instance, provideStartedJobsProvider.get());
                return instance;
            }

            /**
             * Same StartedJobs instance as the other services in this session.
             */
            private StationJobSchedulerService injectStationJobSchedulerService(
                    StationJobSchedulerService instance) {
                StationJobSchedulerService_MembersInjector.injectMStartedJobs(
                        instance, provideStartedJobsProvider.get());
                return instance;
            }

            /**
             * Same StartedJobs instance as the other services in this session.
             */
            private AlarmJobSchedulerService injectAlarmJobSchedulerService(
                    AlarmJobSchedulerService instance) {
                AlarmJobSchedulerService_MembersInjector.injectMStartedJobs(
                        instance, provideStartedJobsProvider.get());
                return instance;
            }

            /**
             * Same StartedJobs instance as the other services in this session.
             */
            private ZonesJobSchedulerService injectZonesJobSchedulerService(
                    ZonesJobSchedulerService instance) {
                ZonesJobSchedulerService_MembersInjector.injectMStartedJobs(
                        instance, provideStartedJobsProvider.get());
                return instance;
            }

            /**
             * The receiver gets the same ActivityRepository that RemoteInteractor and
             * LocationInteractor use, so data it passes to the repository is visible to them.
             */
            private ActivityGoogleReceiver injectActivityGoogleReceiver(
                    ActivityGoogleReceiver instance) {
                ActivityGoogleReceiver_MembersInjector.injectMActivityRepository(
                        instance, provideActivityRepositoryProvider.get());
                return instance;
            }

            /**
             * Same as the Google receiver: both receiver types share one ActivityRepository per
             * session.
             */
            private ActivityHuaweiReceiver injectActivityHuaweiReceiver(
                    ActivityHuaweiReceiver instance) {
                ActivityHuaweiReceiver_MembersInjector.injectMActivityRepository(
                        instance, provideActivityRepositoryProvider.get());
                return instance;
            }
        }
    }
}
