/*
 * Pairs a single OrderDtoData with code, msg and time fields.
 */
package com.tornetix.xinghai.dto

data class OrderDto(
    val code: Int,
    val `data`: OrderDtoData,
    val msg: String,
    val time: String
)
