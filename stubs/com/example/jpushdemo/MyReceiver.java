// Stand-in for the push vendor's sample receiver (com.example.jpushdemo): only the preference key
// of the unread-message count, which the app reads and resets. No push arrives, so nothing counts up.
package com.example.jpushdemo;

public class MyReceiver {
    public static final String KEY_UNREAD_COUNT = "unread_count";
}
