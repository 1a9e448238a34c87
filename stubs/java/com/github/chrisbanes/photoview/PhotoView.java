/*
 * Stand-in for the PhotoView zoomable image view library (com.github.chrisbanes.photoview),
 * which no registry here serves. Only what the app calls is present: the view (usable from
 * layouts) and setZoomable(boolean). It keeps the flag and otherwise behaves as a plain
 * AppCompatImageView; there is no pinch-zoom.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {

    private boolean zoomable = true;

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setZoomable(boolean zoomable) {
        this.zoomable = zoomable;
    }
}
