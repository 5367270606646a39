/*
 * Holds a title and an optional image, which is null when not given.
 */
package com.tornetix.xinghai.dto

data class ShoppingInfo(
    val image: String?=null,
    val title: String
)
