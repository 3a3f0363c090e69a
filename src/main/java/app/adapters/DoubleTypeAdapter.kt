package app.adapters

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * Gson adapter for doubles that also come as text: a number, a numeric string ("36.5" or "36,5")
 * or null. Text that is not a number and null read as 0.0.
 */
class DoubleTypeAdapter : TypeAdapter<Double>() {
    override fun write(out: JsonWriter, value: Double?) {
        if (value == null) out.nullValue() else out.value(value)
    }

    override fun read(reader: JsonReader): Double = when (reader.peek()) {
        JsonToken.NULL -> {
            reader.nextNull()
            0.0
        }
        JsonToken.STRING -> reader.nextString().trim().replace(',', '.').toDoubleOrNull() ?: 0.0
        else -> reader.nextDouble()
    }
}
