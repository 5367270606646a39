/*
 * Immutable value holding one ordered item's id, image, spec, title, quantity and text price, plus
 * an evaluate flag.
 */
package com.tornetix.xinghai.dto

data class OrderDetailProduct(
    val evaluate: Boolean,
    val id: String,
    val image: String,
    val number: Int,
    val order_product_id: Int,
    val price: String,
    val spec: String,
    val title: String
)
