// Stand-in for Amplitude's upload `Response` (com.amplitude.core.utilities): the status code and body of one
// answer of the HTTP API.
package analytics

class ComponentBase(val statusCode: Int, val body: String?) {
    val isSuccess: Boolean get() = statusCode in 200..299
}
