/*
 * Holds a user-search reply: status code, message, time string and one user's data.
 */
package com.tornetix.xinghai.dto

data class SearchUser(
    val code: Int,
    val data: SearchUserData,
    val msg: String,
    val time: String
)
