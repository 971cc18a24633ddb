package c.a.b.b.b;

import android.content.Context;
import android.widget.FrameLayout;

/** Stand-in for the ad service's banner view; it stays empty, as no ad is loaded here. */
public class h extends FrameLayout {

    public h(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(f size) {
    }

    /**
     * The request is ignored, so no ad loads into this view.
     */
    public void a(e request) {
    }
}
