// Stand-in for the push SDK's bundled Gson JsonReader (com.google.gson.jpush.c.a_2): reads through
// Gson's own JsonReader and keeps the kind of the peeked token in i, which b_2 changes from a name to
// a string so that the next nextString() returns the name.
package com.google.gson.jpush.c;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class a_2 {
    /** Kinds of i that b_2 tests: an object name (double-quoted, single-quoted, unquoted) ... */
    static final int NAME_DOUBLE_QUOTED = 13, NAME_SINGLE_QUOTED = 12, NAME_UNQUOTED = 14;
    /** ... and the string kinds it turns them into. */
    static final int STRING_DOUBLE_QUOTED = 9, STRING_SINGLE_QUOTED = 8, STRING_UNQUOTED = 10;
    private static final Pattern LINE = Pattern.compile(" line (\\d+)");
    private static final Pattern COLUMN = Pattern.compile(" column (\\d+)");

    protected final JsonReader in;
    /** Kind of the peeked token not yet consumed; 0 when nothing has been peeked. */
    int i;

    public a_2(Reader reader) {
        this(new JsonReader(reader));
    }

    protected a_2(JsonReader in) {
        this.in = in;
    }

    /** The kind of the next token (peeks it if needed). */
    static int access$4100(a_2 reader) {
        JsonToken token = reader.f();
        int kind;
        switch (token) {
            case NAME: kind = NAME_DOUBLE_QUOTED; break;
            case STRING: kind = STRING_DOUBLE_QUOTED; break;
            case BEGIN_OBJECT: kind = 1; break;
            case END_OBJECT: kind = 2; break;
            case BEGIN_ARRAY: kind = 3; break;
            case END_ARRAY: kind = 4; break;
            case BOOLEAN: kind = 5; break;
            case NULL: kind = 7; break;
            case NUMBER: kind = 15; break;
            default: kind = 17; break;
        }
        reader.i = kind;
        return kind;
    }

    /** The line the reader is on. */
    static int access$4200(a_2 reader) {
        return reader.location(LINE);
    }

    /** The next token. */
    public JsonToken f() {
        try {
            return in.peek();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The column the reader is on. */
    public int u() {
        return location(COLUMN);
    }

    /** The JSON path of the reader's position. */
    public String q() {
        return in.getPath();
    }

    /** The next string; a name promoted to a value is read as that string. */
    public String nextString() throws IOException {
        boolean promoted = i == STRING_DOUBLE_QUOTED || i == STRING_SINGLE_QUOTED || i == STRING_UNQUOTED;
        i = 0;
        if (promoted && in.peek() == JsonToken.NAME) {
            return in.nextName();
        }
        return in.nextString();
    }

    private int location(Pattern pattern) {
        Matcher matcher = pattern.matcher(in.toString());
        return matcher.find() ? Integer.parseInt(matcher.group(1)) : 0;
    }
}
