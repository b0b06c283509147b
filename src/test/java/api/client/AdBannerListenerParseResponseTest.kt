/*
 * Checks each branch of AdBannerListener.parseResponse, which returns either the parsed JSON or an
 * exception whose message names the cause.
 */
package api.client

import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class AdBannerListenerParseResponseTest {
    private fun error(body: String, code: Int) = AdBannerListener.parseResponse(body.toByteArray(), code, null).second!!.message

    @Test
    fun parseResponseBranches() {
        val ok = AdBannerListener.parseResponse("""{"status":"success","n":1}""".toByteArray(), 200, null)
        assertEquals(1, ok.first!!.getInt("n"))
        // A 200 with status fail still fails, using error_message as the text; a non-JSON body
        // gives the fixed parse message.
        assertEquals("bad city", error("""{"status":"fail","error_message":"bad city"}""", 200))
        assertEquals("Can't parse server response", error("<html>", 201))
        assertEquals("gone", error("""{"error":"gone"}""", 404))
        assertEquals("HTTP error code 503", error("down", 503))
        val failure = Exception("offline")
        // A failure passed in comes back as the same object.
        assertSame(failure, AdBannerListener.parseResponse(ByteArray(0), 200, failure).second)
    }
}
