/*
 * Stand-in for SpinKit's SpinKitView, which no registry here serves: a loading spinner that
 * layouts inflate, drawn by a plain ProgressBar.
 */
package com.github.ybq.android.spinkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class SpinKitView extends ProgressBar {
    public SpinKitView(Context context, AttributeSet attrs) {
        // Ignores the library's SpinKit_Style and SpinKit_Color attributes and draws the platform
        // spinner instead.
        super(context, attrs);
    }
}
