package com.tornetix.xinghai.dto

/**
 * list holds QuestItem entries, not QuestData; page and total_page bound paging.
 */
data class QuestDtoData(
    val limit: Int,
    val list: List<QuestItem>,
    val page: Int,
    val total: Int,
    val total_page: Int
)
