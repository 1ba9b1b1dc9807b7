package com.obvelio.vrgb;

import android.content.Context;
import android.content.SharedPreferences;

import org.robolectric.RuntimeEnvironment;

import stubs.infrared.ShadowConsumerIrManager;

/** The app keeps its state in statics: what a new process starts with, for each test. */
final class AppProcess {

    static void fresh() {
        SkinRegistry.initialized = false;
        SkinRegistry.visibleSkins = null;
        SkinRegistry.visibleSkinIds = null;
        SkinRegistry.mode = 4;
        SkinRegistry.ledEnabled = false;
        SkinRegistry.skinLocked = false;
        ShadowConsumerIrManager.reset();
    }

    static SharedPreferences prefs() {
        Context app = RuntimeEnvironment.getApplication();
        return app.getSharedPreferences(app.getString(R.string.packageName), Context.MODE_PRIVATE);
    }

    /** A new process after the intro and the hints are done. */
    static void freshAfterIntro() {
        fresh();
        Context app = RuntimeEnvironment.getApplication();
        prefs().edit().putInt(app.getString(R.string.introScreenStatus), 1)
                .putInt(app.getString(R.string.hintsMode), 1).commit();
    }
}
