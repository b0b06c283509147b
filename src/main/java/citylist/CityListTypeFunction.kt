package citylist

/** Content type of the item at an index: every city cell has the same type. */
class CityListTypeFunction(val items: List<*>, val kind: Int) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = null
}
