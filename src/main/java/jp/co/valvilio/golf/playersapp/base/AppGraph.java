/*
 * Builds and holds one shared instance of each data store, repository, round use case and watch
 * helper, each created lazily by its accessor the first time it is asked for. Accessors build
 * their own dependencies by calling other accessors, so the first request for a high-level object
 * such as the watch request handler pulls in the whole chain beneath it, from Gson and the stores
 * up through the repositories. All accessors lock the same graph instance, so concurrent first
 * calls cannot create a second copy. The inner component classes hand these shared instances to
 * activities and to the phone-side wear service.
 */
package jp.co.valvilio.golf.playersapp.base;

import android.app.Activity;
import android.app.Service;
import android.content.Context;

import com.google.gson.Gson;

import app.apiflow.WearTransportListener;
import app.drasator.ActivityInjector;
import app.datastore.PlayDataStoreImpl;
import app.datastore.UserDataStoreImpl;
import app.localsave.RoundSyncUseCase;
import app.location.AppPreferences;
import app.playdata.PlayDataRepoImpl;
import app.playdata.UserRepoImpl;
import app.playdata.WearDataRepoImpl;
import app.usecase.RequestConnectionCheck;
import app.wear.WearTransportHelper;
import app.wear.capability.WearDataRequestManager;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import jp.co.valvilio.golf.playersapp.base.activity.BaseActivity;
import jp.co.valvilio.golf.playersapp.watch.DataSyncManager;
import jp.co.valvilio.golf.playersapp.watch.WatchRequestHandler;
import jp.co.valvilio.golf.playersapp.watch.WearTransportPhoneService;
import session.GetOngoingRoundConfig;
import session.GetOngoingRoundScores;
import session.GetOngoingRoundSession;

/**
 * The app-wide object graph that Hilt would generate as the singleton component: one instance of
 * each store, repository, use case and watch helper, built on first use from the application
 * context, and the activity components that inject them into BaseActivity (and the service
 * components that inject them into WearTransportPhoneService).
 */
public final class AppGraph implements ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        ServiceComponentManager.ServiceComponentBuilderEntryPoint {

    /**
     * Every store and helper built here receives this context, which is the application context
     * whenever getApplicationContext returns one.
     */
    public final Context context;

    /**
     * Each field below starts null and is filled once by its accessor. Read them only through the
     * accessors, because a direct read can see null before first use.
     */
    private Gson gson;
    private PlayDataStoreImpl playDataStore;
    private UserDataStoreImpl userDataStore;
    private UserRepoImpl userRepo;
    private PlayDataRepoImpl playDataRepo;
    private WearTransportHelper wearTransportHelper;
    private WearDataRequestManager wearDataRequestManager;
    private WearDataRepoImpl wearDataRepo;
    private GetOngoingRoundSession getOngoingRoundSession;
    private GetOngoingRoundConfig getOngoingRoundConfig;
    private GetOngoingRoundScores getOngoingRoundScores;
    private RoundSyncUseCase roundSyncUseCase;
    private DataSyncManager dataSyncManager;
    private WatchRequestHandler watchRequestHandler;
    private RequestConnectionCheck requestConnectionCheck;

    public AppGraph(Context context) {
        // Falls back to the given context only when getApplicationContext returns null.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * The same Gson instance is shared by the user repository, the play data repository and the
     * wear request manager.
     */
    public synchronized Gson gson() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }

    public synchronized PlayDataStoreImpl playDataStore() {
        if (playDataStore == null) {
            playDataStore = new PlayDataStoreImpl(context);
        }
        return playDataStore;
    }

    public synchronized UserDataStoreImpl userDataStore() {
        if (userDataStore == null) {
            userDataStore = new UserDataStoreImpl(context);
        }
        return userDataStore;
    }

    public synchronized UserRepoImpl userRepo() {
        if (userRepo == null) {
            // Java monitors are reentrant, so calling gson() and userDataStore() while already
            // holding this graph's lock does not block.
            userRepo = new UserRepoImpl(gson(), userDataStore());
        }
        return userRepo;
    }

    public synchronized PlayDataRepoImpl playDataRepo() {
        if (playDataRepo == null) {
            // A first call here can create up to five objects, in argument order: Gson, the user
            // store, the user repository, the play data store and this repository.
            playDataRepo = new PlayDataRepoImpl(gson(), userRepo(), playDataStore());
        }
        return playDataRepo;
    }

    public synchronized WearTransportHelper wearTransportHelper() {
        if (wearTransportHelper == null) {
            wearTransportHelper = new WearTransportHelper(context);
        }
        return wearTransportHelper;
    }

    public synchronized WearDataRequestManager wearDataRequestManager() {
        if (wearDataRequestManager == null) {
            // The transport helper is used only here, so it is created together with the first
            // request manager.
            wearDataRequestManager = new WearDataRequestManager(context, gson(), wearTransportHelper());
        }
        return wearDataRequestManager;
    }

    public synchronized WearDataRepoImpl wearDataRepo() {
        if (wearDataRepo == null) {
            wearDataRepo = new WearDataRepoImpl(wearDataRequestManager());
        }
        return wearDataRepo;
    }

    public synchronized GetOngoingRoundSession getOngoingRoundSession() {
        if (getOngoingRoundSession == null) {
            // The session use case is shared by the config and score use cases, so both read the
            // ongoing round through the same object.
            getOngoingRoundSession = new GetOngoingRoundSession(userRepo(), playDataRepo());
        }
        return getOngoingRoundSession;
    }

    public synchronized GetOngoingRoundConfig getOngoingRoundConfig() {
        if (getOngoingRoundConfig == null) {
            getOngoingRoundConfig = new GetOngoingRoundConfig(getOngoingRoundSession(), playDataRepo());
        }
        return getOngoingRoundConfig;
    }

    public synchronized GetOngoingRoundScores getOngoingRoundScores() {
        if (getOngoingRoundScores == null) {
            getOngoingRoundScores = new GetOngoingRoundScores(getOngoingRoundSession(), playDataRepo());
        }
        return getOngoingRoundScores;
    }

    public synchronized RoundSyncUseCase roundSyncUseCase() {
        if (roundSyncUseCase == null) {
            roundSyncUseCase = new RoundSyncUseCase(playDataRepo());
        }
        return roundSyncUseCase;
    }

    public synchronized DataSyncManager dataSyncManager() {
        if (dataSyncManager == null) {
            // This is the widest constructor. A first call here creates the wear chain, the play
            // data chain, all three ongoing-round use cases and the round sync use case, evaluated
            // left to right.
            dataSyncManager = new DataSyncManager(context, wearDataRepo(), playDataRepo(), wearDataRequestManager(),
                    getOngoingRoundSession(), getOngoingRoundConfig(), getOngoingRoundScores(), roundSyncUseCase());
        }
        return dataSyncManager;
    }

    public synchronized WatchRequestHandler watchRequestHandler() {
        if (watchRequestHandler == null) {
            // The handler receives the same sync manager instance that activities are injected
            // with, so the handler and the screens share one manager.
            watchRequestHandler = new WatchRequestHandler(context, dataSyncManager(), wearDataRepo(), playDataRepo(),
                    getOngoingRoundConfig(), roundSyncUseCase());
        }
        return watchRequestHandler;
    }

    public synchronized RequestConnectionCheck requestConnectionCheck() {
        if (requestConnectionCheck == null) {
            requestConnectionCheck = new RequestConnectionCheck(playDataRepo(), wearDataRepo());
        }
        return requestConnectionCheck;
    }

    @Override
    public ActivityComponentManager.ActivityComponentBuilder activityComponentBuilder() {
        // Each request gets a new builder. The components it builds still draw on this graph's
        // singletons, because the inner classes reach the enclosing instance.
        return new ActivityComponentBuilder();
    }

    /** Builds the component of one activity. */
    public final class ActivityComponentBuilder implements ActivityComponentManager.ActivityComponentBuilder {
        /**
         * Stays null if build runs before activity is called; inject never reads it.
         */
        private Activity activity;

        @Override
        public ActivityComponentManager.ActivityComponentBuilder activity(Activity activity) {
            this.activity = activity;
            return this;
        }

        @Override
        public Object build() {
            return new ActivityComponent(activity);
        }
    }

    /** The component of one activity: fills the fields BaseActivity marks @Inject. */
    public final class ActivityComponent implements ActivityInjector {
        public final Activity activity;

        ActivityComponent(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void inject(BaseActivity baseActivity) {
            // Every activity receives the very same instances, so anything kept in them is shared
            // across screens. The round sync use case goes in through setSaveAllDataToLocal.
            baseActivity.setWearRepo(wearDataRepo());
            baseActivity.setWearDataRequestManager(wearDataRequestManager());
            baseActivity.setWatchRequestHandler(watchRequestHandler());
            baseActivity.setDataSyncManager(dataSyncManager());
            baseActivity.setGetOngoingRoundSession(getOngoingRoundSession());
            baseActivity.setGetOngoingRoundConfig(getOngoingRoundConfig());
            baseActivity.setGetOngoingRoundScores(getOngoingRoundScores());
            baseActivity.setSaveAllDataToLocal(roundSyncUseCase());
            baseActivity.setRequestConnectionCheck(requestConnectionCheck());
        }
    }

    @Override
    public ServiceComponentManager.ServiceComponentBuilder serviceComponentBuilder() {
        return new ServiceComponentBuilder();
    }

    /** Builds the component of one service. */
    public final class ServiceComponentBuilder implements ServiceComponentManager.ServiceComponentBuilder {
        /**
         * Stays null if build runs before service is called; onTransportReady never reads it.
         */
        private Service service;

        @Override
        public ServiceComponentManager.ServiceComponentBuilder service(Service service) {
            this.service = service;
            return this;
        }

        @Override
        public Object build() {
            return new ServiceComponent(service);
        }
    }

    /** The component of one service: fills the fields WearTransportPhoneService marks @Inject. */
    public final class ServiceComponent implements WearTransportListener {
        public final Service service;

        ServiceComponent(Service service) {
            this.service = service;
        }

        @Override
        public void onTransportReady(WearTransportPhoneService wearTransportPhone) {
            // Unlike the other three values, the preferences object is fetched from AppPreferences
            // on each call rather than held by the graph. The round sync use case is handed over
            // as the wear notifier.
            wearTransportPhone.setWearDataRequestManager(wearDataRequestManager());
            wearTransportPhone.setWearSettings(AppPreferences.getInstance(context));
            wearTransportPhone.setWearNotifier(roundSyncUseCase());
            wearTransportPhone.setWearRepository(wearDataRepo());
        }
    }
}
