// Stand-in for the push service SDK (cn.jpush): the callback that hears how setting an alias or tags went.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    /** responseCode 0 means success. */
    void gotResult(int responseCode, String alias, Set<String> tags);
}
