/*
 * One tab entry with cover, name, remark and status_text; sort is an integer ordering value.
 */
package com.tornetix.xinghai.dto

data class OrderTabDataData(
    val cover: String,
    val id: Int,
    val name: String,
    val remark: String,
    val sort: Int,
    val status_text: String
)
