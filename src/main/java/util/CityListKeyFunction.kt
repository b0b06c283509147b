package util

import R3.CityCellViewModel

/** The city list's item key: the saved city's id, stable while other cities come and go. */
class CityListKeyFunction(val kind: Int) : (Any?) -> Any {
    override fun invoke(item: Any?): Any = (item as CityCellViewModel).entry.id
}
