/*
 * Supplies one page per category, each page holding a list of ringtones. Every bound page shows
 * the list for the category index in selected, not for its own position. updatePosition changes
 * that index and rebinds all pages. On bind, the chosen source list is copied into the shared
 * listRingTone2 and a fresh RingtoneAdapter is built on it. Item clicks go to onClickItem with a
 * category key and that list. Binding is skipped unless the hosting HomeFragment is added, not
 * detached or removing, and has a view.
 */
package com.dalridex.android.music.song.garageringtones.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalridex.android.music.song.garageringtones.databinding.LayoutCategoryContentBinding
import com.dalridex.android.music.song.garageringtones.fragment.HomeFragment
import com.dalridex.android.music.song.garageringtones.interfaces.RingtoneClick
import com.dalridex.android.music.song.garageringtones.model.Category
import com.dalridex.android.music.song.garageringtones.model.MediaClass

class ViewpagerAdapter(
    private val context: Activity,
    private val listItem: List<Category>,
    private val listRingtoneAll: ArrayList<MediaClass>,
    private val listRingtoneTrending: ArrayList<MediaClass>,
    private val listRingtoneChristmas: ArrayList<MediaClass>,
    private val listRingtoneEdm: ArrayList<MediaClass>,
    private val listRingtoneRingtone: ArrayList<MediaClass>,
    private val listRingtoneSummer: ArrayList<MediaClass>,
    private val listRingtoneTropical: ArrayList<MediaClass>,
    private val listRingtoneBaby: ArrayList<MediaClass>,
    private val listRingtoneAnimal: ArrayList<MediaClass>,
    private val framgnet: HomeFragment,
    private val onClickItem: (Int, String, ArrayList<MediaClass>) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * One working list shared by every page and every RingtoneAdapter built here. Each bind clears
     * and refills it.
     */
    private var listRingTone2: ArrayList<MediaClass> = ArrayList()

    /**
     * Replaced on each bind, so it holds the adapter from the page bound most recently.
     */
    var adapter: RingtoneAdapter? = null
    /**
     * Category index, 0 until updatePosition is called. A non-zero value also indexes listItem, so
     * it must be below listItem.size.
     */
    private var selected = 0

    @SuppressLint("NotifyDataSetChanged")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val binding = LayoutCategoryContentBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false
        )
        return CategoryViewHolder(binding)
    }
    /**
     * Every page reads selected, so a full notifyDataSetChanged rebinds them all with the new
     * category.
     */
    fun updatePosition(position: Int) {
        selected = position
        notifyDataSetChanged()
    }
    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as CategoryViewHolder
        try {
            if (framgnet.isAdded && !framgnet.isDetached && !framgnet.isRemoving && framgnet.view != null) {
                listRingTone2.clear()
                holder.binding.rcvRingtone.adapter = adapter
                // Indexes 1 to 8 pick a category list, while 0 and any other value fall back to
                // listRingtoneAll. Example: selected 3 loads listRingtoneEdm.
                when (selected) {
                    1 -> {
                        listRingTone2.clear()
                        listRingTone2.addAll(listRingtoneTrending)
                    }

                    2 -> {
                        listRingTone2.clear()
                        listRingTone2.addAll(listRingtoneChristmas)
                    }

                    3 -> {
                        listRingTone2.clear()
                        listRingTone2.addAll(listRingtoneEdm)
                    }

                    4 -> {
                        listRingTone2.clear()
                        listRingTone2.addAll(listRingtoneRingtone)
                    }

                    5 -> {
                        listRingTone2.clear()
                        listRingTone2.addAll(listRingtoneSummer)
                    }

                    6 -> {
                        listRingTone2.clear()
                        listRingTone2.addAll(listRingtoneTropical)
                    }

                    7 -> {
                        listRingTone2.clear()
                        listRingTone2.addAll(listRingtoneBaby)
                    }

                    8 -> {
                        listRingTone2.clear()
                        listRingTone2.addAll(listRingtoneAnimal)
                    }

                    else -> {
                        listRingTone2.clear()
                        listRingTone2.addAll(listRingtoneAll)
                    }
                }

                // Index 0 gets a fixed key instead of listItem[0].key. Example: selected 3 gives
                // listItem[3].key. An index past the end of listItem throws, and the catch ends
                // the bind before the new adapter is set.
                val caterory_key = if (selected == 0) {
                    "RINGTONE_FRAGMENT"
                } else {
                    listItem[selected].key

                }

                with(holder.binding) {
                    // A null animator turns off the default item change animations for this list.
                    rcvRingtone.itemAnimator = null
                    adapter = RingtoneAdapter(
                        context,
                        listRingTone2,
                        object : RingtoneClick {
                            override fun OnMediaPlay(previousPosition: Int, position: Int, path: String) {
                            }
                            override fun OnItemClick(position: Int) {
                                // caterory_key is fixed at this bind, while listRingTone2 is the
                                // shared list as it stands when the click happens.
                                onClickItem.invoke(position, caterory_key, listRingTone2)
                            }
                        })
                    rcvRingtone.adapter = adapter
                }
            }
        } catch (ex: Exception) {
        }
    }

    /**
     * One page per category entry.
     */
    override fun getItemCount(): Int {
        return listItem.size
    }

    inner class CategoryViewHolder(val binding: LayoutCategoryContentBinding) :
        RecyclerView.ViewHolder(binding.root)
}
