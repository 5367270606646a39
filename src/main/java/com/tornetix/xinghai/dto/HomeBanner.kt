/*
 * Describes one banner; id is an integer while product_id is a string.
 */
package com.tornetix.xinghai.dto

/**
 * All nine fields are required, with none nullable or defaulted.
 */
data class HomeBanner(
    val background: String,
    val createtime: Int,
    val id: Int,
    val image: String,
    val position: Int,
    val product_id: String,
    val status: Int,
    val updatetime: Int,
    val weigh: Int
)
