/*
 * Has the same fields as OrderDetailProduct plus a refund flag; equality compares all nine fields.
 */
package com.tornetix.xinghai.dto

data class Product(
    val evaluate: Boolean,
    val id: String,
    val image: String,
    val number: Int,
    val order_product_id: Int,
    val price: String,
    val refund: Boolean,
    val spec: String,
    val title: String
)
