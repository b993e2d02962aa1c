package extensions

fun Boolean?.orFalse(): Boolean = this ?: false

fun Int?.orZero(): Int = this ?: 0

/** A picker tracks a count when it was given a positive limit. */
fun Int.isTracked(): Boolean = this > 0

fun Int.isNotTracked(): Boolean = !isTracked()

fun Int.isPositive(): Boolean = this > 0

/** A missing number counts as 0. */
fun orDefault(value: Int?): Int = value ?: 0

/** A missing tab position is the first tab. */
fun Int?.toIndex(): Int = this ?: 0

fun Boolean?.isTrue(): Boolean = this == true

/** Ids of picked items are positive; 0 or less means none is picked. */
fun Long.isValidId(): Boolean = this > 0
