package feed

import profiles.ProfileData

/** Creates the empty profile a new feed entry starts from. */
interface EmptyProfileFactory {
    fun createEmptyModel(): ProfileData
}
