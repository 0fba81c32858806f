package layaair.game.browser;

import android.util.Log;

/** Stand-in for the LayaAir engine's ConchJNI: there is no JavaScript engine, so each script is logged (tag "LayaJS"). */
public class ConchJNI {

    public static void RunJS(String script) {
        Log.i("LayaJS", script);
    }
}
