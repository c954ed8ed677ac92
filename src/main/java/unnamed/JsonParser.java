/*
 * Turns the next JSON value from an android JsonReader into plain Java objects by recursion:
 * objects become LinkedHashMaps, arrays become ArrayLists, and leaves become Strings, Doubles,
 * Booleans or null. The Adapter interface lets callers plug in their own parse of a reader.
 */
package unnamed;

import android.util.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class JsonParser {

    public interface Adapter {
        Object parse(JsonReader reader);
    }

    /** Reads one value: an object as a Map, an array as a List, a number as a Double. */
    public static Object readValue(JsonReader reader) {
        try {
            switch (reader.peek()) {
                case BEGIN_OBJECT:
                    // LinkedHashMap keeps keys in input order; a repeated key keeps its last value
                    // in its first position.
                    Map<String, Object> map = new LinkedHashMap<>();
                    reader.beginObject();
                    while (reader.hasNext()) {
                        map.put(reader.nextName(), readValue(reader));
                    }
                    reader.endObject();
                    return map;
                case BEGIN_ARRAY:
                    List<Object> list = new ArrayList<>();
                    reader.beginArray();
                    while (reader.hasNext()) {
                        list.add(readValue(reader));
                    }
                    reader.endArray();
                    return list;
                case STRING:
                    return reader.nextString();
                case NUMBER:
                    // Every number becomes a Double, so 3 reads as 3.0 and integers beyond 2^53
                    // lose precision.
                    return reader.nextDouble();
                case BOOLEAN:
                    return reader.nextBoolean();
                default:
                    // A NULL token in well-formed input lands here; nextNull consumes it so the
                    // reader moves on.
                    reader.nextNull();
                    return null;
            }
        } catch (IOException e) {
            // IOException from the reader, including malformed input, is rethrown unchecked so
            // callers need no throws clause.
            throw new RuntimeException(e);
        }
    }
}
