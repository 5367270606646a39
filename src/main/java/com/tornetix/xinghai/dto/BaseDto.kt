/*
 * Wraps a reply: numeric code, message text, time string and an untyped payload.
 */
package com.tornetix.xinghai.dto

data class BaseDto(
    val code: Int,
    val `data`: Any,
    val msg: String,
    val time: String
)
