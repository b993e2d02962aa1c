package profiles

/** An empty profile, the start of a new one. */
class ProfileData
