/*
 * Stateless singleton JsonParser.Adapter that reads the next value from an android.util.JsonReader
 * by delegating to JsonParser.readValue.
 */
package unnamed;

import android.util.JsonReader;

public final class JsonReaderAdapter implements JsonParser.Adapter {
    public static final JsonReaderAdapter INSTANCE = new JsonReaderAdapter();

    public static JsonParser.Adapter getInstance() {
        return INSTANCE;
    }

    @Override
    public Object parse(JsonReader jsonReader) {
        return JsonParser.readValue(jsonReader);
    }
}
