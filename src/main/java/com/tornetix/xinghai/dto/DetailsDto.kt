package com.tornetix.xinghai.dto

/**
 * Holds the payload in data alongside a status code, message and time.
 */
data class DetailsDto(
    val code: Int,
    val data: com.tornetix.xinghai.dto.DetailsDtoData,
    val msg: String,
    val time: String
)
