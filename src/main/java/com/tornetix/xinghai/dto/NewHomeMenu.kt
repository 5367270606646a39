package com.tornetix.xinghai.dto

/**
 * createtime and updatetime are Int, while status is a String, not a number.
 */
data class NewHomeMenu(
    val createtime: Int,
    val description: String,
    val diyname: String,
    val flag: String,
    val id: Int,
    val image: String,
    val keywords: String,
    val name: String,
    val nickname: String,
    val pid: Int,
    val status: String,
    val type: String,
    val updatetime: Int,
    val weigh: Int
)

/** The categories of /addons/unishop/category/all and /sCate carry the same fields. */
typealias CategoryData = NewHomeMenu
