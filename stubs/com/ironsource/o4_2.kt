// Stand-in for an ironSource SDK internal (ad SDK not served here): c.c hands a string (an id or URL) to the
// internal callback d.
package com.ironsource

class o4_2 {
    fun interface d {
        fun a(value: String)
    }

    object c {
        @JvmStatic
        fun c(owner: o4_2, value: String, callback: d) = callback.a(value)
    }
}
