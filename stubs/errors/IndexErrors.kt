// Stand-in for androidx.collection's internal throwIndexOutOfBoundsException helper.
package errors

object IndexErrors {
    @JvmStatic
    fun fail(message: String) {
        throw IndexOutOfBoundsException(message)
    }
}
