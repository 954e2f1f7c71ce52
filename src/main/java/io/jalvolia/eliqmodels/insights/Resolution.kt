package io.jalvolia.eliqmodels.insights

/**
 * The time steps data comes in, finest first.
 * @param remoteName the name the remote uses for the resolution
 * @param order the rank, lower for finer resolutions
 */
enum class Resolution(val remoteName: String, val order: Int) {
    TENTH_HOUR("tenth_hour", 0),
    FOURTH_HOUR("fourth_hour", 1),
    HALF_HOUR("half_hour", 2),
    HOUR("hour", 3),
    DAY("day", 4),
    WEEK("week", 5),
    MONTH("month", 6),
    MONTH_PLUS("month_plus", 7);

    companion object {
        fun fromRemote(remoteName: String): Resolution =
            values().first { it.remoteName == remoteName }
    }
}
