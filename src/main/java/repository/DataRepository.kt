package repository

/** The slider view model's data source; it reads nothing from it yet. */
class DataRepository
