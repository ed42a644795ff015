// Stand-in for the com.ab utility library's toast helper (obfuscated name com.ab.f.ae).
package com.ab.f;

import android.content.Context;
import android.widget.Toast;

public class ae {
    public static void a(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
