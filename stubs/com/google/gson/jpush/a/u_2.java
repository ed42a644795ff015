// Stand-in for the push SDK's bundled Gson (com.google.gson.jpush.a.u_2): the internal-access hook
// whose one member turns a pending object name into a string value (b_2 is its implementation).
package com.google.gson.jpush.a;

import com.google.gson.jpush.c.a_2;

public abstract class u_2 {
    public abstract void a(a_2 reader);
}
