/*
 * Holds one product listing; prices are kept as strings, coupon_price and market_price default to
 * "0", and jump_url defaults to null.
 */
package com.tornetix.xinghai.dto

data class HomeShoppingData(
    val image: String,
    val product_id: String,
    val sales: Int,
    val coin: Int,
    val sales_price: String,
    val title: String,
    val coupon_price: String = "0",
    val market_price: String = "0",
    val is_taobao: Int = 0,
    val jump_url: String? = null
)
