/*
 * Holds one titled entry, with its title, type and value all as strings.
 */
package com.tornetix.xinghai.dto

data class FromData(
    val from_data_title: String,
    val from_data_type: String,
    val value: String
)
