package com.tornetix.xinghai.utils

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

/**
 * 本地头像生成器
 *
 * 生成一个彩色圆形头像Drawable，颜色由索引确定。
 * 支持显示文字首字作为标识。
 */
object AvatarGenerator {
    const val LOCAL_AVATAR_PREFIX = "local_avatar://"

    // 预定义一组头像背景色
    private val AVATAR_COLORS = intArrayOf(
        0xFFE57373.toInt(),
        0xFFF06292.toInt(),
        0xFFBA68C8.toInt(),
        0xFF9575CD.toInt(),
        0xFF7986CB.toInt(),
        0xFF64B5F6.toInt(),
        0xFF4FC3F7.toInt(),
        0xFF4DD0E1.toInt(),
        0xFF4DB6AC.toInt(),
        0xFF81C784.toInt(),
        0xFFAED581.toInt(),
        0xFFDCE775.toInt(),
        0xFFFFD54F.toInt(),
        0xFFFFB74D.toInt(),
        0xFFFF8A65.toInt(),
        0xFFA1887F.toInt(),
        0xFF90A4AE.toInt(),
        0xFFE91E63.toInt(),
        0xFF9C27B0.toInt(),
        0xFF3F51B5.toInt(),
        0xFF009688.toInt(),
        0xFF4CAF50.toInt(),
        0xFFFF9800.toInt(),
        0xFFFF5722.toInt(),
        0xFF795548.toInt(),
        0xFF607D8B.toInt(),
        0xFF00BCD4.toInt(),
        0xFF8BC34A.toInt(),
        0xFFFFC107.toInt(),
        0xFFF44336.toInt(),
    )

    /**
     * 生成一个本地头像Drawable
     *
     * @param resources 用于获取DisplayMetrics（dp→px转换）
     * @param index 颜色索引
     * @param text 用于取首字显示
     * @param sizeDp 头像尺寸（dp），默认48dp
     * @return 圆形彩色头像Drawable
     */
    fun generate(
        resources: Resources,
        index: Int,
        text: String = "",
        sizeDp: Int = 48
    ): Drawable {
        val density = resources.displayMetrics.density
        // The pixel size is truncated, not rounded: 48dp at density 2.75 gives 132px.
        val sizePx = (sizeDp * density).toInt()

        // 选择颜色
        val bgColor = AVATAR_COLORS[((index % AVATAR_COLORS.size) + AVATAR_COLORS.size) % AVATAR_COLORS.size]

        // 创建Bitmap画布
        val bitmap = Bitmap.createBitmap(sizePx, sizePx, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        // 绘制圆形背景
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = bgColor
        }
        // The radius is half the side, so the circle touches all four edges and the corners keep
        // the new bitmap's transparent pixels.
        canvas.drawCircle(sizePx / 2f, sizePx / 2f, sizePx / 2f, paint)

        // 绘制首字（白色文字）
        if (text.isNotEmpty()) {
            val firstChar = text.take(1)
            val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                color = 0xFFFFFFFF.toInt()
                // The glyph height scales with the avatar at 42% of its side.
                textSize = sizePx * 0.42f
                textAlign = Paint.Align.CENTER
                typeface = Typeface.DEFAULT_BOLD
            }
            val textBounds = Rect()
            textPaint.getTextBounds(firstChar, 0, firstChar.length, textBounds)
            // exactCenterY is negative for glyphs drawn above the baseline, so subtracting it
            // lowers the baseline until the glyph's bounds are centered vertically. For a 132px
            // avatar with bounds from -40 to 0, the center is -20 and y = 66 + 20 = 86.
            val y = sizePx / 2f - textBounds.exactCenterY()
            canvas.drawText(firstChar, sizePx / 2f, y, textPaint)
        }

        @Suppress("DEPRECATION")
        return BitmapDrawable(resources, bitmap)
    }

    /**
     * 根据名字hash确定索引，用于头像颜色分配
     *
     * @param name 名字
     * @return 确定的索引（保证同一名字每次结果一致）
     */
    fun indexFromName(name: String): Int {
        // Equal strings have equal hash codes, so the same name gives the same index on every
        // call.
        return Math.abs(name.hashCode()) % AVATAR_COLORS.size
    }

    /**
     * 生成格式化的本地头像URL
     *
     * 格式: local_avatar://{index}/{name}
     *
     * @param index 颜色索引
     * @param name 名字
     * @return 本地头像URL
     */
    fun makeLocalAvatarUrl(index: Int, name: String = ""): String {
        return "$LOCAL_AVATAR_PREFIX$index/$name"
    }

    /**
     * 从本地头像URL中解析索引和名字
     *
     * @param url 格式为 local_avatar://{index}/{name} 的URL
     * @return (index, name)，无法解析的部分分别为 0 和 ""
     */
    fun parseLocalAvatarUrl(url: String): Pair<Int, String> {
        val path = url.removePrefix(LOCAL_AVATAR_PREFIX)
        val parts = path.split("/", limit = 2)
        // A missing or non-numeric index becomes 0. A URL without the prefix is parsed unchanged
        // anyway, because removePrefix only strips an exact match.
        val index = parts.getOrNull(0)?.toIntOrNull() ?: 0
        // With no slash after the index, the name is empty.
        val name = parts.getOrNull(1) ?: ""
        return Pair(index, name)
    }
}
