/*
 * Hosts the widget configuration screens and owns the layout being edited. The static loadConfig
 * reads one string per widget from shared preferences, and WidgetLayout.parse turns it into two
 * maps keyed by gridKey(column, row): one maps to a page position and one to a button index, and
 * serialize writes the inverse form. onCreate reads the widget id from the launch intent, closes
 * the screen when none is given, and seeds column and row from the stored layout.
 * widgetButtonSizeHandler later takes column and row from a grid tile view and animates the size
 * frame to match.
 */
package com.obvelio.vrgb;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentContainerView;

import java.util.HashMap;
import java.util.Iterator;

import app.remote.SizeAnimatorListener;

public class RemoteWidgetConfigureActivity extends FragmentActivity {
    /**
     * Zero is the no-widget value; onCreate finishes when the intent supplies no other id.
     */
    public static final int DEFAULT_VALUE = 0;

    /**
     * Starts with no widget id, an empty layout and a 0 x 0 grid position until onCreate loads
     * real values.
     */
    public RemoteWidgetConfigureActivity() {
        int defaultValue = DEFAULT_VALUE;
        this.column = defaultValue;
        this.row = defaultValue;
        this.currentPage = defaultValue;
        this.widgetLayout = new RemoteWidgetConfigureActivity.WidgetLayout();
        this.appWidgetId = defaultValue;
    }

    public static RemoteWidgetConfigureActivity.WidgetLayout loadConfig(Context context, int appWidgetId) {
        // Mode 0 is Context.MODE_PRIVATE, and each widget's layout is stored under its own
        // "appwidget_" + id key.
        SharedPreferences sharedPreferences = context.getSharedPreferences("com.obvelio.vrgb.RemoteWidget", 0);
        String string = sharedPreferences.getString("appwidget_" + appWidgetId, null);
        // A widget with no saved entry gets an empty layout, so its maxima come out as 0.
        return string != null ? RemoteWidgetConfigureActivity.WidgetLayout.parse(string) : new RemoteWidgetConfigureActivity.WidgetLayout();
    }

    public static class WidgetLayout {
        public WidgetLayout(HashMap<Integer, Integer> pageMap, HashMap<Integer, Integer> buttonMap) {
            this.pages = pageMap;
            this.buttons = buttonMap;
        }

        // Reads the "{key=value, ...}/{key=value, ...}" form written by serialize
        public static RemoteWidgetConfigureActivity.WidgetLayout parse(String string) {
            // For example, pages {23=1} and buttons {23=4} serialize to "{23=1}/{23=4}", which
            // splits into two parts. Any other number of parts yields null.
            String[] parts = string.split("/");
            if (parts.length != 2) {
                return null;
            } else {
                HashMap<Integer, Integer> pageMap = new HashMap<>();
                HashMap<Integer, Integer> buttonMap = new HashMap<>();
                // Removing the braces and the spaces that HashMap.toString puts after commas
                // leaves "23=1,45=0".
                String pagesText = parts[0].replace("{", "").replace("}", "").replace(" ", "");
                String buttonsText = parts[1].replace("{", "").replace("}", "").replace(" ", "");
                String[] entries = pagesText.split(",");
                int pageCount = entries.length;
                int pageIndex = 0;

                while (pageIndex < pageCount) {
                    String[] pair = entries[pageIndex].split("=");
                    int next;
                    next = pageIndex + 1;

                    // An empty map serializes as "{}" and becomes "", which splits to a single
                    // empty entry; this check skips it, so empty maps round-trip as empty. Text
                    // that is not an integer throws NumberFormatException.
                    if (!pair[0].isEmpty() && !pair[1].isEmpty()) {
                        pageMap.put(Integer.valueOf(pair[0]), Integer.valueOf(pair[1]));
                    }
                    pageIndex = next;
                }

                entries = buttonsText.split(",");
                int buttonCount = entries.length;
                int buttonIndex = 0;

                while (true) {
                    if (buttonIndex < buttonCount) {
                        String[] pair = entries[buttonIndex].split("=");
                        int next;
                        next = buttonIndex + 1;

                        if (!pair[0].isEmpty() && !pair[1].isEmpty()) {
                            buttonMap.put(Integer.valueOf(pair[0]), Integer.valueOf(pair[1]));
                        }
                        buttonIndex = next;
                        continue;
                    }

                    // Both maps are filled before the layout is built, so the caller gets the
                    // pages and buttons read from one stored string.
                    return new RemoteWidgetConfigureActivity.WidgetLayout(pageMap, buttonMap);
                }
            }
        }
        /**
         * Maps gridKey(column, row) to the pager position of the remote page that supplied that
         * cell's button.
         */
        public HashMap<Integer, Integer> pages;
        /**
         * Maps the same grid keys to the index of the button placed in that cell.
         */
        public HashMap<Integer, Integer> buttons;
        public WidgetLayout() {
            this.pages = new HashMap<>();
            this.buttons = new HashMap<>();
        }
        /**
         * HashMap.toString gives "{k=v, k=v}", which is the form parse expects. Neither part may
         * contain "/".
         */
        public static String serialize(WidgetLayout widgetLayout) {
            String pagesText = widgetLayout.pages.toString();
            return pagesText + "/" + widgetLayout.buttons.toString();
        }
        // Joins the column and row digits into a single key
        public static int gridKey(int column, int row) {
            String first = Integer.toString(column);
            String second = Integer.toString(row);
            return Integer.parseInt(first + second);
        }
        public int getMaxColumn() {
            int maxValue = 0;

            // The integer division strips the row digit, so keys 23 and 41 give columns 2 and 4
            // and a result of 4. An empty map gives 0.
            for(Iterator iterator = this.pages.keySet().iterator(); iterator.hasNext();maxValue = Math.max(maxValue, (int)Math.floor(((Integer)iterator.next()).intValue() / 10)));

            return maxValue;
        }
        public int getMaxRow() {
            int maxValue = 0;

            // The remainder keeps only the row digit, so keys 23 and 41 give a result of 3.
            for(Iterator iterator = this.pages.keySet().iterator(); iterator.hasNext();maxValue = Math.max(maxValue, (int)(((Integer)iterator.next()).intValue() % 10)));

            return maxValue;
        }
    }

    public int column;
    public int row;
    public int currentPage;
    public RemoteWidgetConfigureActivity.WidgetLayout widgetLayout;
    public int appWidgetId;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Result 0 is RESULT_CANCELED, so leaving the screen before another result is set counts
        // as a cancelled setup.
        this.setResult(0);
        View root = this.getLayoutInflater().inflate(R.layout.remote_widget_configure, null, false);

        // Look for the navigation host among the children of the inflated root
        FragmentContainerView navHost = null;
        // Only the children of the root are searched, each together with its own descendants, so
        // the root view itself is never checked.
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            int childCount = group.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View found = group.getChildAt(i).findViewById(R.id.nav_host_fragment_widget);
                if (found != null) {
                    navHost = (FragmentContainerView) found;
                    break;
                }
            }
        }
        // The layout cannot work without the navigation host, so inflation stops with the resource
        // name in the message.
        if(navHost == null) {
            String resourceName = root.getResources().getResourceName(R.id.nav_host_fragment_widget);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        this.setContentView((ConstraintLayout)root);

        // Context.getColor needs API 23, so older releases fall back to plain black.
        if (android.os.Build.VERSION.SDK_INT < 23) {
            this.getWindow().setStatusBarColor(Color.BLACK);
        }

        Intent intent = this.getIntent();
        Bundle extras = intent.getExtras();
        String action = intent.getAction();

        if (extras != null) {
            // The key is the value of AppWidgetManager.EXTRA_APPWIDGET_ID, and 0 is returned when
            // it is absent.
            this.appWidgetId = extras.getInt("appWidgetId", 0);
        }

        if (this.appWidgetId == DEFAULT_VALUE) {
            this.finish();
        } else {
            // The grid position starts at the largest column and row already stored, so reopening
            // an existing widget restores its size.
            this.widgetLayout = loadConfig(this, this.appWidgetId);
            this.column = this.widgetLayout.getMaxColumn();
            this.row = this.widgetLayout.getMaxRow();

            if (android.os.Build.VERSION.SDK_INT < 23) {
                this.getWindow().setStatusBarColor(Color.BLACK);
            } else {
                this.getWindow().setStatusBarColor(this.getColor(R.color.background));
            }
        }
    }

    public void widgetButtonSizeHandler(View view) {
        // The tile's index inside its TableRow becomes the column, and the row's index inside the
        // TableLayout becomes the row.
        int idx = ((TableRow)view.getParent()).indexOfChild(view);
        this.column = idx;
        idx = ((TableLayout)view.getParent().getParent()).indexOfChild((TableRow)view.getParent());
        this.row = idx;

        int button_width = view.getWidth();
        float button_margin = this.getResources().getDimension(R.dimen.widgetSetup_sizeTiles_margin);
        View frame = this.findViewById(R.id.widgetSetupSize_frame);
        // Each tile takes its width plus a margin on both sides. For example, column 2 with 100 px
        // tiles and 8 px margins gives 3 × 116 = 348 px.
        int size_x = Math.round((float)(this.column + 1) * (2 * button_margin + button_width));
        int size_y = Math.round((float)(this.row + 1) * (2 * button_margin + button_width));
        // Both animators start from the frame's current measured size and run together for 250 ms,
        // one for height and one for width.
        ValueAnimator v_animator = ValueAnimator.ofInt(frame.getMeasuredHeight(), size_y);
        v_animator.addUpdateListener(new SizeAnimatorListener(frame, 0));
        v_animator.setDuration(250L);
        v_animator.start();
        ValueAnimator h_animator = ValueAnimator.ofInt(frame.getMeasuredWidth(), size_x);
        h_animator.addUpdateListener(new SizeAnimatorListener(frame, 1));
        h_animator.setDuration(250L);
        h_animator.start();
        // Indices are zero-based, so column 2 and row 1 display as "3 x 2".
        String size_str = "" + (this.column + 1) + " x " + (this.row + 1);
        ((AppCompatTextView)this.findViewById(R.id.widgetSetupSize_sizeText)).setText(size_str);
    }
}
