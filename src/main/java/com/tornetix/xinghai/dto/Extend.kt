/*
 * Holds express company and express number as two non-null strings.
 */
package com.tornetix.xinghai.dto

data class Extend(
    val express_company: String,
    val express_number: String
)
