/*
 * Converts a Vendor to and from a JSON object keyed id, name, policyUrl and purposeIds, using
 * value adapters obtained from the given Moshi once at construction. Reading accepts the keys in
 * any order, collects each into a nullable local and builds the Vendor only after the object
 * closes. Writing emits the four keys in fixed order, and null is rejected in both directions.
 */
package com.gardenor.cmp.iab.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class VendorJsonAdapter(moshi: Moshi) : JsonAdapter<Vendor>() {
    /**
     * selectName returns a key's index in this list, so this order must match the 0 to 3 branches
     * in fromJson; any unlisted key gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "policyUrl", "purposeIds")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "id")
    /**
     * Shared by both name and policyUrl.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")
    private val intArrayAdapter: JsonAdapter<IntArray> = moshi.adapter(IntArray::class.java, emptySet(), "purposeIds")

    override fun fromJson(reader: JsonReader): Vendor {
        var id: Int? = null
        var name: String? = null
        var policyUrl: String? = null
        var purposeIds: IntArray? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A key present with a JSON null fails here, and a key that appears twice
                    // keeps its last value.
                    id = intAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'id' was null at ${reader.path}")
                }
                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'name' was null at ${reader.path}")
                }
                2 -> {
                    policyUrl = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'policyUrl' was null at ${reader.path}")
                }
                3 -> {
                    purposeIds = intArrayAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'purposeIds' was null at ${reader.path}")
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are checked left to right, so with both id and name absent the message reports
        // id.
        return Vendor(id ?: throw JsonDataException("Required property 'id' missing at ${reader.path}"), name ?: throw JsonDataException("Required property 'name' missing at ${reader.path}"),
                policyUrl ?: throw JsonDataException("Required property 'policyUrl' missing at ${reader.path}"), purposeIds ?: throw JsonDataException("Required property 'purposeIds' missing at ${reader.path}"))
    }

    override fun toJson(writer: JsonWriter, value: Vendor?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("policyUrl")
        stringAdapter.toJson(writer, value.policyUrl)
        writer.name("purposeIds")
        intArrayAdapter.toJson(writer, value.purposeIds)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Vendor)"
    }
}
