package common

/** The text without HTML tags and surrounding blanks. */
fun String.sanitizeInput(): String = replace(Regex("<.+?>"), "").trim()
