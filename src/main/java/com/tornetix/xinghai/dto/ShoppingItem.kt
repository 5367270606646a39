/*
 * Holds one product listing; the sales price stays a string while sales is an integer.
 */
package com.tornetix.xinghai.dto

data class ShoppingItem(
    val image: String,
    val product_id: String,
    val sales: Int,
    val sales_price: String,
    val title: String
)
