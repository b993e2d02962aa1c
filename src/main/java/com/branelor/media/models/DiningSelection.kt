package com.branelor.media.models

/** The school picked in the dining menu filter; a null [id] means all schools. */
data class DiningSelection(val id: Long? = null)
