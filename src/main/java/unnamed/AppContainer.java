package unnamed;

import android.content.Context;

import androidx.room.Room;

import com.lanrivik.yorch.CatalogDatabase;
import com.lanrivik.yorch.UnitVApp;

/**
 * The app's service container: it creates each shared object once, on first use, from the
 * Application. Callers reach it as AppContainer.get()/getInstance()/instance() (catalogue
 * repository = CatalogRepository2) and through {@link AppServices} (AppServices.container(), and
 * the static field {@link #instance}), whose catalogRepository() is the Room wrapper CatalogRepository.
 */
public final class AppContainer {
    public static final String DATABASE_NAME = "catalog.db";

    private static AppContainer container;
    /** The database-side face of the container (Kotlin: AppContainer.instance.catalogRepository()). */
    public static AppServices instance;

    static {
        // Set up with the class, so the instance field is ready for any first reader.
        get();
    }

    public final UnitVApp app;
    public final AppServices services;
    /** True once a profile was picked in this process (the home screen offers the picker once). */
    public boolean profileSelected;

    private CacheBundle dnsStore;
    private AppHelper network;
    private CatalogDatabase database;
    private CatalogRepository catalogDatabase;
    private CatalogRepository2 repository;

    private AppContainer(UnitVApp app) {
        this.app = app;
        this.services = new AppServices(this);
    }

    public static synchronized AppContainer get() {
        if (container == null) {
            container = new AppContainer(UnitVApp.instance);
            instance = container.services;
        }
        return container;
    }

    public static AppContainer getInstance() {
        return get();
    }

    public static AppContainer instance() {
        return get();
    }

    public Context getApplicationContext() {
        return app.getApplicationContext();
    }

    /** Creates every shared object now rather than on first use. */
    public void start() {
        getHelper();
        database();
        repository();
    }

    /** The DNS store: the current server and the list of known servers. */
    public synchronized CacheBundle cacheBundle() {
        if (dnsStore == null) {
            dnsStore = new CacheBundle(getApplicationContext());
        }
        return dnsStore;
    }

    public CacheBundle getDnsStore() {
        return cacheBundle();
    }

    /** The network manager: the OkHttp clients and the Xtream/panel API factories. */
    public synchronized AppHelper getHelper() {
        if (network == null) {
            network = new AppHelper(app, cacheBundle());
        }
        return network;
    }

    public AppHelper getServices() {
        return getHelper();
    }

    public AppHelper getNetwork() {
        return getHelper();
    }

    /** The Room wrapper over the catalogue database. */
    public synchronized CatalogRepository database() {
        if (catalogDatabase == null) {
            database = Room.databaseBuilder(getApplicationContext(), CatalogDatabase.class, DATABASE_NAME).build();
            catalogDatabase = new CatalogRepository(database);
        }
        return catalogDatabase;
    }

    /** The catalogue repository: Xtream and panel calls, with the Room cache behind them. */
    public synchronized CatalogRepository2 repository() {
        if (repository == null) {
            repository = new CatalogRepository2(XtreamApi.Companion, cacheBundle());
        }
        return repository;
    }

    public CatalogRepository2 catalogRepository() {
        return repository();
    }

    public CatalogRepository2 getCatalogRepository() {
        return repository();
    }

    public CatalogRepository2 getRepository() {
        return repository();
    }

    public CatalogRepository2 catalogApi() {
        return repository();
    }

    public CatalogRepository2 getApiClient() {
        return repository();
    }
}
