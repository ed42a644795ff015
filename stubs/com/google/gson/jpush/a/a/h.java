// Stand-in for the push SDK's bundled Gson tree reader (com.google.gson.jpush.a.a.h): reads a JSON tree
// through Gson's own tree reader.
package com.google.gson.jpush.a.a;

import com.google.gson.JsonElement;
import com.google.gson.internal.bind.JsonTreeReader;
import com.google.gson.jpush.c.a_2;

import java.io.IOException;
import java.io.UncheckedIOException;

public final class h extends a_2 {
    public h(JsonElement element) {
        super(new JsonTreeReader(element));
    }

    /** Turns the pending object name into a string value. */
    public void o() {
        try {
            ((JsonTreeReader) in).promoteNameToValue();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
