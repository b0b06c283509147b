package city.search

import I3.CityEntry

/** What the search screen lists: the cities, or the error of a failed search. */
open class CityResults(val cities: List<CityEntry>, val error: String? = null)

/** A query is typed and its search has not answered yet. */
object Idle : CityResults(emptyList())
