/*
 * Gson adapter that forwards read, write and getSerializationDelegate to a delegate assigned later
 * through the public field, so a type with a cyclic dependency can hold this adapter before the
 * real one exists. Each of these three methods throws IllegalStateException while the field is
 * still null, so it must be set before any use.
 */
package app.json;

import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.SerializationDelegatingTypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

public class LazyTypeAdapter extends SerializationDelegatingTypeAdapter {
    @Override
    public final TypeAdapter getSerializationDelegate() {
        // The field is read once into a local so the null check and the return see the same value.
        TypeAdapter delegate = this.delegate;
        if (delegate == null) {
            throw new IllegalStateException("Adapter for type with cyclic dependency has been used before dependency has been resolved");
        }
        return delegate;
    }

    /**
     * Starts null; assign the resolved adapter here before reading or writing.
     */
    public TypeAdapter delegate = null;

    @Override
    public final void write(JsonWriter jsonWriter, Object obj) throws IOException {
        TypeAdapter typeAdapter = this.delegate;
        if (typeAdapter == null) {
            throw new IllegalStateException("Adapter for type with cyclic dependency has been used before dependency has been resolved");
        }
        typeAdapter.write(jsonWriter, obj);
    }

    @Override
    public final Object read(JsonReader jsonReader) throws IOException {
        TypeAdapter typeAdapter = this.delegate;
        if (typeAdapter == null) {
            throw new IllegalStateException("Adapter for type with cyclic dependency has been used before dependency has been resolved");
        }
        return typeAdapter.read(jsonReader);
    }
}
