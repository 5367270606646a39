/*
 * Pairs an integer average with a count, so the average holds no fraction.
 */
package com.tornetix.xinghai.dto

data class EvaluateData(
    val avg: Int,
    val count: Int
)
