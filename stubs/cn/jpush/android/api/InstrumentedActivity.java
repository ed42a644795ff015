// Stand-in for the push service SDK (cn.jpush): its base activity; a plain Activity here.
package cn.jpush.android.api;

import android.app.Activity;

public class InstrumentedActivity extends Activity {
}
