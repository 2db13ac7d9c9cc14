package com.lorrirex.zikirmatikpro.zikirmatikpro;

import android.app.Application;

import androidx.work.Configuration;

/**
 * Application class named in the manifest. As a Configuration.Provider it lets WorkManager initialise
 * itself on first use (WorkManager.getInstance), so the periodic "Gorev" job can be queued from home.
 */
public class Uygulama extends Application implements Configuration.Provider {

    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }
}
