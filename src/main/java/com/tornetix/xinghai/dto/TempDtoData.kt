/*
 * Immutable record with the same status, money and quest fields as TaskMoneyDtoDataItem0, plus a
 * deleted flag, update time, a FromData list and one QuestData.
 */
package com.tornetix.xinghai.dto

/**
 * Unlike TaskMoneyDtoDataItem0, reason here is a non-null String and there is no coin field.
 */
data class TempDtoData(
    val audit_status: Int,
    val audit_status_text: String,
    val create_at: String,
    val create_at_text: String,
    val deleted: Int,
    val from_data: List<FromData>,
    val id: Int,
    val money: String,
    val quest_data: QuestData,
    val quest_id: Int,
    val quest_name: String,
    val reason: String,
    val settle_status: Int,
    val settle_status_text: String,
    val update_time: String,
    val user_id: Int,
    val user_text: String
)
