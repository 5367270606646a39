/*
 * Wraps a list of OrderTabDataData with code, msg and time fields.
 */
package com.tornetix.xinghai.dto

data class OrderTabData(
    val code: Int,
    val data: List<OrderTabDataData>,
    val msg: String,
    val time: String
)
