/*
 * Holds one quest record, keeping coin and money as strings while total, used and sort stay
 * integers.
 */
package com.tornetix.xinghai.dto

/**
 * Generated equality and copy cover all eighteen fields.
 */
data class QuestItem(
    val careful: String,
    val cate_name: String,
    val cateid: Int,
    val cateid_text: String,
    val code: String,
    val cover: String,
    val create_at: String,
    val id: Int,
    val coin: String,
    val money: String,
    val name: String,
    val remark: String,
    val sort: Int,
    val status_text: String,
    val top_status: Int,
    val top_status_text: String,
    val total: Int,
    val used: Int
)
