/*
 * Runs one of four deferred setup jobs on the UI, picked by the kind that the chosen constructor
 * fixes, using a target object plus a view or activity. Kind 0 may show a payment-unavailable
 * message. Kind 1 sizes a frame over a table of tiles to match the chosen column and row count.
 * Kinds 2 and 3 fit a wallpaper image into its panel and place one draggable container per remote
 * button, using percent coordinates. The jobs read measured and laid-out sizes, so they are meant
 * to run after a layout pass. Before that pass, kinds 2 and 3 see zero sizes and place no buttons.
 */
package com.obvelio.vrgb;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;

import java.util.Objects;

import app.remote.ActionClickListener;
import app.remote.BillingHelper;
import app.remote.ButtonSetupTask;
import app.remote.CallbackAdapter;
import app.remote.DragTouchListener;
import app.remote.SettingsStore;
import app.remote.RemoteWidgetFragment;
import app.remote.RemoteEntry;
import app.remote.RemoteRowSetupTask;
import androidx.appcompat.content.res.AppCompatResources;

/**
 * Deferred setup work, chosen by kind:
 * 0 = BillingHelper: payment unavailable message,
 * 1 = RemoteWidgetConfigureFragmentSize: size preview,
 * 2 = DemoFragment: remote and notification buttons,
 * 3 = RemoteWidgetFragment: draggable remote buttons.
 */
public final class LayoutRunnable implements Runnable {
    /**
     * Chooses the branch in run(). Each constructor sets it to 0, 1, 2 or 3, and any value other
     * than 0 to 2 falls to the default branch, which is the kind 3 job.
     */
    public final int kind;
    /**
     * Holds the object whose fields the job reads. run() casts it to the type that matches kind
     * with no check, so the two must agree.
     */
    public final Object target;
    /**
     * Holds a view for kinds 1 to 3 and an Activity for kind 0. Like target, it is cast by kind.
     */
    public final Object view;

    /**
     * Each constructor pairs a kind with its argument types, so the casts in run() match for any
     * object built through them.
     */
    public LayoutRunnable(RemoteWidgetConfigureFragmentSize target, View view) {
        this.kind = 1; this.target = target; this.view = view;
    }

    public LayoutRunnable(DemoFragment target, RelativeLayout view) {
        this.kind = 2; this.target = target; this.view = view;
    }

    public LayoutRunnable(RemoteWidgetFragment target, View view) {
        this.kind = 3; this.target = target; this.view = view;
    }

    public LayoutRunnable(BillingHelper target, Activity view) {
        this.kind = 0; this.target = target; this.view = view;
    }

    @Override
    public void run() {
        // Kind 3 has no case label of its own and is handled by the default branch.
        switch (kind) {
            case 0: {
                BillingHelper helper = (BillingHelper) target;
                Activity activity = (Activity) view;
                // The message needs both conditions: billing is not ready, and the activity's
                // simple class name equals "activityPayment" exactly. Any other activity, a
                // subclass included, gets nothing.
                if (!helper.ready && activity.getClass().getSimpleName().equals("activityPayment")) {
                    helper.showMessage(R.string.paymentSnackar_unavailable, R.color.snackbarPaymentUnavailable, 0);
                }
                break;
            }
            case 1: {
                RemoteWidgetConfigureFragmentSize outer = (RemoteWidgetConfigureFragmentSize) target;
                View view = (View) this.view;
                // A null activity means the fragment is no longer attached, so the whole resize is
                // skipped.
                if (outer.getActivity() != null) {
                    RelativeLayout relativeLayout = view.findViewById(R.id.widgetSetupSize_table_parent);
                    int width = relativeLayout.getMeasuredWidth();
                    int height = relativeLayout.getMeasuredHeight();
                    // Compares the parent's height-to-width ratio with 6:5. A parent shorter than
                    // that is narrowed to 5/6 of its height, and scale records how far it shrank.
                    double aspectScreen = (double) height / (double) width;
                    double aspectRequire = (double) 6 / (double) 5;
                    double scale = 1;
                    if (aspectScreen < aspectRequire) {
                        // Example: a parent 500 wide and 540 high gives 1.08 < 1.2, so scale = 540
                        // / 6 × 5 / 500 = 0.9.
                        scale = (double) height / (double) 6 * (double) 5 / (double) width;
                        // The result serves as the new width, not a height, with integer division
                        // done before the multiply: 540 → 90 × 5 = 450. For 545 it also gives 450,
                        // while scale uses the exact 454.17.
                        height = height / 6 * 5;
                        LinearLayoutCompat.LayoutParams params = new LinearLayoutCompat.LayoutParams(height, relativeLayout.getLayoutParams().height);
                        params.gravity = Gravity.CENTER;
                        relativeLayout.setLayoutParams(params);
                    }
                    // The activity's column and row values are each shown plus one, as tile
                    // counts.
                    int column = ((RemoteWidgetConfigureActivity) outer.getActivity()).column;
                    int line = ((RemoteWidgetConfigureActivity) outer.getActivity()).row;
                    float margin = outer.getResources().getDimension(R.dimen.widgetSetup_sizeTiles_margin);
                    TableLayout table = view.findViewById(R.id.widgetSetupSize_table);
                    TableRow tablerow = (TableRow) table.getChildAt(0);
                    // The first cell's measured height is the tile size, so every tile is taken to
                    // be as large as that first one.
                    int tileSize = Math.round(tablerow.getChildAt(0).getMeasuredHeight());
                    // Each tile takes its size plus a margin on both sides. Example: tile 40,
                    // margin 4, column 2, scale 0.9 gives 0.9 × 3 × 48 = 129.6, which rounds to
                    // 130.
                    int columnsW = (int) Math.round(scale * (column + 1) * (tileSize + 2 * margin));
                    int columnsH = (int) Math.round(scale * (line + 1) * (tileSize + 2 * margin));
                    View frame = view.findViewById(R.id.widgetSetupSize_frame);
                    RelativeLayout.LayoutParams frameParams = new RelativeLayout.LayoutParams(columnsW, columnsH);
                    frame.setLayoutParams(frameParams);
                    AppCompatTextView text = view.findViewById(R.id.widgetSetupSize_sizeText);
                    // Writes the count as, for example, "3 × 2", using the multiplication sign.
                    text.setText((column + 1) + " \u00d7 " + (line + 1));
                    Objects.toString(tablerow.getChildAt(0));
                }
                break;
            }
            case 2: {
                DemoFragment outer = (DemoFragment) target;
                RelativeLayout layout = (RelativeLayout) view;
                // Copies the fragment's views into locals, then wires the remote handler with
                // context, panel and callback before any button is built, since the later steps
                // and the posted tasks read them from the handler.
                RemoteButtonHandler remote = outer.remote;
                RelativeLayout panel = outer.imageContainer;
                TextView title = outer.nameView;
                ImageButton edit = outer.nameButton;
                TextView notFcomment = outer.autoOnLabel;
                SwitchCompat notFstatus = outer.autoOnSwitch;
                TextView notcomment = outer.notificationLabel;
                SwitchCompat switcher = outer.notificationSwitch;
                View notifLayout = outer.notificationLayout;
                Context c = outer.appContext;
                CallbackAdapter listener = new CallbackAdapter(outer);
                remote.context = c;
                remote.panel = panel;
                remote.remoteListener = listener;
                SettingsStore db = new SettingsStore(c);
                // Loads the stored record for this remote: an autoOn of 1 turns repeat on, and a
                // faved of 1 marks it active.
                RemoteEntry remoteEntry = db.findRemote(remote.position);
                remote.repeatEnabled = remoteEntry.autoOn == 1;
                remote.active = remoteEntry.faved == 1;
                String remoteCustomName = remoteEntry.name;
                // The clone gives the handler its own array, so later edits to buttonIndices leave
                // the loaded array alone.
                remote.buttonIndices = NotificationHelper.loadButtonIds(remote.position, c).clone();
                final ImageView image = new ImageView(c);
                Drawable drawable = AppCompatResources.getDrawable(c, remote.wallpaper);
                image.setImageDrawable(drawable);
                // The wallpaper view is sized to the panel's current size, then the panel fades in
                // over 400 ms.
                image.setLayoutParams(new RelativeLayout.LayoutParams(panel.getWidth(), panel.getHeight()));
                remote.panel.addView(image);
                final float duration = 400;
                AlphaAnimation anim = new AlphaAnimation(0f, 1f);
                anim.setDuration((long) duration);
                remote.panel.startAnimation(anim);
                ViewGroup.LayoutParams lparam = notifLayout.getLayoutParams();
                // Makes the notification layout taller by a fifth of the panel's height, e.g. 200
                // + 1000 × 0.2 = 400.
                lparam.height = (int) ((float) notifLayout.getHeight() + remote.panel.getHeight() * 0.2F);
                // Drops on each notification slot go to the remote handler. The sixth slot is
                // wired only below API 31.
                notifLayout.findViewById(R.id.notificationLayout_button_1).setOnDragListener(remote);
                notifLayout.findViewById(R.id.notificationLayout_button_2).setOnDragListener(remote);
                notifLayout.findViewById(R.id.notificationLayout_button_3).setOnDragListener(remote);
                notifLayout.findViewById(R.id.notificationLayout_button_4).setOnDragListener(remote);
                notifLayout.findViewById(R.id.notificationLayout_button_5).setOnDragListener(remote);
                if (Build.VERSION.SDK_INT < 31) {
                    notifLayout.findViewById(R.id.notificationLayout_button_6).setOnDragListener(remote);
                }
                int drawableWidth = drawable.getIntrinsicWidth();
                int drawableHeight = drawable.getIntrinsicHeight();
                // Width-to-height ratio times 100, in integer math, e.g. 1080 × 1920 gives 56.
                // This needs a non-zero intrinsic height.
                int drawableRatio = drawableWidth * 100 / drawableHeight;
                int frameLenght = remote.panel.getWidth();
                int frameHeight = remote.panel.getHeight();
                // A panel with no size yet means layout has not happened. Then no buttons, tasks
                // or title are set up.
                if (frameLenght != 0 && frameHeight != 0) {
                    int frameRatio = frameLenght * 100 / frameHeight;
                    float offsetX = 0, offsetY = 0;
                    // Matches how the ImageView's default FIT_CENTER shows the wallpaper. A
                    // narrower image fills the height and is centred horizontally. Example: frame
                    // 1000×1000, drawable 500×1000 → actualWidth 500, offsetX 250, and 500 becomes
                    // the width for percents.
                    if (drawableRatio < frameRatio) {
                        int actualWidth = drawableWidth * frameHeight / drawableHeight;
                        offsetX = (frameLenght - actualWidth) / 2f;
                        frameLenght = actualWidth;
                    } else if (drawableRatio > frameRatio) {
                        int actualHeight = drawableHeight * frameLenght / drawableWidth;
                        offsetY = (frameHeight - actualHeight) / 2f;
                        frameHeight = actualHeight;
                    }
                    // Builds one container per button, up to remote.count. The sizes, centres and
                    // items lists are read at the same index, so each must hold at least count
                    // entries.
                    for (int e = 0; e < remote.count; e++) {
                        final int index = e;
                        final float size = remote.sizes[index];
                        final float centreY = remote.centresY[index];
                        final float centreX = remote.centresX[index];
                        // Per button: the size and the centre's horizontal and vertical position,
                        // all as percent of the fitted image.
                        int buttonSize = Math.round(size * frameLenght / 100f);
                        float buttonDeltaX = centreX * frameLenght / 100f;
                        float buttonDeltaY = centreY * frameHeight / 100f;
                        // The value is the top-left corner: centre minus half the size. E.g. size
                        // 10% of 300 = 30, centre 50: 150 + 150 - 15 = 285.
                        int buttonLeft = Math.round(buttonDeltaX + offsetX - buttonSize / 2f);
                        // Same rule vertically, offset by any top letterbox band.
                        int buttonTop = Math.round(buttonDeltaY + offsetY - buttonSize / 2f);
                        // The shadow is transparent and not clickable. It is added after the icon,
                        // so it is drawn over it, and touches reach the container's listener.
                        final ImageButton shadowButton = new ImageButton(c);
                        // The tag on both the shadow and the container is the button's index,
                        // which links the views back to the handler's arrays.
                        shadowButton.setTag(index);
                        shadowButton.setBackgroundColor(Color.TRANSPARENT);
                        shadowButton.setLayoutParams(new RelativeLayout.LayoutParams(buttonSize, buttonSize));
                        shadowButton.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        shadowButton.setImageDrawable(AppCompatResources.getDrawable(c, R.drawable.button_remote_shadow));
                        shadowButton.setClickable(false);
                        final ImageView icon = new ImageView(c);
                        icon.setBackgroundColor(Color.TRANSPARENT); // Блок для иконки
                        icon.setLayoutParams(new RelativeLayout.LayoutParams(buttonSize, buttonSize));
                        icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        // The remote item at the same index draws its icon into the view at the
                        // computed size.
                        remote.items.get(index).applyToImage(c, icon, buttonSize);
                        final RelativeLayout shadowLayout = new RelativeLayout(c);  // контейнер для кнопки
                        shadowLayout.setTag(index);
                        // Position is set through setX/setY in panel coordinates, not through
                        // layout rules.
                        shadowLayout.setX(buttonLeft);
                        shadowLayout.setY(buttonTop);
                        shadowLayout.addView(icon);
                        shadowLayout.addView(shadowButton);
                        // Touches on the container go to a drag listener built with 2 here, where
                        // the widget branch uses 1.
                        shadowLayout.setOnTouchListener(new DragTouchListener(remote, 2));
                        remote.panel.addView(shadowLayout);
                        // Containers are appended to slots in loop order.
                        remote.slots.add(shadowLayout);
                        final float durationButton = 300;
                        final AlphaAnimation alpha = new AlphaAnimation(0f, 1f);
                        alpha.setDuration((long) durationButton);
                        shadowLayout.startAnimation(alpha);
                    }
                    // Handler() binds to the current thread's looper, so both tasks run after this
                    // method returns, in the order posted. They use the fitted frameHeight and
                    // offsetY found above.
                    Handler handler;
                    handler = new Handler();
                    handler.post(new RemoteRowSetupTask(remote, notFstatus, db, notFcomment, c, switcher, image, panel, listener, offsetY, frameHeight, notifLayout));
                    handler = new Handler();
                    handler.post(new ButtonSetupTask(remote, switcher, offsetY, frameHeight, notifLayout, c, listener, notcomment));
                    // A stored custom name wins. A null or empty one falls back to the remote's
                    // default name.
                    if (remoteCustomName != null && !remoteCustomName.isEmpty()) {
                        title.setText(remoteCustomName);
                    } else {
                        title.setText(remote.remoteName);
                    }
                    // The edit button gets the handler, title view and store, so it can rename and
                    // show the new name.
                    edit.setOnClickListener(new ActionClickListener(remote, title, db));
                }
                break;
            }
            default: {
                RemoteWidgetFragment widget = (RemoteWidgetFragment) target;
                View root = (View) view;
                RemoteButtonHandler remote = widget.remote;
                RelativeLayout frame = (RelativeLayout) root;
                ImageView image = widget.widgetImage;
                widget.getActivity();
                Context c = widget.context;
                // Clears the busy flag before buttons are rebuilt.
                remote.busy = false;
                remote.context = c;
                // "vibrator" is the standard system service name for the device vibrator, fetched
                // through the application context.
                remote.vibrator = (Vibrator) c.getApplicationContext().getSystemService("vibrator");
                remote.panel = frame;
                SettingsStore db = new SettingsStore(c);
                db.findRemote(remote.position);
                Drawable drawable = AppCompatResources.getDrawable(c, remote.wallpaper);
                image.setImageDrawable(drawable);
                final float duration = 400;
                final AlphaAnimation anim = new AlphaAnimation(0f, 1f);
                anim.setDuration((long) duration);
                // Only the wallpaper view fades in here, not the whole frame.
                image.startAnimation(anim);
                int drawableWidth = drawable.getIntrinsicWidth();
                int drawableHeight = drawable.getIntrinsicHeight();
                int drawableRatio = drawableWidth * 100 / drawableHeight;
                int imageLenght = image.getWidth();
                int imageHeight = image.getHeight();
                // Leaves the switch with no buttons placed while the image has no size yet.
                if (imageLenght == 0 || imageHeight == 0) {
                    break;
                }
                int imageRatio = imageLenght * 100 / imageHeight;
                // Buttons are added to the root frame, not the image. The image's left and top
                // inside that frame are added to every position.
                int startX = image.getLeft();
                int startY = image.getTop();
                float offsetX = 0, offsetY = 0;
                if (drawableRatio < imageRatio) {
                    int actualWidth = drawableWidth * imageHeight / drawableHeight;
                    offsetX = (imageLenght - actualWidth) / 2f;
                    imageLenght = actualWidth;
                } else if (drawableRatio > imageRatio) {
                    int actualHeight = drawableHeight * imageLenght / drawableWidth;
                    offsetY = (imageHeight - actualHeight) / 2f;
                    imageHeight = actualHeight;
                }
                for (int e = 0; e < remote.count; e++) {
                    final int index = e;
                    final float size = remote.sizes[index];
                    final float centreY = remote.centresY[index];
                    final float centreX = remote.centresX[index];
                    int buttonSize = Math.round(size * imageLenght / 100f);
                    float buttonDeltaX = centreX * imageLenght / 100f;
                    float buttonDeltaY = centreY * imageHeight / 100f;
                    // Example: image at left 20, fitted width 300, offsetX 0, centre 50%, size 10%
                    // → 150 + 20 + 0 - 15 = 155.
                    int buttonLeft = Math.round(buttonDeltaX + startX + offsetX - buttonSize / 2f);
                    int buttonTop = Math.round(buttonDeltaY + startY + offsetY - buttonSize / 2f);
                    final ImageButton shadowButton = new ImageButton(c);
                    shadowButton.setTag(index);
                    shadowButton.setBackgroundColor(Color.TRANSPARENT);
                    shadowButton.setLayoutParams(new RelativeLayout.LayoutParams(buttonSize, buttonSize));
                    shadowButton.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    shadowButton.setImageDrawable(AppCompatResources.getDrawable(c, R.drawable.button_remote_shadow));
                    shadowButton.setClickable(false);
                    final ImageView icon = new ImageView(c);
                    icon.setBackgroundColor(Color.TRANSPARENT); // Блок для иконки
                    icon.setLayoutParams(new RelativeLayout.LayoutParams(buttonSize, buttonSize));
                    icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    remote.items.get(index).applyToImage(c, icon, buttonSize);
                    final RelativeLayout shadowLayout = new RelativeLayout(c);  // контейнер для кнопки
                    shadowLayout.setTag(index);
                    shadowLayout.setX(buttonLeft);
                    shadowLayout.setY(buttonTop);
                    shadowLayout.addView(icon);
                    shadowLayout.addView(shadowButton);
                    shadowLayout.setOnTouchListener(new DragTouchListener(remote, 1));
                    remote.panel.addView(shadowLayout);
                    remote.slots.add(shadowLayout);
                    final float durationButton = 300;
                    final AlphaAnimation alpha = new AlphaAnimation(0f, 1f);
                    alpha.setDuration((long) durationButton);
                    shadowLayout.startAnimation(alpha);
                }
            }
        }
    }
}
