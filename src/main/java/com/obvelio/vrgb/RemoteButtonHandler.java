/*
 * Handles presses and releases on a remote's on-screen buttons. A button's tag indexes parallel
 * arrays of IrFrame entries, repeat flags and IrSequence players built in the constructor, and a
 * release near the button plays a sound, fades in the blaster image, posts a vibration and sends
 * the sequence on an AsyncTask. A drop onto a notification slot stores the dragged item index in
 * buttonIndices, where 99 marks an empty slot, and pushes the array to NotificationHelper. expand
 * and collapse shrink or restore the panel with ScaleMoveAnimation while showing or clearing the
 * slot icons. stop enqueues null to the transmit thread and waits for it to finish.
 */
package com.obvelio.vrgb;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.media.SoundPool;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Vibrator;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.fragment.app.Fragment;

import app.remote.CallbackAdapter;
import app.remote.DialogClickListener;
import app.remote.DragTouchListener;
import app.remote.IrFrame;
import app.remote.IrSendTask;
import app.remote.IrSequence;
import app.remote.IrTransmitThread;
import app.remote.MultiActionClickListener;
import app.remote.TileIcon;
import app.remote.VibrateTask;

import java.util.ArrayList;
import java.util.List;

public class RemoteButtonHandler implements View.OnTouchListener, View.OnDragListener
{
	public float[] sizes;
	public float[] centresX;
	public float[] centresY;
	public List<TileIcon> items;
	/**
	 * Slot i of the notification row holds an index into items and slots, or 99 when empty; expand
	 * reads its first buttonCount entries without a null check.
	 */
	public int[] buttonIndices;
	public boolean[] flags;
	public IrFrame[] entries;
	public IrSequence[] players;
	public RemoteFragment.RemoteFragmentListener notificationCallback;
	public DemoFragment.DemoListener remoteListener;
	public boolean started;
	public boolean soundOn;
	public int[] options;
	public boolean active;
	public RemoteButtonHandler self;
	public ImageView blasterImage;
	public RelativeLayout panel;
	public ArrayList<ImageButton> buttons;
	public ArrayList<RelativeLayout> slots;
	public IrTransmitThread transmitThread;
	public int[] pinnedIndices;
	public int soundId;
	public SoundPool soundPool;
	public boolean soundEnabled;
	public boolean repeatEnabled;
	public int count;
	public int wallpaper;
	public String label;
	public final String remoteName;
	public int buttonCount;
	public boolean busy;
	public int position;
	public TransitionDrawable transition;
	public Vibrator vibrator = null;
	public long lastTouchTime = 0L;
	public Context context;
	/**
	 * Clamped on each send to between 60000 and 200000, so this starting 315000 becomes 200000 on
	 * the first send.
	 */
	public long timeoutMillis = 315000L;

	public RemoteButtonHandler(int position, String label, int wallpaper, List<TileIcon> items, float[] sizes, float[] centresX, float[] centresY,
			IrFrame[] rc5Entries, boolean[] flags, int[] pinnedKeys, int[] prefs)
	{
		int v = Build.VERSION.SDK_INT;
		// API 31 and above get five notification slots instead of six, and slot 4 of options is
		// marked 99 there.
		if( v < 31 ) {
			buttonCount = 6;
		} else
			buttonCount = 5;
		remoteName = label;
		this.wallpaper = wallpaper;
		this.items = items;
		this.sizes = sizes;
		this.centresX = centresX;
		this.centresY = centresY;
		this.entries = rc5Entries;
		this.flags = flags;
		busy = false;
		pinnedIndices = pinnedKeys;
		this.position = position;
		buttons = new ArrayList<ImageButton>();
		slots = new ArrayList<RelativeLayout>();
		count = entries.length;
		players = new IrSequence[count];
		started = false;
		soundOn = false;
		// The clone keeps the options[4] write below out of the caller's prefs array.
		this.options = prefs.clone();
		if( v >= 31 ) {
			options[4] = 99;
		}
		for( int i = 0; i < count; i += 1 ) {
			// One player per entry, built once so onTouch can look it up by the button's tag.
			players[i] = new IrSequence(entries[i]);
		}
		this.self = this;
	}

	public int getPosition()
	{
		return position;
	}

	public void stop()
	{
		// Replaced with empty lists rather than left null, so a later release fails the non-empty
		// check in onTouch and sends nothing.
		buttons = null;
		buttons = new ArrayList<ImageButton>();
		slots = null;
		slots = new ArrayList<RelativeLayout>();
		if( transmitThread != null ) {
			// join blocks until the transmit thread ends, and an interrupt while waiting is
			// swallowed.
			transmitThread.enqueue(null);
			try {
				transmitThread.join();
			} catch( InterruptedException e ) {
			}
		}
	}

	/**
	 * Scales a view uniformly from its current scaleY by scale and moves its Y from its current Y
	 * by -delta plus sgn times half the scale change.
	 */
	public static class ScaleMoveAnimation extends Animation
	{
		public View mView;
		public int sgn;
		public float scale;
		public float delta;
		public float scaleStart;
		public float moveStart;

		public ScaleMoveAnimation(View v, float scale, float delta, int s)
		{
			this.mView = v;
			this.scale = scale;
			this.delta = delta;
			this.sgn = s;
			this.scaleStart = v.getScaleY();
			this.moveStart = v.getY();
		}

		@Override
		public void applyTransformation(float interpolatedTime, Transformation t)
		{
			float s = scaleStart + scale * interpolatedTime;
			// Example at time 1 with moveStart 100, delta 30, scale -0.2 and sgn 1: d = 100 - 30 -
			// 0.1 = 69.9.
			float d = moveStart - delta * interpolatedTime + scale * interpolatedTime * sgn / 2.0f;
			mView.setScaleX(s);
			mView.setScaleY(s);
			mView.setY(d);
			mView.requestLayout();
		}

		@Override
		public void initialize(int width, int height, int parentWidth, int parentHeight)
		{
			super.initialize(width, height, parentWidth, parentHeight);
		}

		@Override
		public boolean willChangeBounds()
		{
			return true;
		}
	}

	public final void collapse(float delta, int sign, View focus)
	{
		int i;
		// Only filled slots have their source button's mask reset to the shadow drawable; the 99
		// check skips empty ones.
		if( buttonIndices != null && buttonIndices.length > 0 ) {
			for( i = 0; i < buttonCount; i += 1 ) {
				if( buttonIndices[i] != 99 ) {
					RelativeLayout btn = slots.get(buttonIndices[i]);
					ImageButton v = (ImageButton) btn.getChildAt(1);
					Drawable mask = AppCompatResources.getDrawable(context, R.drawable.button_remote_shadow);
					v.setImageDrawable(mask);
				}
			}
		}
		// Clears every slot assignment, and NotificationHelper then receives null instead of an
		// array.
		buttonIndices = new int[0].clone();
		NotificationHelper.updateButtons(this.self, null, this.context);
		for( i = 0; i < buttonCount; i += 1 ) {
			// The traversal expects focus to be a RelativeLayout whose first child's second child
			// is a LinearLayout of buttonCount slot layouts. Each slot holds the icon at child 0
			// and, at child 1, the view that expand gives a DragTouchListener.
			ImageView v = (ImageView) ((RelativeLayout) ((LinearLayout) ((RelativeLayout) ((RelativeLayout) focus).getChildAt(0)).getChildAt(1))
					.getChildAt(i)).getChildAt(0);
			v.setImageDrawable(null);
			v = (ImageView) ((RelativeLayout) ((LinearLayout) ((RelativeLayout) ((RelativeLayout) focus).getChildAt(0)).getChildAt(1)).getChildAt(i))
					.getChildAt(1);
			v.setVisibility(View.INVISIBLE);
		}

		// Animates back only while the panel is still shrunk; a scale change of 1 - scaleY returns
		// it to 1, and -delta undoes the shift made by expand.
		if( panel.getScaleY() < 1.0f ) {
			Animation sma = new ScaleMoveAnimation(panel, 1.0f - panel.getScaleY(), -delta, sign);
			sma.setDuration(400);
			panel.startAnimation(sma);
			Animation alpha = new AlphaAnimation(1.0f, 0.0f);
			alpha.setDuration(400);
			alpha.setFillAfter(true);
			focus.startAnimation(alpha);
		}
	}

	public final void applyGrayFilter(ImageView v, boolean inverse)
	{
		ColorMatrix matrix = new ColorMatrix();
		// Each colour channel becomes 0.33 times the sum of R, G and B plus 10, and alpha is kept;
		// for a pixel (90, 60, 30) every channel becomes about 69.4.
		ColorMatrixColorFilter grayscaleFilter = new ColorMatrixColorFilter(new float[] {0.33f, 0.33f, 0.33f, 0, 10, 0.33f, 0.33f, 0.33f, 0, 10,
				0.33f, 0.33f, 0.33f, 0, 10, 0, 0, 0, 1, 0});
		// A new ColorMatrix is the identity, so inverse restores the drawable's own colours.
		ColorMatrixColorFilter discolorFilter = new ColorMatrixColorFilter(matrix);
		ColorMatrixColorFilter filter = inverse ? discolorFilter : grayscaleFilter;
		v.getDrawable().setColorFilter(filter);
	}

	public final void expand(float delta, int sign, View focus, int duration)
	{
		for( int i = 0; i < buttonCount; i += 1 ) {
			if( buttonIndices[i] != 99 ) {
				ImageView v = (ImageView) ((RelativeLayout) ((LinearLayout) ((RelativeLayout) ((RelativeLayout) focus).getChildAt(0)).getChildAt(1))
						.getChildAt(i)).getChildAt(0);
				TileIcon type = items.get(buttonIndices[i]);
				// Every icon is sized to the width of the first notification button.
				int k = focus.findViewById(R.id.notificationLayout_button_1).getWidth();
				type.applyToImage(this.context, v, k);
				v = (ImageView) ((RelativeLayout) ((LinearLayout) ((RelativeLayout) ((RelativeLayout) focus).getChildAt(0)).getChildAt(1))
						.getChildAt(i)).getChildAt(1);
				v.setVisibility(View.VISIBLE);
				v.setOnTouchListener(new DragTouchListener(this, 0));
				RelativeLayout btn = slots.get(buttonIndices[i]);
				ImageButton v1 = (ImageButton) btn.getChildAt(1);
				Drawable mask = AppCompatResources.getDrawable(context, R.drawable.button_remote_mask_notifications);
				v1.setImageDrawable(mask);
			}
		}
		focus.setAlpha(1.0f);
		Animation alpha = new AlphaAnimation(0.0f, 1.0f);
		// Without a positive duration the end state is applied at once: scale 0.8 and Y moved by
		// -delta - sign * 0.1, the same as ScaleMoveAnimation at time 1 with scale -0.2. The fade
		// then uses 400 ms.
		if( duration > 0 ) {
			Animation sma = new ScaleMoveAnimation(panel, -0.2f, delta, sign);
			sma.setDuration(duration);
			panel.startAnimation(sma);
			alpha.setDuration(duration);
		} else {
			panel.setScaleX(0.8f);
			panel.setScaleY(0.8f);
			panel.setY(panel.getY() - delta - sign / 2.0f * 0.2f);
			alpha.setDuration(400);
		}
		// fillAfter keeps the focus view at full alpha after the fade ends.
		alpha.setFillAfter(true);
		focus.startAnimation(alpha);
	}

	@Override
	public boolean onDrag(View v, DragEvent event)
	{
		if( event.getAction() == DragEvent.ACTION_DROP ) {
			// The slot number comes from the drop view's tag and the item index from the clip
			// label; both are parsed as integers, and a non-numeric value throws
			// NumberFormatException.
			String idx = v.getTag().toString();
			int target = Integer.parseInt(idx);
			String item = event.getClipDescription().getLabel().toString();
			int index = Integer.parseInt(item);
			// The slot array changes only when it has exactly six entries and target is below
			// buttonCount, and the previous occupant's button gets the shadow mask back.
			if( buttonIndices != null && buttonIndices.length == 6 && target < buttonCount ) {
				if( buttonIndices[target] != 99 ) {
					RelativeLayout btn = slots.get(buttonIndices[target]);
					ImageButton v1 = (ImageButton) btn.getChildAt(1);
					Drawable mask = AppCompatResources.getDrawable(context, R.drawable.button_remote_shadow);
					v1.setImageDrawable(mask);
				}
				buttonIndices[target] = index;
				NotificationHelper.updateButtons(this.self, buttonIndices, this.context);
			}
			// The icon and handle are shown on the drop view whether or not buttonIndices was
			// updated.
			TileIcon type = items.get(index);
			ImageView t = (ImageView) ((RelativeLayout) v).getChildAt(0);
			type.applyToImage(this.context, t, v.getWidth());
			((RelativeLayout) v).getChildAt(1).setVisibility(View.VISIBLE);
			((RelativeLayout) v).getChildAt(1).setOnTouchListener(new DragTouchListener(this, 0));
			v.invalidate();
			// The dropped item's own button gets the notification mask, and the listener, cast to
			// CallbackAdapter, is then called with 6.
			RelativeLayout btn = slots.get(index);
			ImageButton v1 = (ImageButton) btn.getChildAt(1);
			Drawable mask = AppCompatResources.getDrawable(context, R.drawable.button_remote_mask_notifications);
			v1.setImageDrawable(mask);
			((CallbackAdapter) remoteListener).delegateToActivity(6);
		}
		return true;
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		int index;
		int action = event.getAction();
		switch( action ) {
		case MotionEvent.ACTION_DOWN: {
			// A press sets SkinRegistry.skinLocked and posts a VibrateTask with argument 0 after
			// 100 ms.
			SkinRegistry.skinLocked = true;
			new Handler().postDelayed(new VibrateTask(this, 0), 100);
		}
			break;
		case MotionEvent.ACTION_MOVE:
			break;
		case MotionEvent.ACTION_UP:
			// The release in the parent's coordinates, the same as getX and getY of the button.
			float x = v.getX() + event.getX();
			float y = v.getY() + event.getY();
			float px = v.getX() + (v.getWidth() / 2.0f);
			float py = v.getY() + (v.getHeight() / 2.0f);
			// only react when the finger is released near the button
			if( Math.abs(px - x) < v.getWidth() * 1.2 && Math.abs(py - y) < v.getWidth() * 1.2 ) {
				if( buttons != null && !buttons.isEmpty() ) {
					RemoteFragment.RemoteFragmentListener listener = notificationCallback;
					if( listener != null ) {
						// notificationCallback must be a CallbackAdapter whose target is a
						// RemoteFragment, or the casts throw.
						Fragment fragment = (RemoteFragment) ((CallbackAdapter) listener).target;
						int defaultFragment = RemoteFragment.DEFAULT_FRAGMENT;
						if( fragment.getActivity() != null ) {
							activityMain main = (activityMain) fragment.getActivity();
							// A missing emitter and license modes 1 and 4 only show a snackbar or
							// dialog; the send below is gated separately by
							// transmitThread.hasIrEmitter.
							if( !main.hasIrEmitter ) {
								main.showThemedSnackbar(R.string.errorNoIR_text, R.string.errorNoIR_actionText, R.color.snackbarError,
										R.string.infoNoIRTitle, R.string.infoNoIRText, R.string.infoNoIRButton, null);
							} else {
								int licenseState = SkinRegistry.mode;
								if( licenseState == 1 ) {
									main.showThemedSnackbar(R.string.mustPay_text, R.string.mustPay_actionText, R.color.snackbarMustPay,
											R.string.infoMustPayTitle, R.string.infoMustPayText, R.string.infoMustPayButton,
											new DialogClickListener(main, 2));
								} else if( licenseState == 4 ) {
									AlertDialog dialog = new AlertDialog.Builder(main).create();
									View dialogView = main.getLayoutInflater().inflate(R.layout.get_license_dialog, null);
									dialogView.findViewById(R.id.license_frame_1).setOnClickListener(new MultiActionClickListener(main, dialog));
									dialogView.findViewById(R.id.license_frame_2)
											.setOnClickListener(new MultiActionClickListener(main, dialog, dialogView));
									dialogView.findViewById(R.id.license_permFiles).setOnClickListener(new MultiActionClickListener(main, dialogView));
									if( main.remoteStore.hasStoragePermission() ) {
										((android.widget.TextView) dialogView.findViewById(R.id.license_permFiles))
												.setText(R.string.intro_permsAllowed);
									}
									// use the inflated layout as the dialog's custom view
									dialog.setView(dialogView);
									dialog.show();
								}
							}
						}
					}
					boolean unlock = SkinRegistry.ledEnabled & SkinRegistry.skinsChanged;
					// transmitThread must be set by this point, since it is dereferenced without a
					// null check.
					if( transmitThread.hasIrEmitter() ) {
						index = (int) v.getTag();
						// Clamping example: 315000 becomes 200000, and 30000 becomes 60000.
						timeoutMillis = Math.max(timeoutMillis, 60000);
						timeoutMillis = Math.min(timeoutMillis, 200000);
						if( soundOn && soundEnabled ) {
							soundPool.play(soundId, 1.0f, 1.0f, 1, 0, 1.0f);
						}
						blasterImage.setAlpha(1.0f);
						transition = (TransitionDrawable) AppCompatResources.getDrawable(context, R.drawable.blaster_transition_up);
						blasterImage.setImageDrawable(transition);
						transition.startTransition(50);
						new Handler().postDelayed(new VibrateTask(self, 1), 50);
						IrSequence irp = players[index];
						// A repeat send with argument 0 runs only when repeat is enabled, the
						// button's flag is set and no repeat is busy. busy is set first, so
						// further releases take the one-shot branch. Releasing the button at
						// pinnedIndices[1] clears it.
						if( repeatEnabled && flags[index] && !busy ) {
							busy = true;
							AsyncTask.execute(new IrSendTask(self, irp, 0));
						} else {
							AsyncTask.execute(new IrSendTask(self, irp, 1));
							if( index == pinnedIndices[1] ) {
								busy = false;
							}
						}
					}
				}
			}
			break;
		}
		// Returning false also passes each event to the view's own onTouchEvent, so later events
		// of a gesture arrive only if that handler consumes the down event.
		return false;
	}
}
