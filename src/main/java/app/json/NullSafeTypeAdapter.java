/*
 * Wraps a Gson TypeAdapter so that JSON null and Java null map to each other in both directions,
 * while every other value or token goes to the wrapped adapter unchanged.
 */
package app.json;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

public final class NullSafeTypeAdapter extends TypeAdapter {
    public final TypeAdapter delegate;

    public NullSafeTypeAdapter(TypeAdapter typeAdapter) {
        this.delegate = typeAdapter;
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object value) throws IOException {
        // A null value becomes a JSON null here, so the delegate is never asked to write null.
        if (value == null) {
            jsonWriter.nullValue();
            return;
        }
        this.delegate.write(jsonWriter, value);
    }

    @Override
    public final String toString() {
        return "NullSafeTypeAdapter[" + this.delegate + "]";
    }

    @Override
    public final Object read(JsonReader jsonReader) throws IOException {
        // peek does not consume the token; a NULL is consumed by nextNull, and any other token is
        // left whole for the delegate.
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull();
            return null;
        }
        return this.delegate.read(jsonReader);
    }
}
