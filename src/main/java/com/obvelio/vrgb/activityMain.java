/*
 * Runs the main screen, which pages through remotes. onCreate sends users who have not finished
 * the intro to activityIntro and applies the stored night-mode theme. It binds the notification
 * service, sets up billing and rating only on devices with an IR emitter, and picks a license mode
 * from the stored settings row. A ViewPager shows either favorited remotes only (navMode 0) or all
 * remotes (navMode 1); applyMode rebuilds its adapter, toggleNavMode switches between the two, and
 * currentRemote carries the shown remote across switches, pauses and restarts. onPause and
 * onResume detach and reattach the billing helper, and onResume also rechecks the license, the
 * update state and the hints walkthrough.
 */
package com.obvelio.vrgb;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.hardware.ConsumerIrManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import app.remote.PurchaseRecord;
import androidx.viewpager.widget.ViewPager;

import com.android.billingclient.api.BillingClient;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.pageindicator.PageIndicatorView;

import java.util.Date;
import java.util.List;

import app.remote.ActionClickListener;
import app.remote.ActivityActionRunnable;
import app.remote.BillingHelper;
import app.remote.CallbackAdapter;
import app.remote.DialogClickListener;
import app.remote.DrawerPayClickListener;
import app.remote.FragmentClickListener;
import app.remote.PermissionChecker;
import app.remote.PreferenceSwitchListener;
import app.remote.ProductCallback;
import app.remote.ProductInfo;
import app.remote.PurchaseTask;
import app.remote.SettingsStore;
import app.remote.RemotePagerAdapter;
import app.remote.ReviewFlowListener;
import app.remote.SettingsEntry;
import app.remote.StorageUtil;
import app.remote.TrialRemainingRunnable;
import app.remote.ViewRunnable;
import app.remote.AlertDialogClickListener;

import org.json.JSONException;
import org.json.JSONObject;

import rating.RateDialog;
import scheduler.ReminderScheduler;

public class activityMain extends AppCompatActivity {

    /**
     * Passed as the last RemotePagerAdapter argument for the all-remotes list; the favorites list
     * passes 1 instead.
     */
    public static final int NONE = 0;
    /**
     * Holds the position field of the shown skin, not a pager index. onPause stores it under the
     * currentRemote preference, onCreate reads it back, and applyMode turns it into a page index
     * for the active list.
     */
    public int currentRemote;
    public DrawerLayout drawerLayout;
    public NavigationView navigationView;
    public ImageButton drawerButton;
    public Context context;
    public ViewPager viewPager;
    public PageIndicatorView pageIndicator;
    public MenuItem upgradeItem;
    public ProductCallback purchaseCallbacks;
    public String marketPrefix = "market://details?id=", webPrefix = "http://play.google.com/store/apps/details?id=", storeName = "Google Play";
    /**
     * Stored theme choice: 0 follows the system (or battery saver below Android Q), 1 forces
     * light, 2 forces dark. updateThemeLabel also uses it to index settings_theme_text.
     */
    public int themeSetting;
    /**
     * Restored from the saved-state key themeIsChanged. While true, onCreate skips the rating
     * prompt and the no-emitter reminder, posts drawer action 5 instead of 6 and shows no trial
     * reminder; it is reset to false before onCreate ends.
     */
    public Boolean themeChanged = false;
    /**
     * Gates billing, rating, the upgrade and rate menu items, and the whole settings-row license
     * logic in onCreate.
     */
    public Boolean hasIrEmitter = false;
    /**
     * 0 shows favorites only, 1 shows all remotes; it survives recreation through the navMode key
     * in onSaveInstanceState.
     */
    public int navMode = 0;
    /**
     * Starts true, so the silent showWhatsNew call in onCreate, made before the first onResume,
     * still records the news count. onPause clears it so no dialog is shown while paused.
     */
    public boolean resumed = true;
    public boolean hasPendingAction = false;
    public BillingHelper billingHelper = null;
    public PermissionChecker remoteStore = null;
    public ActivityResultLauncher<String> permissionLauncher = null;
    public Listener resultListener = null;
    public LicenseManager updateManager = null;
    /**
     * Current step of the hints walkthrough, from 0 to 9; showHints only moves on when this value
     * matches the step it expects.
     */
    public int hintStep = 0;
    public boolean hintsActive = false;
    public LicenseManager.LicenseListener updateListener = new UpdateCallback();
    /**
     * Set once onCreate binds the notification service; an activity that finished before that
     * unbinds nothing.
     */
    public boolean serviceBound = false;

    /**
     * The in-app update listener: a downloaded update shows a snackbar whose action completes it.
     */
    public class UpdateCallback implements LicenseManager.LicenseListener {
        public final activityMain activity = activityMain.this;
        @Override
        public void onUpdateReady() {
            // showSnackbar takes an already resolved color int, unlike showThemedSnackbar which
            // takes a resource id, so the color is resolved here.
            showSnackbar(getResources().getString(R.string.snackbarUpdateReady_text), ContextCompat.getColor(activityMain.this, R.color.snackbarUpdateReady), getResources().getString(R.string.snackbarUpdateReady_action), new FragmentClickListener(this), Snackbar.LENGTH_LONG);
        }
    }

    /**
     * The billing helper's callbacks on the main screen (purchaseCallbacks): restores purchases
     * once billing connects and thanks for a finished purchase.
     */
    public class PurchaseCallback implements ProductCallback {
        public final activityMain activity = activityMain.this;
        @Override
        public void onProductsLoaded(List<ProductInfo> productDetails) {
        }
        @Override
        public void clearPurchases() {
            if (billingHelper != null) {
                // The "inapp" purchase query runs only when the helper exists, reports ready and
                // has a client. Otherwise nothing is queried and nothing is retried from here.
                CallbackAdapter purchasesCallback = new CallbackAdapter(this);
                if (billingHelper.ready) {
                    BillingClient billingClient = billingHelper.billingClient;
                    if (billingClient != null) {
                        billingClient.queryPurchasesAsync("inapp", new PurchaseTask(billingHelper, purchasesCallback));
                    }
                }
            }
        }
        @Override
        public void addPurchaseItem(String message, int messageColor, int snackbarState, String snackbarButtonLabel, View.OnClickListener snackbarButtonClick) {
            // The given label and click listener are not passed on; with a null label and listener
            // the Snackbar shows no action button.
            showSnackbar(message, messageColor, null, null ,snackbarState);
        }
        @Override
        public void showFragment(PurchaseRecord fragment, int userAction) {
            // Any other userAction value does nothing here.
            if (userAction == 1) { // purchase success
                SkinRegistry.ledEnabled = true;
                showPurchaseThanks();
            }
        }
    }

    /**
     * Steps a walkthrough forward. Each call changes something only when navMode, hintStep and
     * showNextStep all match one branch, so out-of-order calls do nothing. Trace: showHints(0) in
     * favorites at step 0 shows the settings hint and makes step 1. toggleNavMode then calls
     * showHints(1) in all mode, giving step 2. Steps 2 to 6 each need showNextStep equal to the
     * step. Returning to favorites calls showHints(-1), which at step 7 shows the ready hint, and
     * step 8 with showNextStep 8 fades the overlay and ends the walkthrough.
     */
    public void showHints(int showNextStep) {

        if (hintsActive) {
            View hintOverlay = findViewById(R.id.hintOverlay);
            TextSwitcher hintText = findViewById(R.id.hintText);
            ImageButton hintsButton = findViewById(R.id.hintsButton);
            // The listener is rebuilt on every call with the current overlay and text views.
            hintsButton.setOnClickListener(new ActionClickListener(this, hintOverlay, hintText));
            if(navMode == 0 && hintStep == 0 && showNextStep == 0) {
                hintText.setCurrentText(getResources().getText(R.string.hintsSettings));
                new Handler().postDelayed(new ViewRunnable(this, hintOverlay, 0), 1500);
                hintStep++;
            } else if(navMode == 0 && hintStep < 7 && showNextStep == -1) {
                hintText.setCurrentText(getResources().getText(R.string.hintsSettings));
                hintStep = 1;
            } else if (navMode == 1 && hintStep == 1 && showNextStep == 1) {
                // The overlay is made transparent and invisible before ViewRunnable with code 1 is
                // posted 600 ms later.
                hintOverlay.setAlpha(0.f);
                hintOverlay.setVisibility(View.INVISIBLE);
                hintText.setCurrentText(getResources().getText(R.string.hintsFavouritesPress));
                new Handler().postDelayed(new ViewRunnable(this, hintOverlay, 1), 600);
                hintStep++;
            } else if(navMode == 1 && hintStep == 2 && showNextStep == 2) {
                hintText.setText(getResources().getText(R.string.hintsFavouritesUnpress));
                hintStep++;
            } else if(navMode == 1 && hintStep == 3 && showNextStep == 3) {
                hintText.setText(getResources().getText(R.string.hintsNotifications));
                hintStep++;
            } else if(navMode == 1 && hintStep == 4 && showNextStep == 4) {
                hintText.setText(getResources().getText(R.string.hintsNotificationsPopButton));
                hintStep++;
            } else if(navMode == 1 && hintStep == 5 && showNextStep == 5) {
                hintText.setText(getResources().getText(R.string.hintsNotificationsAddButton));
                hintStep++;
            } else if(navMode == 1 && hintStep == 6 && showNextStep == 6) {
                hintText.setText(getResources().getText(R.string.hintsGoBack));
                hintStep++;
            } else if(navMode == 0 && hintStep == 7 && showNextStep == -1) {
                hintText.setCurrentText(getResources().getText(R.string.hintsReady));
                hintStep++;
                ReminderScheduler.schedule(this, 3, new Handler(), 2500);
            } else if(navMode == 0 && hintStep == 8 && showNextStep == 8) {
                fadeView(hintOverlay, true);
                hintText.setText("");
                hintStep++;
                // Storing hintsMode 1 stops onResume from rearming the hints, and it lets
                // onResume's review request check run.
                SharedPreferences prefs = this.getSharedPreferences(getString(R.string.packageName), Context.MODE_PRIVATE);
                prefs.edit().putInt(getString(R.string.hintsMode), 1).apply();
            }
        }
    }

    /**
     * Leaves the mode alone when SkinRegistry.mode is already 2 or 3, so a purchased or
     * grandfathered state is never downgraded here. Otherwise the expiry date decides: 0 gives
     * mode 4, a past date or one more than 259,200,000 ms (three days) ahead gives mode 1, and
     * anything in between gives mode 0. Example: expiry 172,800,000 ms ahead (two days) gives mode
     * 0 plus a TrialRemainingRunnable 1500 ms later. getSettings is dereferenced unchecked, and
     * callers here only call it after a non-null settings row.
     */
    public void checkLicense(SettingsStore remoteDatabase, boolean showTrialReminder) {
        if (SkinRegistry.mode != 3 && SkinRegistry.mode != 2) {
            SettingsEntry settings = remoteDatabase.getSettings();
            long expiryDate = settings.expiryDate;
            long currentTime = System.currentTimeMillis();
            if (expiryDate == 0) {
                SkinRegistry.setMode(4);
            } else if ( (expiryDate <= currentTime) || (expiryDate - currentTime) > (1000 * 60 * 60 * 24 * 3) ){
                // expired, or expiry more than three days ahead
                SkinRegistry.setMode(1);
                if (showTrialReminder) {
                    ReminderScheduler.schedule(this, 2, new Handler(), 1500);
                }
            } else {
                SkinRegistry.setMode(0);
                new Handler(Looper.getMainLooper()).postDelayed(new TrialRemainingRunnable(this, showTrialReminder, expiryDate, currentTime), 1500);
            }
        }
    }

    /**
     * The news count is the shorter of the title and text arrays, and the stored counter records
     * how many entries were already seen. silent only records the count. Otherwise only the newest
     * entry is shown: with 5 entries and a stored 3, entry index 4 is shown and the counter
     * becomes 5, so entry index 3 is never shown. When finishing or not resumed nothing is stored,
     * so the dialog can come later.
     */
    public final void showWhatsNew(boolean silent) {
        if (!isFinishing() && resumed) {
            SharedPreferences prefs = this.getSharedPreferences(getString(R.string.packageName), Context.MODE_PRIVATE);
            String[] newsTitles = this.getResources().getStringArray(R.array.whatsNewTitles);
            String[] newsTexts = this.getResources().getStringArray(R.array.whatsNewTexts);
            int whatsNew = prefs.getInt(this.getResources().getString(R.string.settings_whatsNew), 0);
            int lastNews = Math.min(newsTitles.length, newsTexts.length);
            if (silent) {
                prefs.edit().putInt(getString(R.string.settings_whatsNew), lastNews).apply();
            } else if (lastNews > whatsNew) {
                AlertDialog.Builder whatsNewDialogBuilder = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
                whatsNewDialogBuilder.setTitle(newsTitles[lastNews - 1]);
                whatsNewDialogBuilder.setMessage(newsTexts[lastNews - 1]);
                whatsNewDialogBuilder.setPositiveButton(R.string.whatsNewButton, null);
                whatsNewDialogBuilder.show();
                prefs.edit().putInt(getString(R.string.settings_whatsNew), lastNews).apply();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is read without a null check, but only after RESULT_OK for request 1.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            if (data.getBooleanExtra("onPurchasesUpdated",false)) {
                ReminderScheduler.schedule(this, 0, new Handler(Looper.getMainLooper()), 1000);
            }
        }
        if (this.updateManager != null) {
            // result of the update flow
            if (requestCode == 117) {
                if (resultCode == RESULT_OK) {
                    AppUpdateManager appUpdateManager = updateManager.component;
                    if (appUpdateManager != null) {
                        appUpdateManager.registerListener(updateManager.callback);
                    }
                } else if (updateManager.priority == 5) {
                    if (updateManager.listener != null) {
                        ReminderScheduler.schedule(this, 12, new Handler(Looper.getMainLooper()), 500);
                    }
                }
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The page is read before super and restored last, because applyMode swaps the adapter and
        // moves to currentRemote's index, which this call then overrides.
        int previousPage = viewPager.getCurrentItem();
        super.onConfigurationChanged(newConfig);
        MenuItem menuItem = navigationView.getMenu().findItem(R.id.switch_favorites);
        if(navMode == 0) {
            menuItem.setTitle(R.string.switch_favorites_off);
            menuItem.setIcon(R.drawable.ic_settings);
            applyMode("fav_mode");
        } else {
            menuItem.setTitle(R.string.switch_favorites_on);
            menuItem.setIcon(R.drawable.ic_return);
            applyMode("all_mode");
        }
        viewPager.setCurrentItem(previousPage);
    }

    @Override
    @SuppressLint("SourceLockedOrientationActivity")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SharedPreferences prefs = this.getSharedPreferences(getString(R.string.packageName), Context.MODE_PRIVATE);
        currentRemote = prefs.getInt(getString(R.string.currentRemote), 0);
        themeSetting = prefs.getInt(getString(R.string.themeSetting), 0);
        int introScreenStatus = prefs.getInt(getString(R.string.introScreenStatus), 0);
        // Leaving before setContentView means no views, billing or service binding exist for this
        // instance; onDestroy's null and flag checks cover that.
        if (introScreenStatus != 1) {
            Intent intent = new Intent(this, activityIntro.class);
            startActivity(intent);
            finish();
            return; // intro not finished yet
        }

        // Any other stored value leaves the default night mode unchanged.
        switch (themeSetting) {
            case 0:
                // theme system
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                } else {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY);
                }
                break;
            case 1:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                break;
            case 2:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                break;
        }

        if (isFinishing()) {
            return;
        }

        // redraw widgets
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
        // Every placed RemoteWidget instance is redrawn on each creation of this screen.
        int[] ids = appWidgetManager.getAppWidgetIds(new ComponentName(this, RemoteWidget.class));
        for (int appWidgetId : ids) {
            RemoteWidget.drawWidget(this, appWidgetManager, appWidgetId, false);
        }

        // restore theme change flag
        if (savedInstanceState != null) {
            themeChanged = savedInstanceState.getBoolean("themeIsChanged");
        }

        // retrieve navigation mode
        if (savedInstanceState != null) {
            navMode = savedInstanceState.getInt("navMode");
        }

        setContentView(R.layout.activity_main);

        // link UI elements
        viewPager = findViewById(R.id.view_pager);
        pageIndicator = findViewById(R.id.dots_indicator);
        drawerLayout = findViewById(R.id.drawerLayout);
        navigationView = findViewById(R.id.navigationView);
        drawerButton = findViewById(R.id.drawer_button);
        final Menu navigationViewMenu = navigationView.getMenu();
        upgradeItem = navigationViewMenu.findItem(R.id.upgrade_button);
        context = this;

        SkinRegistry.initSkins(this);

        // NotificationHelper's static context and store are set before binding. The service is
        // started only when not already connected, but it is always bound with BIND_AUTO_CREATE,
        // and serviceBound records that for onDestroy.
        NotificationHelper.context = this;
        NotificationHelper.remoteStore = new SettingsStore(this);
        // start notification service
        Intent intent = new Intent(context, notificationService.class);
        if (!notificationService.connected) {
            this.startService(intent);
        }
        bindService(intent, NotificationHelper.serviceConnection, Context.BIND_AUTO_CREATE);
        serviceBound = true;

        SkinRegistry.initSkins(this);
        updateManager = new LicenseManager();
        remoteStore = new PermissionChecker(context);
        // registerForActivityResult has to run while the activity is being created, before it
        // reaches STARTED, so the launcher is made here and not on demand.
        ActivityResultContract<String, Boolean> askPermissionContract = new ActivityResultContracts.RequestPermission();
        permissionLauncher = this.registerForActivityResult(askPermissionContract, new CallbackAdapter(this));

        if (getResources().getBoolean(R.bool.portrait_only)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // initialize skin flags
        boolean isVibroOn = prefs.getBoolean(getString(R.string.vibrationOn), true);
        boolean isSoundOn = prefs.getBoolean(getString(R.string.soundOn), false);
        boolean ratingRemindLater = prefs.getBoolean(getString(R.string.appRateLater), false);
        SkinRegistry.setSkinFlags(isVibroOn, isSoundOn);

        // check if has IR emitter
        ConsumerIrManager irManager = (ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE);
        if(irManager != null) {
            if (irManager.hasIrEmitter()) {
                hasIrEmitter = true;
            }
        }

        // init license checker
        new LicenseChecker(context, new LicenseChecker.LicenseCallback() {
        });
        // Without an emitter billingHelper stays null, which onPause, onResume and onDestroy all
        // check for.
        if (hasIrEmitter) {
            // init purchase objects
            purchaseCallbacks = new PurchaseCallback();
            billingHelper = new BillingHelper(this, purchaseCallbacks);
        }

        // set actions for nav switcher
        drawerButton.setOnClickListener(new DrawerPayClickListener(this, 0));
        DrawerLayout.DrawerListener drawerListener = new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
            }
            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                // The drawer is unlocked only while open; closing it locks it closed again, so
                // swiping cannot open it and the drawer button is the way in.
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }
            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                drawerButton.setAlpha(1.0f);
                // After closing, the drawer button is made fully opaque and slides back to x = 0
                // over 150 ms after a 50 ms delay.
                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(drawerButton, "x", 0);
                objectAnimator.setDuration(150);
                objectAnimator.setStartDelay(50);
                objectAnimator.start();
            }
            @Override
            public void onDrawerStateChanged(int newState) {
            }
        };
        drawerLayout.addDrawerListener(drawerListener); // listen drawer state

        // Both branches lock the drawer closed and differ only in the action code; posting on the
        // button runs it after the button is attached and laid out.
        if (themeChanged) {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            drawerButton.post(new ActivityActionRunnable(this, 5));
        } else {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            drawerButton.post(new ActivityActionRunnable(this, 6));
        }

        // load navigation view buttons actions
        navigationView.setNavigationItemSelectedListener(new PurchaseTask(this, prefs));

        // set nav view titles font style
        MenuItem title1 = navigationViewMenu.findItem(R.id.navTitle_1);
        MenuItem title2 = navigationViewMenu.findItem(R.id.navTitle_2);
        SpannableString s1 = new SpannableString(title1.getTitle());
        SpannableString s2 = new SpannableString(title2.getTitle());
        // Each nav section title gets the navTitle text appearance over its whole length.
        s1.setSpan(new TextAppearanceSpan(this, R.style.navTitle), 0, s1.length(), 0);
        s2.setSpan(new TextAppearanceSpan(this, R.style.navTitle), 0, s2.length(), 0);
        title1.setTitle(s1);
        title2.setTitle(s2);

        // hide upgrade and rate buttons if user has no IR emitter
        if (!hasIrEmitter) {
            upgradeItem.setVisible(false);
            navigationViewMenu.findItem(R.id.rate_me_button).setVisible(false);
        }

        // cut-off add widget button
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            navigationViewMenu.findItem(R.id.addWidget_button).setVisible(false);
        }

        // setup toggles
        PreferenceSwitchListener toggleSwitchClick = new PreferenceSwitchListener(this);
        SwitchCompat vibrationSwitcher = (SwitchCompat) navigationViewMenu.findItem(R.id.switch_vibration).getActionView();
        SwitchCompat soundSwitcher = (SwitchCompat) navigationViewMenu.findItem(R.id.switch_sound).getActionView();

        // Checked states are set before the listeners are attached, so loading the stored values
        // does not fire the shared toggle listener.
        vibrationSwitcher.setChecked(isVibroOn);
        soundSwitcher.setChecked(isSoundOn);

        vibrationSwitcher.setOnCheckedChangeListener(toggleSwitchClick);
        soundSwitcher.setOnCheckedChangeListener(toggleSwitchClick);

        // set theme icon
        navigationView.post(new ActivityActionRunnable(this, 7));

        // set default nav mode
        MenuItem menuItem = navigationViewMenu.findItem(R.id.switch_favorites);
        // Same title, icon and list choice as in onConfigurationChanged, made here from the
        // restored navMode.
        if(navMode == 0) {
            menuItem.setTitle(R.string.switch_favorites_off);
            menuItem.setIcon(R.drawable.ic_settings);
            applyMode("fav_mode");
        } else {
            menuItem.setTitle(R.string.switch_favorites_on);
            menuItem.setIcon(R.drawable.ic_return);
            applyMode("all_mode");
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
            @Override
            public void onPageSelected(int position) {
                // Landing on page index 1 clears skinLocked; no other page changes it here.
                if (position == 1) {
                    SkinRegistry.skinLocked = false;
                }
            }
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // setup status bar
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(Color.BLACK);
        }

        // Action 8 is scheduled only on a device without an IR emitter, and not right after a
        // theme change.
        if (!themeChanged && !hasIrEmitter) {
            ReminderScheduler.schedule(this, 8, new Handler(Looper.getMainLooper()), 1000);
        }

        if (hasIrEmitter) {
            // setup rating dialog
            RateDialog.Config shotUserRatingConfig;
            // A stored remind-later choice switches the rating config from (3, 30) to (6, 60).
            if (ratingRemindLater) {
                shotUserRatingConfig = new RateDialog.Config(6, 60);
            } else {
                shotUserRatingConfig = new RateDialog.Config(3, 30);
            }
            shotUserRatingConfig.titleRes = R.string.rateMeTitle;
            shotUserRatingConfig.messageRes = R.string.rateMeBody;
            shotUserRatingConfig.okRes = R.string.rateMeButtonYes;
            shotUserRatingConfig.noRes = R.string.rateMeButtonNo;
            shotUserRatingConfig.cancelRes = R.string.rateMeButtonCancel;
            RateDialog.config = shotUserRatingConfig;
            RateDialog.listener = new RateDialog.RateDialogListener() {
                @Override
                public void onRemindLater() {
                    // Storing appRateLater makes the next onCreate build the (6, 60) config.
                    context.getSharedPreferences(activityMain.this.getString(R.string.packageName), Context.MODE_PRIVATE).edit().putBoolean(activityMain.this.getString(R.string.appRateLater), true).apply();
                }
            };
            // show dialogue request to rate if not just changed theme
            if (!themeChanged) {
                // store install date and count launches
                SharedPreferences ratePrefs = context.getSharedPreferences("RateThisApp", Context.MODE_PRIVATE);
                SharedPreferences.Editor rateEditor = ratePrefs.edit();
                // The install date is written once, from the package's firstInstallTime, or from
                // the current time when the package lookup fails. The launch count goes up on
                // every creation that is not a theme change.
                if (ratePrefs.getLong("rta_install_date", 0) == 0) {
                    Date installDate = new Date();
                    PackageManager packageManager = context.getPackageManager();
                    try {
                        PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                        installDate = new Date(packageInfo.firstInstallTime);
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    rateEditor.putLong("rta_install_date", installDate.getTime());
                }
                rateEditor.putInt("rta_launch_times", ratePrefs.getInt("rta_launch_times", 0) + 1);
                rateEditor.apply();
                // apply() updates the in-memory preferences at once, so these reads see the values
                // just written before action 9 runs 5 s later.
                RateDialog.installDate = new Date(ratePrefs.getLong("rta_install_date", 0));
                RateDialog.launchCount = ratePrefs.getInt("rta_launch_times", 0);
                RateDialog.optOut = ratePrefs.getBoolean("rta_opt_out", false);
                RateDialog.askLaterDate = new Date(ratePrefs.getLong("rta_ask_later_date", 0));
                ReminderScheduler.schedule(this, 9, new Handler(Looper.getMainLooper()), 5000);
            }
        }

        // check app launch settings jump and load if turned on or off
        try {
            // An unavailable store or an empty settings file sets letSettingsJump to true. A
            // settingsJump value of "false" sets false, any other non-empty value sets true, and
            // an empty value leaves the preference as it was. A missing key makes json.get throw
            // JSONException, which is caught with the preference unchanged.
            JSONObject json = null;
            if (!StorageUtil.storageUnavailable) {
                String settings = StorageUtil.read(StorageUtil.settingsFolder, StorageUtil.settingsFile);
                if (!settings.isEmpty()) {
                    json = new JSONObject(settings);
                }
            }
            if (json == null) {
                prefs.edit().putBoolean(getString(R.string.letSettingsJump), true).apply();
            } else if (!json.get("settingsJump").toString().isEmpty()) {
                if (json.get("settingsJump").toString().equals("false")) {
                    prefs.edit().putBoolean(getString(R.string.letSettingsJump), false).apply();
                } else {
                    prefs.edit().putBoolean(getString(R.string.letSettingsJump), true).apply();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (hasIrEmitter && !isFinishing()) {
            SettingsStore remotesDatabase = new SettingsStore(this);
            SettingsEntry info = remotesDatabase.getSettings();

            // A null row means no settings were stored yet, handled by the insert branch below.
            if (info != null) {
                int trialOpenings = info.trialOpenings;

                // installDate is in milliseconds and is divided by 1000 to compare in seconds
                // against a fixed cutoff; only install version 1 before it gets mode 2.
                if (info.installVersion == 1 && info.installDate / 1000 < 1576324800) {
                    upgradeItem.setTitle(R.string.upgrade_button_supportDev);
                    SkinRegistry.setMode(2);
                    navigationViewMenu.findItem(R.id.rate_me_button).setVisible(true);

                    // trialOpenings serves as a once-only flag here: action 10 runs and the first
                    // row's value becomes 1, so later launches skip this block.
                    if (trialOpenings != 1) {
                        ReminderScheduler.schedule(this, 10, new Handler(Looper.getMainLooper()), 1000);
                        SQLiteDatabase db = remotesDatabase.getWritableDatabase();
                        ContentValues cv = new ContentValues();
                        cv.put("settings_trial_openings", 1);
                        // The WHERE clause targets only the row with the lowest rowid, the single
                        // settings row getSettings is expected to read.
                        db.update("settings_table_name", cv, "rowid=(SELECT MIN(rowid) FROM settings_table_name)", null);
                        db.close();
                    }
                } else if (info.isPurchased()) {
                    SkinRegistry.setMode(3);
                } else {
                    // Purchased rows get mode 3 directly; the rest go through the expiry check,
                    // with a trial reminder unless the theme just changed.
                    checkLicense(remotesDatabase, !themeChanged); // show license check reminder
                }

            } else {
                // no settings stored yet: register install date and defaults
                long currentTime = System.currentTimeMillis();
                // The first row starts with expiry date 0, so the next checkLicense call, made in
                // onResume, gives mode 4.
                SQLiteDatabase remotesWritableDatabase = remotesDatabase.getWritableDatabase();
                ContentValues cv = new ContentValues();
                cv.put("settings_install_date", currentTime);
                cv.put("settings_install_version", 6);
                cv.put("settings_trial_openings", 25);
                cv.put("settings_purchased_pro", 0);
                cv.put("settings_expiry_date", 0L);
                remotesWritableDatabase.insert("settings_table_name", null, cv);
                remotesWritableDatabase.close();
                SkinRegistry.ledEnabled = false;
                showWhatsNew(true); // update whatsNew counter on first install
            }

            if (!isFinishing()) {
                // Scheduled for every emitter device that is still not finishing, whichever branch
                // ran above.
                ReminderScheduler.schedule(this, 4, new Handler(Looper.getMainLooper()), 1000);
            }

        } else {
            // Without an emitter the license logic is skipped and ledEnabled is turned on.
            SkinRegistry.ledEnabled = true;
        }

        // reset to prevent being true on next cycles
        themeChanged = false;

        // open the remote passed in a shared link
        Uri uri = getIntent().getData();

        // For a path like "/remoteID/42", split("/") gives ["", "remoteID", "42"], so the id is at
        // index 2. A path without an id is ignored, and an id that is no number counts as unknown.
        if (uri != null && uri.getAuthority().equals("share.example") && uri.getPath().split("/").length > 2 && (uri.getPath().split("/")[1].equals("remoteID"))) {
            int remoteId;
            try {
                remoteId = Integer.parseInt(uri.getPath().split("/")[2]);
            } catch (NumberFormatException e) {
                remoteId = -1;
            }

            // The id is first looked up among favorites, where a hit just changes page. Otherwise
            // a skin with that id is marked favorited in the database and the favorites list is
            // rebuilt around it through currentRemote.
            int remotePosition = SkinRegistry.indexOfSkin(remoteId, true);
            if (remotePosition != -1) {
                viewPager.setCurrentItem(remotePosition);
            } else {
                remotePosition = SkinRegistry.indexOfSkinId(remoteId); // if remote id exists in skins but not favorited, make it favorited and show
                if (remotePosition != -1) {
                    SettingsStore db = new SettingsStore(this);
                    db.setFaved(remoteId, true); // change status to marked as favourite
                    currentRemote = remoteId;
                    applyMode("fav_mode"); // toggle favorites
                }
            }
        }


    }

    @Override
    public void onDestroy() {
        // The billing helper and the service binding of onCreate are released before
        // super.onDestroy.
        if (billingHelper != null) {
            billingHelper.dispose();
        }
        if (serviceBound) {
            unbindService(NotificationHelper.serviceConnection);
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (navMode == 1 && keyCode == KeyEvent.KEYCODE_BACK) {
            // back button in all-remotes mode returns to favorites
            toggleNavMode();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        // save currently shown remote to prefs
        if (navMode == 0) {
            // The page index maps to a different skin in each list, so the lookup uses the visible
            // list for favorites and the full list for all remotes.
            currentRemote = SkinRegistry.getVisibleSkin(viewPager.getCurrentItem()).position;
        } else {
            currentRemote = SkinRegistry.getSkin(viewPager.getCurrentItem()).position;
        }
        SharedPreferences prefs = this.getSharedPreferences(getString(R.string.packageName), Context.MODE_PRIVATE);
        prefs.edit().putInt(getString(R.string.currentRemote), currentRemote).apply();

        // The billing helper loses its activity and listener while paused; onResume puts them
        // back.
        if (billingHelper != null) {
            billingHelper.activity = null;
            billingHelper.listener = null;
        }
        resumed = false;
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        // Reattaches the activity and purchaseCallbacks that onPause cleared.
        if (billingHelper != null) {
            ProductCallback callbacks = purchaseCallbacks;
            billingHelper.activity = this;
            billingHelper.listener = callbacks;
        }

        // set specific items accordingly to activated license features

        SettingsStore remotesDatabase = new SettingsStore(this);

        SettingsEntry info = remotesDatabase.getSettings();

        if (info != null && info.isPurchased()) {
            upgradeItem.setTitle(R.string.upgrade_button_ownFull);
            SkinRegistry.setMode(3); // LEDs on, and the license check below leaves mode 3 alone
        }

        // ask for review
        if (info != null) {
            long installDate = info.installDate;
            long expiryDate = info.expiryDate;
            long currentTime = System.currentTimeMillis();
            SharedPreferences prefs = this.getSharedPreferences(getString(R.string.packageName), Context.MODE_PRIVATE);
            // A review is requested only after the hints are done, and only while mode is 3 or the
            // expiry date is still ahead. The threshold is 15 days after install plus reviewMode
            // weeks: reviewMode 0 needs 1,296,000,000 ms, and reviewMode 2 needs 29 days. The
            // 1000L keeps the weekly term in long arithmetic.
            if (prefs.getInt(getString(R.string.hintsMode), 0) > 0) {
                if (SkinRegistry.mode == 3 || (expiryDate > currentTime)) { // only when still have license
                    int reviewMode = prefs.getInt(getString(R.string.reviewMode), 0);
                    if (currentTime > (installDate + (1000 * 60 * 60 * 24 * 15) + (reviewMode * 1000L * 60 * 60 * 24 * 7))) {
                        ReviewManager manager = ReviewManagerFactory.create(this);
                        manager.requestReviewFlow().addOnCompleteListener(new ReviewFlowListener(this, prefs, reviewMode, currentTime, installDate, manager));
                    }
                }
            }
        }

        if (info != null) {
            // No trial reminder on resume; mode 3 set just above makes checkLicense leave the mode
            // alone.
            checkLicense(remotesDatabase, false);
            updateManager.check(this,updateListener);
        }

        // rearm hints and start again if they were not fully completed
        SharedPreferences prefs = this.getSharedPreferences(getString(R.string.packageName), Context.MODE_PRIVATE);
        // The walkthrough restarts each resume until hintsMode is stored as 1. showHints(0) only
        // acts at step 0 in favorites, so a walkthrough already in progress is not disturbed.
        if (prefs.getInt(getString(R.string.introScreenStatus), 0) > 0 && prefs.getInt(getString(R.string.hintsMode), 0) == 0) {
            activityMain.this.hintsActive = true;
            activityMain.this.showHints(0);
        }

    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Both keys are read back in onCreate when the activity is recreated.
        savedInstanceState.putBoolean("themeIsChanged", themeChanged);
        savedInstanceState.putInt("navMode", navMode);
        super.onSaveInstanceState(savedInstanceState);
    }

    public final void fadeView(View view, boolean hide) {
        // The alpha is reset to 1 so the animation always runs from full opacity, and a fade-in
        // shows the view again. fillAfter holds only the drawn end state of a fade-out.
        view.setAlpha(1.f);
        if (!hide) view.setVisibility(View.VISIBLE);
        AlphaAnimation
        fadeAnim = new AlphaAnimation(hide ? 1.f:0.f, hide ? 0.f:1.f);
        // Fades take 600 ms whether hiding or showing.
        fadeAnim.setDuration(600);
        fadeAnim.setFillAfter(true);
        view.startAnimation(fadeAnim);
    }


    /**
     * currentRemote is read from the list of the mode being left before switching, because the
     * same page index means a different skin in each list. Action 1 is then scheduled 200 ms
     * later; a navMode other than 0 or 1 only schedules it.
     */
    public void toggleNavMode() {
        MenuItem eyeItem = navigationView.getMenu().findItem(R.id.switch_favorites);
        if (navMode == 0) {
            navMode = 1;
            currentRemote = SkinRegistry.getVisibleSkin(viewPager.getCurrentItem()).position;
            // show specific hints on switch to all-remotes mode
            showHints(1);
            eyeItem.setTitle(R.string.switch_favorites_on);
            eyeItem.setIcon(R.drawable.ic_return);
            applyMode("all_mode");
        } else {
            if (navMode == 1) {
                navMode = 0;
                currentRemote = SkinRegistry.getSkin(viewPager.getCurrentItem()).position;
                // show specific hints on switch back to favorites mode
                showHints(-1);
                eyeItem.setTitle(R.string.switch_favorites_off);
                eyeItem.setIcon(R.drawable.ic_settings);
                applyMode("fav_mode");
            }
        }
        ReminderScheduler.schedule(this, 1, new Handler(Looper.getMainLooper()), 200);
    }

    /**
     * Builds a new adapter for the chosen list and moves to currentRemote's index in it. The
     * favorites list is built once and reused while visibleSkins is non-null. An unknown mode
     * string sets a null adapter and page 0.
     */
    public final void applyMode(String mode) {
        RemotePagerAdapter adapter = null;
        int lastPosId = 0;

        switch (mode) {
            case "fav_mode": // show favorited remotes only
                FragmentManager fragmentManager = getSupportFragmentManager();
                if (SkinRegistry.visibleSkins == null) {
                    SkinRegistry.visibleSkins = SkinRegistry.getVisibleSkins();
                }
                adapter = new RemotePagerAdapter(fragmentManager, SkinRegistry.visibleSkins.size(), 1);
                lastPosId = SkinRegistry.indexOfSkin(currentRemote, true);
                break;
            case "all_mode":
                fragmentManager = getSupportFragmentManager();
                adapter = new RemotePagerAdapter(fragmentManager, SkinRegistry.skins.size(), NONE);
                lastPosId = SkinRegistry.indexOfSkin(currentRemote, false);
                break;
        }
        // Indicator animation is switched off while the adapter and page change, so the dots do
        // not animate the jump, then switched back on at 100 ms.
        pageIndicator.setAnimationDuration(0);
        pageIndicator.setInteractiveAnimation(false);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(lastPosId);                // restore the position of the current remote
        pageIndicator.setInteractiveAnimation(true);
        pageIndicator.setAnimationDuration(100);
        pageIndicator.setViewPager(viewPager);


        // then set bullet count & size to fit the screen
        pageIndicator.setRadius(getResources().getDimension(R.dimen.activityMain_dots_CornerRadius));
        int widthPixels = context.getResources().getDisplayMetrics().widthPixels;
        int bulletCount = pageIndicator.getCount() + 1;
        // Each dot takes about 1.75 diameters, with one extra dot as margin. Example: 20 pages at
        // radius 10 px give 21 × 20 × 1.75 = 735 px; on a 720 px screen the radius becomes 10 ×
        // 720 / 735 ≈ 9.8 px, while narrower needs leave it unchanged.
        double worstCaseWidth = bulletCount * (2 * pageIndicator.getRadius()) * 1.75;
        if (worstCaseWidth > widthPixels) {
            pageIndicator.setRadius((float) (pageIndicator.getRadius() * (widthPixels / worstCaseWidth)));
        }

    }

    /**
     * Skipped while finishing, since showing a dialog on a finishing activity can fail. The custom
     * title uses size 50 and 50 px padding, and codes 0 and 1 tell DialogClickListener which
     * button was pressed.
     */
    public final void showPurchaseThanks() {
        if (!isFinishing()) {
            AlertDialog.Builder purchaseThanksBuilder = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);

            TextView title = new TextView(context);
            title.setText(R.string.purchaseDoneRate_title);
            title.setTextSize(50);
            title.setPadding(50, 50, 50, 50);
            title.setGravity(Gravity.CENTER);
            purchaseThanksBuilder.setCustomTitle(title);
            purchaseThanksBuilder.setMessage(R.string.purchaseDoneRate_text);
            purchaseThanksBuilder.setPositiveButton(R.string.purchaseDoneRate_buttonYes, new DialogClickListener(this, 0));
            purchaseThanksBuilder.setNegativeButton(R.string.purchaseDoneRate_buttonNo, new DialogClickListener(this, 1));
            purchaseThanksBuilder.show();

        }
    }

    @SuppressLint({"RtlHardcoded"})
    public final void showThemedSnackbar(int messageText, int closeButtonText, int snackbarColor, int dialogTitle, int dialogText, int dialogPositiveButtonText, DialogInterface.OnClickListener dialogPositiveButtonAction) {
        // Takes resource ids for text and color, unlike showSnackbar. The action button goes to an
        // AlertDialogClickListener built from the given dialog title, text and positive button.
        Snackbar snackbar = Snackbar.make(drawerLayout, drawerLayout.getResources().getText(messageText), Snackbar.LENGTH_LONG);
        AlertDialogClickListener clickListener = new AlertDialogClickListener(this, dialogTitle, dialogText, dialogPositiveButtonText, dialogPositiveButtonAction);
        snackbar.setAction(snackbar.getContext().getText(closeButtonText), clickListener);
        snackbar.setActionTextColor(Color.WHITE);
        View outer = snackbar.getView();
        outer.setBackgroundColor(ContextCompat.getColor(context, snackbarColor));
        // On tablets, portrait-only layouts center the snackbar at the bottom with 30 px extra
        // bottom margin, and others pin it bottom-left with 40 px left and bottom margins. The
        // cast assumes the snackbar view sits in a FrameLayout.
        if (context.getResources().getBoolean(R.bool.tablet)) {
            // reposition the snackbar on tablets only
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) outer.getLayoutParams();
            if (context.getResources().getBoolean(R.bool.portrait_only)) {
                params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, params.bottomMargin + 30);
            } else {
                params.gravity = Gravity.BOTTOM | Gravity.LEFT;
                params.setMargins(params.leftMargin + 40, params.topMargin, params.rightMargin, params.bottomMargin + 40);
            }
            outer.setLayoutParams(params);
        }
        snackbar.show();
    }

    @SuppressLint("RtlHardcoded")
    public final void showSnackbar(String snackbarText, int snackbarColor, String closeButtonText, View.OnClickListener snackbarCloseListener, int duration) {
        // A null button text or listener leaves the snackbar without an action button, as
        // addPurchaseItem relies on.
        Snackbar snackbar = Snackbar.make(drawerLayout, snackbarText, duration);
        snackbar.setAction(closeButtonText, snackbarCloseListener);
        snackbar.setActionTextColor(Color.WHITE);
        View outer = snackbar.getView();
        outer.setBackgroundColor(snackbarColor);
        if (context.getResources().getBoolean(R.bool.tablet)) {
            // reposition the snackbar on tablets only
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) outer.getLayoutParams();
            if (context.getResources().getBoolean(R.bool.portrait_only)) {
                params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, params.bottomMargin + 30);
            } else {
                params.gravity = Gravity.BOTTOM | Gravity.LEFT;
                params.setMargins(params.leftMargin + 40, params.topMargin, params.rightMargin, params.bottomMargin + 40);
            }
            outer.setLayoutParams(params);
        }
        snackbar.show();
    }

    public final void updateThemeLabel(int position) {
        // The label follows themeSetting while the icon follows the position argument, so both
        // stay in step only when callers pass the same value.
        TextView themeTitle = navigationView.getMenu().findItem(R.id.settings_theme).getActionView().findViewById(R.id.current_theme_text);
        themeTitle.setText(getResources().getStringArray(R.array.settings_theme_text)[themeSetting]);
        ImageView themeImage = navigationView.getMenu().findItem(R.id.settings_theme).getActionView().findViewById(R.id.current_theme_logo);
        // The icon is made square from its measured height, which is 0 before the action view has
        // been measured.
        themeImage.setLayoutParams(new LinearLayout.LayoutParams(themeImage.getMeasuredHeight(), themeImage.getMeasuredHeight()));
        TypedArray imageArray = getResources().obtainTypedArray(R.array.settings_theme_icons);
        themeImage.setImageResource(imageArray.getResourceId(position,0));
        // The TypedArray is recycled once its resource id has been read.
        imageArray.recycle();
    }

    /**
     * Empty type used only as the declared type of resultListener.
     */
    public interface Listener {}

}
