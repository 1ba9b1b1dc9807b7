/*
 * Shows the intro layout and records whether the intent asked to skip the intro. The extra is
 * keyed by a string resource and defaults to false. Below API 23 the status bar is set to black.
 */
package com.obvelio.vrgb;

import android.os.Build;
import android.os.Bundle;

public class activityIntro extends androidx.appcompat.app.AppCompatActivity {
    public boolean skipIntro;

    public activityIntro() {
        this.skipIntro = false;
    }

    // Закрытие по кнопке назад
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra is read before the content view is set, so the flag is ready before the layout
        // shows.
        this.skipIntro = this.getIntent().getBooleanExtra(getResources().getString(R.string.settingsSkipIntro), false);
        this.setContentView(R.layout.activity_intro);
        if (Build.VERSION.SDK_INT < 23) {
            this.getWindow().setStatusBarColor(0xFF000000);
        }
    }

}
