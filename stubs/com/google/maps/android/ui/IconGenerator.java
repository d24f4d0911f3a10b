/*
 * Stand-in for android-maps-utils' IconGenerator (see com/google/maps/android/PolyUtil.java for
 * why maps-utils is a stand-in): makeIcon() measures, lays out and draws the content view over
 * the background into a bitmap, as the real one does.
 */
package com.google.maps.android.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

public class IconGenerator {
    private final Context context;
    private View contentView;
    private Drawable background;

    /**
     * Starts with no content view and no bubble background, unlike the library's IconGenerator.
     */
    public IconGenerator(Context context) { this.context = context; }

    public void setContentView(View contentView) { this.contentView = contentView; }

    public void setBackground(Drawable background) { this.background = background; }

    public Bitmap makeIcon() {
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int w = 1, h = 1;
        if (contentView != null) {
            contentView.measure(spec, spec);
            w = Math.max(1, contentView.getMeasuredWidth());
            h = Math.max(1, contentView.getMeasuredHeight());
            contentView.layout(0, 0, w, h);
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        if (background != null) {
            background.setBounds(0, 0, w, h);
            background.draw(canvas);
        }
        if (contentView != null) contentView.draw(canvas);
        return bitmap;
    }
}
