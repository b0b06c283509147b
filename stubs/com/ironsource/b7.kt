// Stand-in for ironSource SDK internals (ad SDK not served here): b7 hands an internal event (zg) to an internal
// listener (vj).
package com.ironsource

fun interface vj {
    fun a(event: zg)
}

class zg

class b7 {
    companion object {
        @JvmStatic
        fun b(owner: b7, listener: vj, event: zg) = listener.a(event)
    }
}
