/*
 * Holds a page of daily menus with its page number, page size and an optional text range, with
 * both page and page size starting at 1.
 */
package app.menu

class MenuDirectoryState(
    val directory: List<DailyMenu> = emptyList(),
    val page: Int = 1,
    val pageSize: Int = 1,
    val range: TextPair? = null
)
