package collections.filter

import kotlin.jvm.internal.Lambda

/**
 * Modes 0 and 1 test whether [items] contains the argument; any other mode keeps
 * only the elements of [items] in the given list.
 */
class CollectionFilter(val mode: Int, val items: Collection<Any?>) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * Every mode returns a Boolean. Other modes cast the argument to MutableList and trim it in
     * place.
     */
    override fun invoke(value: Any?): Any? = when (mode) {
        0 -> items.contains(value)
        1 -> items.contains(value)
        else -> (value as MutableList<Any?>).retainAll(items)
    }
}
