// Stand-ins for Google datatransport's TransportContext (which backend an event goes to) and EventInternal (one
// event: its transport name, encoded payload and metadata).
package transport

class TransportTarget(val backendName: String)

class Request(val transportName: String, val payload: ByteArray, val metadata: Map<String, String> = emptyMap())
