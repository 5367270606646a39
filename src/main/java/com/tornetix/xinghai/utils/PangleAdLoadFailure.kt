/*
 * Sorts ad-load failures into no-fill or other and returns the matching user-facing retry text. A
 * failure counts as no-fill when its code is 20001 or its message signals no fill.
 */
package com.tornetix.xinghai.utils

object PangleAdLoadFailure {
    private const val NO_FILL_ERROR_CODE = 20001

    @JvmStatic
    fun userMessage(errorCode: Int, errorMessage: String?): String {
        return if (isNoFill(errorCode, errorMessage)) {
            "当前暂无广告，请稍后再试"
        } else {
            "广告加载失败，请稍后再试"
        }
    }

    @JvmStatic
    fun isNoFill(errorCode: Int, errorMessage: String?): Boolean {
        if (errorCode == NO_FILL_ERROR_CODE) {
            return true
        }
        // The message is lowercased first so the phrase checks match any casing. A null message
        // becomes empty, matches nothing and gives false.
        val normalizedMessage = errorMessage?.lowercase().orEmpty()
        // The pattern catches the code inside a message, e.g. "error_code": 20001 or
        // error_code=20001.
        return "\\\"?error_code\\\"?\\s*[:=]\\s*20001"
            .toRegex()
            .containsMatchIn(normalizedMessage) ||
            normalizedMessage.contains("no fill") ||
            normalizedMessage.contains("no ad") ||
            normalizedMessage.contains("no inventory") ||
            normalizedMessage.contains("无广告") ||
            normalizedMessage.contains("暂无广告") ||
            normalizedMessage.contains("无填充") ||
            normalizedMessage.contains("没有匹配到合适的广告资源")
    }
}
