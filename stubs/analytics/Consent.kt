// Stand-in for the Play services measurement SDK's consent enums (internal): the consent types, the source of a
// consent setting with its one-character code, and the consent status decoded from a code.
package analytics

/** The consent types, in the order the consent string writes them. */
enum class ConsentType { AD_STORAGE, ANALYTICS_STORAGE, AD_USER_DATA, AD_PERSONALIZATION }

/** Where a consent setting came from; [code] is its character in the consent string. */
enum class ConsentSource(val code: Char) {
    UNSET('0'),
    MANIFEST('3'),
    INITIALIZATION('4'),
    API('5'),
    TCF('7')
}

enum class ConsentStatus { UNINITIALIZED, DENIED, GRANTED }

object ConsentCodes {
    /** '0' is denied, '1' granted; any other character is uninitialized. */
    @JvmStatic
    fun fromChar(c: Char): ConsentStatus = when (c) {
        '0' -> ConsentStatus.DENIED
        '1' -> ConsentStatus.GRANTED
        else -> ConsentStatus.UNINITIALIZED
    }
}
