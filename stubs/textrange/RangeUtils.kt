// Stand-in for Compose ui-text's TextRange.collapsed on a packed range (start in the high 32 bits, end in the low
// 32 bits; the packed constructor is internal to the library).
package textrange

object RangeUtils {
    @JvmStatic
    fun isCollapsed(range: Long): Boolean = (range shr 32).toInt() == range.toInt()
}
