/*
 * Holds a static fade-out helper; the view leaves the layout only once the fade completes.
 */
package com.app.util;

import android.view.View;

public class ViewAnimation {

    /** Fades the view out over 200 ms, then hides it. */
    public static void fadeOut(final View view) {
        view.animate().alpha(0f).setDuration(200).withEndAction(() -> view.setVisibility(View.GONE));
    }
}
