package k2

/** One interval of the city list: item keys, content types and the item content by index. */
class e_2(val key: (Int) -> Any, val type: (Int) -> Any?, val item: Any)
