// Stand-in for android.support.multidex: nothing to install, the app runs from one class path.
package android.support.multidex;

import android.content.Context;

public final class MultiDex {
    public static void install(Context context) {
    }
}
