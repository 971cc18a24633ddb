package c.a.b.b.b;

import android.content.Context;

/** Stand-in for the ad service's interstitial ad. No ad is ever loaded here, so none is shown. */
public class m {

    public m(Context context) {
    }

    public void a(String adUnitId) {
    }

    public void a(e request) {
    }

    /**
     * The listener is dropped, so its h() is never called here.
     */
    public void a(c_2 listener) {
    }

    /** Whether an ad is loaded and ready: never here. */
    public boolean f() {
        return false;
    }

    /** Whether a request is under way: none is made here. */
    public boolean g() {
        return false;
    }

    /** Shows the loaded ad; with none loaded there is nothing to show. */
    public void h() {
    }
}
