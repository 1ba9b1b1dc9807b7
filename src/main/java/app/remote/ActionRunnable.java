package app.remote;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.SoundPool;
import android.os.Vibrator;
import android.view.animation.AlphaAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.fragment.app.FragmentActivity;

import com.obvelio.vrgb.PaymentPagerAdapter.PaymentOptionsFragment.ProductListener;
import com.obvelio.vrgb.R;
import com.obvelio.vrgb.RemoteButtonHandler;
import com.obvelio.vrgb.RemoteFragment;
import com.obvelio.vrgb.activityPayment;

/**
 * Runnable with two jobs. Mode 0 finishes the payment activity with
 * the "onPurchasesUpdated" result. Mode 1 sets up the remote once its
 * image view is measured: it loads the saved settings, shows the
 * wallpaper and lays the buttons out over it.
 */
public final class ActionRunnable implements Runnable
{
    /**
     * Mode 0 holds a ProductListener and mode 1 a RemoteFragment; the casts in run depend on which
     * constructor was used.
     */
    public final int mode;
    public final Object target;
    @Override
    public final void run()
    {
        switch (mode)
        {
        case 0:
        {
        final ProductListener listener = (ProductListener)target;
        // When listener.fragment.getActivity() returns null, nothing is finished and no result
        // is set.
        if (listener.fragment.getActivity() != null)
        {
            final activityPayment act =
                (activityPayment)listener.fragment.getActivity();
            final Intent backIntent = new Intent();
            backIntent.putExtra("onPurchasesUpdated", true);
            act.setResult(Activity.RESULT_OK, backIntent);
            act.finish();
        }
        }
            break;
        default:
        {
        final RemoteFragment frag = (RemoteFragment)target;
        final RemoteButtonHandler remote = frag.remote;
        final RelativeLayout main = (RelativeLayout)frag.rootView;
        final ImageView imageView = frag.imageView;
        final ImageView blasterView = frag.blasterView;
        final TextView textView = frag.remoteNameView;
        final FragmentActivity act = frag.getActivity();
        final Context context = frag.context;

        // This starts a new IrTransmitThread on every run, so it belongs to a single setup of the
        // remote.
        remote.busy = false;
        remote.context = context;
        remote.vibrator = (Vibrator)context.getApplicationContext().
                getSystemService(Context.VIBRATOR_SERVICE);
        remote.transmitThread =
                new IrTransmitThread(context.getApplicationContext());
        remote.transmitThread.start();
        remote.blasterImage = blasterView;
        remote.notificationCallback = new CallbackAdapter(frag);
        // Load the repeat flag and a custom label from saved settings
        final RemoteEntry rec =
                new SettingsStore(context).findRemote(remote.position);
        // Repeat is stored as an int, and only the value 1 counts as on.
        remote.repeatEnabled = rec.autoOn == 1;
        remote.label = rec.name;
        // An empty label keeps the name already in the text view. A null label throws here.
        if (!remote.label.isEmpty())
        {
            textView.setText(remote.label);
        }

        // Render the wallpaper, then lay out and inflate the buttons
        Drawable wallpaper = AppCompatResources.getDrawable(context,
                remote.wallpaper);
        imageView.setImageDrawable(wallpaper);
        AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
        fadeIn.setDuration(400);
        imageView.startAnimation(fadeIn);
        int intrinsicW = wallpaper.getIntrinsicWidth();
        int intrinsicH = wallpaper.getIntrinsicHeight();
        // Ratios are kept as integer percentages, e.g. 1000x2000 gives 50. Shapes within 1% of
        // each other count as equal and get no letterbox.
        int intrinsicRatio = intrinsicW * 100 / intrinsicH;
        int slotW = imageView.getWidth();
        int slotH = imageView.getHeight();
        // An unmeasured view stops setup here. The wallpaper, transmit thread and callback are
        // already set, but buttons and sound are not.
        if (slotW == 0 || slotH == 0)
        {
            return;
        }
        int slotRatio = slotW * 100 / slotH;

        int imgStartX = imageView.getLeft();
        int imgStartY = imageView.getTop();
        float letterboxX = 0.0f;
        float letterboxY = 0.0f;
        // Example: a 1000x2000 wallpaper (50) in a 1080x1600 slot (67) gives fittedW 800,
        // letterboxX 140 and slotW 800.
        if (intrinsicRatio < slotRatio)
        {
            // Width-limited: the wallpaper letterboxes horizontally
            int fittedW = intrinsicW * slotH / intrinsicH;
            letterboxX = (slotW - fittedW) / 2.0f;
            slotW = fittedW;
        }
        else if (intrinsicRatio > slotRatio)
        {
            // Height-limited: the wallpaper letterboxes vertically
            int fittedH = intrinsicH * slotW / intrinsicW;
            letterboxY = (slotH - fittedH) / 2.0f;
            slotH = fittedH;
        }
        // Tile size is a percentage of the letterboxed wallpaper
        int iconSize;
        ImageButton button;
        for (int i = 0; i < remote.count; i++)
        {
            // sizes are tile sizes in percent of the fitted width, e.g. 10 of 800 gives an 80 px
            // tile.
            iconSize = Math.round(
                    remote.sizes[i] * slotW / 100.0f);
            button = new ImageButton(context);
            // centresX and centresY are tile centres in percent. Half the tile is subtracted to
            // get the corner, e.g. 50% of 800 + 140 - 40 = 500.
            float left = remote.centresX[i] * slotW / 100.0f +
                    imgStartX + letterboxX - iconSize / 2.0f;
            float top = remote.centresY[i] * slotH / 100.0f +
                    imgStartY + letterboxY - iconSize / 2.0f;
            int tx = Math.round(left);
            int ty = Math.round(top);

            // Icon image placed underneath the button
            ImageView iconImageView = new ImageView(context);
            iconImageView.setBackgroundColor(Color.TRANSPARENT);
            iconImageView.setLayoutParams(new RelativeLayout.LayoutParams(iconSize, iconSize));
            iconImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // items, sizes, centresX and centresY must all hold at least count entries.
            remote.items.get(i).applyToImage(context, iconImageView, iconSize);
            iconImageView.setX(tx);
            iconImageView.setY(ty);
            button.setX(tx);
            button.setY(ty);
            // The tag is the button index, which DragTouchListener sends as drag clip text.
            button.setTag(i);
            button.setBackgroundColor(Color.TRANSPARENT);
            button.setLayoutParams(new RelativeLayout.LayoutParams(iconSize, iconSize));
            button.setScaleType(ImageView.ScaleType.CENTER_CROP);
            button.setImageDrawable(AppCompatResources.getDrawable(context,
                    R.drawable.button_remote));
            button.setOnTouchListener(remote);
            button.setOnLongClickListener(
                    new SettingsLongClickListener(act));
            // The icon is added before the button so the transparent button draws over it and
            // receives the touches.
            main.addView(iconImageView);
            main.addView(button);
            remote.buttons.add(button);

            // Fade in the button
            AlphaAnimation buttonFade = new AlphaAnimation(0.0f, 1.0f);
            buttonFade.setDuration(300);
            button.startAnimation(buttonFade);
            // One animation object is shared, so the icon and its button fade in together.
            iconImageView.startAnimation(buttonFade);
        }

        // Place the IR blaster image above the wallpaper, hide it and set up sound
        blasterView.setY(imgStartY + letterboxY - blasterView.getHeight() + 5.0f);
        blasterView.setAlpha(0f);
        // A single stream is enough for one effect sound. SoundLoadListener is told when loading
        // finishes.
        remote.soundPool = new SoundPool.Builder()
                                    .setMaxStreams(1)
                                    .build();
        remote.soundPool.setOnLoadCompleteListener(
                new SoundLoadListener(remote));
        remote.soundId = remote.soundPool.load(context,
                R.raw.blaster_sound, 1);
        }
            break;
        }
    }

    public ActionRunnable(final ProductListener listener) {
        mode = 0;
        target = listener;
    }

    public ActionRunnable(final RemoteFragment frag) {
        mode = 1;
        target = frag;
    }
}
