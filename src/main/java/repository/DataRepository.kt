package repository

/** The slider view model's data source; no call reads from it. */
class DataRepository
