/*
 * Stand-in for the vivo ad SDK: a plain view in place of a native ad's video player; it plays nothing.
 */
package com.vivo.mobilead.unified.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.base.callback.MediaListener;

public class NativeVideoView extends FrameLayout {
    public NativeVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
    }

    public void release() {
    }

    public void setMediaListener(MediaListener listener) {
    }
}
