package com.xh.hyyx

import android.content.Context
import android.widget.ImageView
import android.widget.Toast
import com.bumptech.glide.Glide
import com.tornetix.xinghai.utils.UrlUtils

object Tools {

    fun toast(msg: String?, ctx: Context) {
        Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show()
    }

    /**
     * Loads url into the view with Glide, after UrlUtils.normalizeLocalUrl rebases local paths
     * onto the server.
     */
    @JvmName("loadImgInto")
    fun ImageView.loadImg(ctx: Context, url: String?) {
        Glide.with(ctx).load(UrlUtils.normalizeLocalUrl(url)).into(this)
    }

    fun loadImg(iv: ImageView, ctx: Context, url: String?) = iv.loadImg(ctx, url)
}
