/*
 * Holds one quest record as an immutable value; every property is non-null, and equals, hashCode
 * and copy cover all of the fields.
 */
package com.tornetix.xinghai.dto

/**
 * Money-like fields such as money, coin, max_money and rebate_money are Strings, while cateid,
 * status and top_status are Int codes paired with _text Strings.
 */
data class QuestData(
    val careful: String,
    val cateid: Int,
    val cateid_text: String,
    val code: String,
    val cover: String,
    val create_at: String,
    val customer_name: String,
    val customer_phone: String,
    val deleted: Int,
    val from_data: String,
    val id: Int,
    val max_money: String,
    val coin: String,
    val money: String,
    val name: String,
    val pid: Int,
    val rebate_money: String,
    val rebate_money2: String,
    val remark: String,
    val sort: Int,
    val status: Int,
    val status_text: String,
    val steps: String,
    val top_status: Int,
    val top_status_text: String,
    val total: Int,
    val used: Int
)
