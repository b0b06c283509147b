// Stand-in for an ironSource SDK internal (ad SDK not served here): a message for the SDK's web controller.
package com.ironsource

class rh(val name: String)
