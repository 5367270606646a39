/*
 * Envelope holding a status code, message and time around one TempDtoData payload.
 */
package com.tornetix.xinghai.dto

data class TempDto(
    val code: Int,
    val data: TempDtoData,
    val msg: String,
    val time: String
)
