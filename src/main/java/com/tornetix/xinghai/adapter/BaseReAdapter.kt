/*
 * Generic RecyclerView adapter. A subclass supplies the binding's inflate function and implements
 * setData, which receives the row's binding, item and position on every bind.
 */
package com.tornetix.xinghai.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * Adapter over the list it is given (the same reference, so a caller that changes that list and
 * calls notifyDataSetChanged shows the change). Each item view is a VB made by inflate.
 */
abstract class BaseReAdapter<VB : ViewBinding, T>(
    private val list: List<T>,
    private val inflate: (LayoutInflater, ViewGroup, Boolean) -> VB
) : RecyclerView.Adapter<BaseReAdapter.ViewHolder<VB>>() {

    class ViewHolder<VB : ViewBinding>(val binding: VB) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder<VB> =
        ViewHolder(inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder<VB>, position: Int) {
        setData(holder.binding, list[position], position)
    }

    /**
     * Counts the list as it is now, so the count follows changes to the list.
     */
    override fun getItemCount(): Int = list.size

    abstract fun setData(holder: VB, data: T, position: Int)
}
