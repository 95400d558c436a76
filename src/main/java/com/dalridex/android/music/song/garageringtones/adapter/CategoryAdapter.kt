/*
 * Shows categories as rows with a name and a Glide-loaded image, and gives exactly one row the
 * selected background. A row tap only reports its position to the caller's OnClickListener. The
 * highlight moves only when the caller then calls updatePosition. The selected index is the only
 * state shared between binding and updates.
 */
package com.dalridex.android.music.song.garageringtones.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dalridex.android.music.song.garageringtones.R
import com.dalridex.android.music.song.garageringtones.databinding.ItemCategoryHomeBinding
import com.dalridex.android.music.song.garageringtones.model.Category

class CategoryAdapter(
    private val context: Context,
    private val list: List<Category>,
    private val onClickListener: OnClickListener
) : RecyclerView.Adapter<CategoryAdapter.PhotoModelViewHolder>() {

    class PhotoModelViewHolder constructor(var binding: ItemCategoryHomeBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoModelViewHolder {
        val binding: ItemCategoryHomeBinding = ItemCategoryHomeBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return PhotoModelViewHolder(binding)
    }

    /**
     * Recycled rows keep their old background, so both branches must set one. For example, with
     * selected = 2, row 2 gets bg_category_selected and every other row gets bg_category_selector.
     */
    override fun onBindViewHolder(holder: PhotoModelViewHolder, position: Int) {
        val item = list[position]
        holder.binding.tvCategotyName.text = item.categotyName
        Glide.with(context).load(item.categotyImage).into(holder.binding.ivCategory)
        if (selected == position) {
            holder.binding.item.setBackgroundResource(R.drawable.bg_category_selected)
        } else {
            holder.binding.item.setBackgroundResource(R.drawable.bg_category_selector)
        }
        // Reports the position captured at bind time and leaves selection unchanged.
        holder.itemView.setOnClickListener {
            onClickListener.onClickListener(position)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    interface OnClickListener {
        fun onClickListener(position: Int)
    }

    /**
     * Starts at 0, so the first row is highlighted before any tap.
     */
    private var selected = 0
    fun updatePosition(position: Int) {
        this.selected = position
        // Rebinds every row so the previously highlighted row is also reset to the plain
        // background.
        notifyDataSetChanged()
    }

}
