/*
 * Holds one score log entry, with before, after and score as Ints and createtime as an Int.
 */
package com.tornetix.xinghai.dto

data class ScoreLog(
    val after: Int,
    val before: Int,
    val createtime: Int,
    val id: Int,
    val memo: String,
    val score: Int,
    val sid: Int,
    val type: String,
    val type_id: String,
    val user_id: Int
)
