package state

import R3.UserCityCellViewModel

/** What the city list's first item shows: the user's own cell. */
interface ItemSource {
    val data: UserCityCellViewModel
}
