/*
 * Lets a TypeFactory drive several row layouts: the factory maps each model to a view type, that
 * view type is inflated directly as a layout resource id, and the factory then builds the matching
 * holder from the inflated view.
 */
package com.talviren.commonlib.weight.recycleview.multitype

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

/**
 * description: 多布局Recyclerview Adapter
 */
class MultiTypeAdapter(private val modelList: List<MultiType>, private val typeFactory: TypeFactory)
    : RecyclerView.Adapter<MultiTypeViewHolder<out MultiType>>() {

    override fun onBindViewHolder(holder: MultiTypeViewHolder<out MultiType>, position: Int) {
        // The holder is cast to accept any MultiType so convert can take the model at this
        // position.
        @Suppress("UNCHECKED_CAST")
        (holder as MultiTypeViewHolder<MultiType>).convert(holder, modelList[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MultiTypeViewHolder<MultiType> {
        val inflate = LayoutInflater.from(parent.context).inflate(viewType,parent,false)
        return typeFactory.createViewHolder(viewType, inflate)
    }

    override fun getItemCount(): Int {
        return modelList.size
    }


    override fun getItemViewType(position: Int): Int {
        return typeFactory.createViewType(modelList[position])
    }
}
