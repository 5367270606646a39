/*
 * Immutable delivery record; the data class supplies equality, hashing, copy and toString.
 */
package com.tornetix.xinghai.dto

data class Delivery(
    val additional: Int,
    val additional_fee: String,
    val first: Int,
    val first_fee: String,
    val id: Int,
    val min: Int,
    val name: String,
    val type: String
)
