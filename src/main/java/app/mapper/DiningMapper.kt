package app.mapper

/** Maps dining data for the dining screen (the view model takes it; it maps nothing yet). */
class DiningMapper
