/*
 * Immutable detail record with many fields, a nested EvaluateData value and several lists; the
 * data class generates equality, hashing and copy.
 */
package com.tornetix.xinghai.dto

/**
 * Only jump_url (null) and is_taobao (0) have defaults, so callers may omit them; coupon,
 * deletetime and spec_table_list are typed as Any.
 */
data class DetailData(
    val cart_num: Int,
    val category_id: Int,
    val coupon: List<Any>,
    val createtime: Int,
    val deletetime: Any,
    val delivery_id: Int,
    val sales: String,
    val look: String,
    val area_content: String,
    val desc: String,
    val coin: Int,
    val evaluate_data: EvaluateData,
    val favorite: Int,
    val image: String,
    val images_text: List<String>,
    val market_price: String,
    val no_buy_yet: Int,
    val product_id: String,
    val sales_price: String,
    val server: String,
    val spec_table_list: List<Any>,
    val stock: Int,
    val switch: Int,
    val title: String,
    val updatetime: Int,
    val use_spec: Int,
    val weigh: Int,
    val jump_url: String? = null,
    val is_taobao: Int = 0
)
