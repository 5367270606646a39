/*
 * Immutable id and name pair; equality and hashCode come from both fields.
 */
package com.tornetix.xinghai.dto

data class Province(
    val id: Int,
    val name: String
)
