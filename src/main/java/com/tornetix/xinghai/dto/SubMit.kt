/*
 * Pairs an order_id with its out_trade_no, both kept as strings.
 */
package com.tornetix.xinghai.dto

data class SubMit(
    val order_id: String,
    val out_trade_no: String
)
