package com.google.android.gms.internal.measurement

/**
 * Static helpers that the optimiser merged into one class; each member is a separate function
 * (library calls under their generated names, and a few of the app's own composables and helpers).
 */
object s1_2 {
    // -- library plumbing --


    // -- location and city API --
    /** A JSON array as a list in which each JSON object becomes a map of its keys. */
    fun Q(array: org.json.JSONArray): List<Any?> = List(array.length()) { i ->
        val item = array.get(i)
        if (item is org.json.JSONObject) item.keys().asSequence().associateWith { item.get(it) } else item
    }


    // -- compose bridges --


    // -- app screens --

}
