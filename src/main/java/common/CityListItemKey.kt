package common

/** Key of the item at an index: [keyFunction] applied to that item of [items]. */
class CityListItemKey(val keyFunction: (Any?) -> Any, val kind: Int, val items: List<*>) : (Int) -> Any {
    override fun invoke(index: Int): Any = keyFunction(items[index])
}
