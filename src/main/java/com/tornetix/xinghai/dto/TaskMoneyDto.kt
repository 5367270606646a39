/*
 * Wraps a TaskMoneyDtoData page with its status code, message and time string.
 */
package com.tornetix.xinghai.dto

data class TaskMoneyDto(
    val code: Int,
    val data: TaskMoneyDtoData,
    val msg: String,
    val time: String
)
