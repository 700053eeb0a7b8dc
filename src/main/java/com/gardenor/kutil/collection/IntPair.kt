package com.gardenor.kutil.collection

/**
 * A pair of ints without boxing; destructures as (first, second).
 */
data class IntPair(val first: Int, val second: Int)

fun to(first: Int, second: Int) = IntPair(first, second)
