/*
 * Reads and writes a VendorList as a JSON object with one key, vendors, handing the array to a
 * List<Vendor> adapter that Moshi resolves at construction. Other keys are skipped on read, while
 * a null or missing vendors value throws JsonDataException.
 */
package com.gardenor.cmp.iab.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class VendorListJsonAdapter(moshi: Moshi) : JsonAdapter<VendorList>() {
    private val options: JsonReader.Options = JsonReader.Options.of("vendors")
    /**
     * Types.newParameterizedType keeps the Vendor element type, which List::class.java alone would
     * lose to erasure.
     */
    private val listOfVendorAdapter: JsonAdapter<List<Vendor>> = moshi.adapter(Types.newParameterizedType(List::class.java, Vendor::class.java), emptySet(), "vendors")

    override fun fromJson(reader: JsonReader): VendorList {
        var vendors: List<Vendor>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An empty array yields an empty list and passes; only a JSON null fails here.
                    vendors = listOfVendorAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'vendors' was null at ${reader.path}")
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return VendorList(vendors ?: throw JsonDataException("Required property 'vendors' missing at ${reader.path}"))
    }

    override fun toJson(writer: JsonWriter, value: VendorList?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("vendors")
        listOfVendorAdapter.toJson(writer, value.vendors)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(VendorList)"
    }
}
