// Stand-in for the sharing SDK (cn.sharesdk): nothing is shared; calls are only logged.
package cn.sharesdk.framework;

import android.content.Context;
import android.util.Log;

public class ShareSDK {
    public static void initSDK(Context context) {
        Log.d("ShareSDK", "initSDK (stand-in, no sharing platforms)");
    }
}
