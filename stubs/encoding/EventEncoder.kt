// Stand-in for Google datatransport's TransportBackend as the scheduler uses it: a backend decorates each event
// (adds what it needs to the metadata) before it is stored.
package encoding

import transport.Request

fun interface EventEncoder {
    fun decorate(request: Request): Request
}
