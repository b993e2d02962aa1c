package com.branelor.classwork.ui

/**
 * The number of classwork items listed.
 */
data class ClassworkCount(val count: Int)
