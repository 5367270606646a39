/*
 * Holds one page of list items with limit, page number, total count and total_page.
 */
package com.tornetix.xinghai.dto

data class TaskMoneyDtoData(
    val limit: Int,
    val list: List<TaskMoneyDtoDataItem0>,
    val page: Int,
    val total: Int,
    val total_page: Int
)
