// Stand-in for the ironSource SDK's web controller (ad SDK not served here): l handles one message with the
// controller's handler and returns its result.
package com.ironsource.sdk.controller

import com.ironsource.rh

class v_2(private val handler: (rh) -> Any?) {
    companion object {
        @JvmStatic
        fun l(controller: v_2, message: rh): Any? = controller.handler(message)
    }
}
