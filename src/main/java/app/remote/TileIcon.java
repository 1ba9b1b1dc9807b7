/*
 * Describes a tile image that is either a filled circle of one color with a black ring, or a
 * drawable resource, and renders it into an ImageView or into RemoteViews. kind, set by whichever
 * constructor is used, picks the branch; any value other than K_DRAW is treated as a resource.
 */
package app.remote;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.widget.ImageView;
import android.widget.RemoteViews;

public class TileIcon {
    public int resId = 0;
    public int color = 0;
    public float strokePercent = 0.0f;
    public int kind = 0;

    public TileIcon(int resId) {
        this.kind = K_RES;
        this.resId = resId;
    }

    public TileIcon(String colorStr, float strokePercent) {
        this.kind = K_DRAW;
        // parseColor throws IllegalArgumentException on a string it cannot parse.
        this.color = Color.parseColor(colorStr);
        this.strokePercent = strokePercent;
    }

    public TileIcon(int r, int g, int b, float strokePercent) {
        this.kind = K_DRAW;
        this.color = Color.rgb(r,g,b);
        this.strokePercent = strokePercent;
    }

    public TileIcon(int color, float strokePercent) {
        this.kind = K_DRAW;
        this.color = color;
        this.strokePercent = strokePercent;
    }

    static final int K_DRAW = 1;
    static final int K_RES = 2;

    public void applyToImage(Context context, ImageView im, int w) {
        if (kind == K_DRAW) {
            // The ring width is a percentage of w, e.g. 10 percent of 200 gives 20 px; a corner
            // radius of w rounds the shape fully, a circle on a square view.
            int stroke_w = (int) (strokePercent * w / 100.0f);
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(color);
            drawable.setCornerRadius(w);
            drawable.setStroke(stroke_w, Color.BLACK);
            im.setImageDrawable(drawable);
        }
        else {
            im.setImageDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(context, resId));
        }
    }

    public void applyToRemoteViews(Context context, RemoteViews rv, int id, int w) {
        if (kind == K_DRAW) {
            Bitmap.Config conf = Bitmap.Config.ARGB_8888;
            // The bitmap is twice w on each side. With a ring of width r the oval is inset by r/2,
            // so the stroke centered on it stays inside: w 50 and 10 percent give a 100 px bitmap,
            // r 10, and an oval from 5 to 95 whose ring spans 0 to 10 and 90 to 100.
            Bitmap bitmap = Bitmap.createBitmap(w * 2, w * 2, conf);
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint();
            paint.setColor(color);

            if (strokePercent > 0) {
                float r = strokePercent * w * 2 / 100.0f;
                float offset = r / 2.0f;
                canvas.drawOval(offset, offset, (w * 2) - offset, (w * 2) - offset, paint);
                Paint stroke = new Paint();
                stroke.setColor(Color.BLACK);
                stroke.setStrokeWidth(r);
                stroke.setStyle(Paint.Style.STROKE);
                canvas.drawArc(offset, offset, (w * 2) - offset, (w * 2) - offset,
                    0, 360, false, stroke);
            }
            else {
                canvas.drawOval(0, 0, w * 2, w * 2, paint);
            }

            rv.setImageViewBitmap(id, bitmap);
        }
        else {
            // At API 24 and above the resource id is passed straight through; below it, the
            // drawable is loaded and drawn into a 2w bitmap.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                rv.setImageViewResource(id, resId);
            else
            {
                Bitmap.Config conf = Bitmap.Config.ARGB_8888;
                Bitmap bitmap = Bitmap.createBitmap(w * 2, w * 2, conf);
                Canvas canvas = new Canvas(bitmap);
                Drawable d = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, resId);
                d.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                d.draw(canvas);
                rv.setImageViewBitmap(id, bitmap);
            }
        }
    }

}
