package ads;

import android.app.Activity;

/**
 * Stand-in for the ads manager SDK, whose ads need an ad server that can't be had here: it keeps
 * the activity it is attached to and shows nothing.
 */
public final class AdsManager {
    public static final String DEFAULT_PLACEMENT = "default";
    public static final AdsManager instance = new AdsManager();

    public Activity attachedActivity;
    public String placement;

    private AdsManager() {
    }

    public void attach(Activity activity, String placement) {
        this.attachedActivity = activity;
        this.placement = placement;
    }
}
