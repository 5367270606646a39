/*
 * Immutable record that pairs each numeric status and creation time with a ready-made text form,
 * alongside money, coin, quest and user fields.
 */
package com.tornetix.xinghai.dto

/**
 * reason is typed Any, so callers must check its runtime type before using it.
 */
data class TaskMoneyDtoDataItem0(
    val audit_status: Int,
    val audit_status_text: String,
    val create_at: String,
    val create_at_text: String,
    val coin: String,
    val id: Int,
    val money: String,
    val quest_id: Int,
    val quest_name: String,
    val reason: Any,
    val settle_status: Int,
    val settle_status_text: String,
    val user_id: Int,
    val user_text: String
)
