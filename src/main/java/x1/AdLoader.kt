package x1

/** The ad content's state: the city list's view model, which decides when the banner loads. */
typealias AdLoader = unnamed.CityListViewModel
