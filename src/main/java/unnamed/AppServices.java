package unnamed;

import android.content.Context;

/**
 * The container as the data code names it: here catalogRepository() is the Room wrapper
 * CatalogRepository, and d() the network manager.
 */
public final class AppServices {
    private final AppContainer container;

    AppServices(AppContainer container) {
        this.container = container;
    }

    public static AppServices container() {
        return AppContainer.get().services;
    }

    public static AppServices a() {
        return container();
    }

    public static AppServices getInstance() {
        return container();
    }

    public static AppServices instance() {
        return container();
    }

    public Context getApplicationContext() {
        return container.getApplicationContext();
    }

    public CatalogRepository catalogRepository() {
        return container.database();
    }

    public AppHelper d() {
        return container.getHelper();
    }

    public void start() {
        container.start();
    }
}
