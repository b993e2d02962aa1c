package schools

/** Orders the select-schools rows by name, ignoring case. */
class SchoolComparator : Comparator<SchoolItem> {
    override fun compare(first: SchoolItem, second: SchoolItem): Int =
        String.CASE_INSENSITIVE_ORDER.compare(first.name, second.name)
}
