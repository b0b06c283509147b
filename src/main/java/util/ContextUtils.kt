package util

import java.io.InputStream

object ContextUtils {
    /** Reads the stream to its end. */
    fun readBytes(input: InputStream): ByteArray = input.readBytes()
}
