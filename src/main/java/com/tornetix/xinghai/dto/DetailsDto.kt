/*
 * Wraps a DetailsDtoData payload alongside code, msg and time fields.
 */
package com.tornetix.xinghai.dto

data class DetailsDto(
    val code: Int,
    val data: DetailsDtoData,
    val msg: String,
    val time: String
)
