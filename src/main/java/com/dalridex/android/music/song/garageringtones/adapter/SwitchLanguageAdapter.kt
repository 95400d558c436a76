/*
 * An adapter for a RecyclerView of language rows. The caller keeps the list and receives the
 * picked position through onPick; the adapter only remembers which row is marked. Marking always
 * goes through updatePossition, which a caller can also use to preselect a row.
 */
package com.dalridex.android.music.song.garageringtones.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalridex.android.music.song.garageringtones.R
import com.dalridex.android.music.song.garageringtones.databinding.RcvLanguageBinding
import com.dalridex.android.music.song.garageringtones.model.SelectLanguageModel

/**
 * Language rows with flag and name. The row at selected is marked; -1 marks none. A tap marks the
 * row and reports its position to onPick.
 */
class SwitchLanguageAdapter(
    private val context: Context,
    private val list: List<SelectLanguageModel>?,
    private val onPick: (Int) -> Unit
) : RecyclerView.Adapter<SwitchLanguageAdapter.LanguageViewHolder>() {

    /**
     * Starts at -1, so no row is highlighted until a tap or a call to updatePossition.
     */
    private var selected = -1

    class LanguageViewHolder(val binding: RcvLanguageBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        return LanguageViewHolder(
            RcvLanguageBinding.inflate(LayoutInflater.from(context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        // getItemCount returns 0 for a null list, so this line is never reached with one.
        val item = list!![position]
        holder.binding.languageIcon.setImageResource(item.flag)
        holder.binding.languageName.text = item.name
        // Both branches set the background and the icon because row views are recycled. Otherwise
        // the selected look could stay on a row now showing another language.
        if (selected == position) {
            holder.binding.language.setBackgroundResource(R.drawable.custom_item_language_2_selected)
            holder.binding.languageIconSelect.setImageResource(R.drawable.language_icon_selected)
        } else {
            holder.binding.language.setBackgroundResource(R.drawable.custom_item_language_2)
            holder.binding.languageIconSelect.setImageResource(R.drawable.language_icon_select)
        }
        holder.itemView.setOnClickListener {
            // adapterPosition is read at tap time, not the bound position. It is -1
            // (RecyclerView.NO_POSITION) when the row is no longer bound, which clears the mark
            // and passes -1 to onPick.
            val pos = holder.adapterPosition
            updatePossition(pos)
            onPick(pos)
        }
    }

    override fun getItemCount(): Int {
        return list?.size ?: 0
    }

    fun updatePossition(position: Int) {
        selected = position
        // Rebinding every row updates the old mark and the new one together.
        notifyDataSetChanged()
    }
}
