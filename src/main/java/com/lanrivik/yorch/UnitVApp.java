package com.lanrivik.yorch;

import android.app.Application;

/** The Application (named in the manifest). Its services live in unnamed.AppContainer. */
public class UnitVApp extends Application {
    /** Set in onCreate, before any activity runs. */
    public static UnitVApp instance;

    public static UnitVApp instance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        unnamed.PlaybackDiagnostics.appContext = this; // the playback log writes through it while a capture runs
    }
}
