/*
 * Same code/msg/time shape as OrderDto, but data is a plain String.
 */
package com.tornetix.xinghai.dto

data class PayInfo(
    val code: Int,
    val `data`: String,
    val msg: String,
    val time: String
)
