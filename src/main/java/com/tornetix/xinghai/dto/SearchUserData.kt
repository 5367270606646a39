/*
 * Holds one user's id, mobile, nickname, username, sid_comm and last-login time as text.
 */
package com.tornetix.xinghai.dto

data class SearchUserData(
    val id: Int,
    val logintime_text: String,//最后一次登录时间
    val mobile: String,
    val nickname: String,
    val sid_comm: Int,
    val username: String
)
