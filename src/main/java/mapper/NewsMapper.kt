package mapper

/** Maps news data for the news screen (the view model takes it; it maps nothing yet). */
class NewsMapper
