/*
 * Supplies intro pages from a fixed list of Introduction items, each bound to two Glide-loaded
 * images and a description text. The adapter holds no state beyond that list, so every bind
 * depends only on the position.
 */
package com.dalridex.android.music.song.garageringtones.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dalridex.android.music.song.garageringtones.databinding.ItemViewPagerBinding
import com.dalridex.android.music.song.garageringtones.model.Introduction

class IntroAdapter(
    private val context: Context,
    private val listIntro: List<Introduction>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class IntroViewHolder(val binding: ItemViewPagerBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IntroViewHolder {
        val binding = ItemViewPagerBinding.inflate(LayoutInflater.from(context), parent, false)
        return IntroViewHolder(binding)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // This cast holds because onCreateViewHolder returns nothing but IntroViewHolder.
        viewHolder as IntroViewHolder
        val intro = listIntro[position]
        Glide.with(context).load(intro.imageId).into(viewHolder.binding.ivIntro)
        // The description is a string resource id, resolved to text through the context.
        viewHolder.binding.tvDes.text = context.getString(intro.description)

        Glide.with(context).load(intro.dos).into(viewHolder.binding.ivDos)
    }

    override fun getItemCount(): Int {
        return listIntro.size
    }
}
