/*
 * Holds an order's id, quest_name and create_at timestamp, all kept as strings.
 */
package com.tornetix.xinghai.dto

data class OrderDtoData(
    val create_at: String,
    val id: String,
    val quest_name: String
)
