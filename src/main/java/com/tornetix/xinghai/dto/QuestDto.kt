/*
 * Wraps one QuestDtoData page with an Int code, msg and String time.
 */
package com.tornetix.xinghai.dto

data class QuestDto(
    val code: Int,
    val data: QuestDtoData,
    val msg: String,
    val time: String
)
