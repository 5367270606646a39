/*
 * Carries one item's detail record as immutable values, and data class equality compares every
 * field.
 */
package com.tornetix.xinghai.dto

/**
 * Money and coin are strings, so arithmetic needs parsing first; total and used are integers.
 */
data class DetailsDtoData(
    val careful: String,
    val cate_name: String,
    val cateid: Int,
    val cateid_text: String,
    val coin: String,
    val code: String,
    val cover: String,
    val create_at: String,
    val from_data: String,
    val id: Int,
    val money: String,
    val name: String,
    val remark: String,
    val sort: Int,
    val status_text: String,
    val steps_content: String,
    val top_status: Int,
    val top_status_text: String,
    val total: Int,
    val used: Int
)
