/*
 * Lists MediaClass audio files for selection, each row showing name, size, duration and extension,
 * with a looping music animation and a checkbox. Tapping a row reports it to the host through
 * RingtoneClick.OnMediaPlay. The adapter tracks the tapped row and whether it plays, and keeps
 * only that row's animation running. Checkbox changes are written straight into each item's
 * mCheckBox as 1 or -1, and binding puts the box back from that value when views are reused.
 */
package com.dalridex.android.music.song.garageringtones.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalridex.android.music.song.garageringtones.R
import com.dalridex.android.music.song.garageringtones.databinding.ItemSelectAudioBinding
import com.dalridex.android.music.song.garageringtones.interfaces.RingtoneClick
import com.dalridex.android.music.song.garageringtones.model.MediaClass
import java.io.File
import java.util.Locale

class SelectAudioAdapter(
    private var context: Context,
    private var mValues: List<MediaClass>,
    private var OnClick: RingtoneClick
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var isPlay = false
    var currentPosition = -1
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemSelectAudioBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val mc = mValues[position]
        val holder = viewHolder as ViewHolder

        holder.binding.tvName.text = mc.mSongsName
        holder.binding.tvName.isSelected = true
        holder.binding.gifMusic.setAnimation(R.raw.music)
        // The size is read from mPath as a plain file path; for java.io.File a missing file
        // reports length 0.
        val fileSize = File(mc.mPath).length()
        val fileSizeInKB: Int = (fileSize / 1024).toString().toInt()
        // The extension is the text after the last dot, e.g. "/music/song.mp3" gives ".mp3", then
        // "mp3", shown as "MP3"; with no dot it stays empty.
        val lastDotIndex: Int = mc.mPath!!.lastIndexOf(".")
        var extension = ""
        if (lastDotIndex >= 0) {
            extension = mc.mPath!!.substring(lastDotIndex)
        }
        extension = extension.replace(".", "")
        holder.binding.tvInfo.text =
            fileSizeInKB.toString() + "KB" + "   |   " + formatDuration(mc.mDuration!!.toInt()) + "   | " + extension.uppercase(Locale.getDefault())

        holder.binding.root.setOnClickListener {
            // The position is read when the row is clicked, so it stays right after the list
            // shifts.
            val position: Int = holder.adapterPosition
            OnClick.OnMediaPlay(currentPosition, position, mc.mPath!!)

            // On a new row, both the old and new rows are rebound so the check at the end of
            // binding stops one animation and starts the other.
            if (currentPosition != position) {
                val lastPosition = currentPosition
                currentPosition = position
                if (lastPosition != -1) {
                    notifyItemChanged(lastPosition)
                }
                notifyItemChanged(currentPosition)
                isPlay = true
            } else {

                // A repeat tap on the same row toggles its animation directly, with no rebind.
                if (isPlay) {
                    isPlay = false
                    holder.binding.gifMusic.pauseAnimation()
                } else {
                    isPlay = true
                    holder.binding.gifMusic.playAnimation()
                }
            }

        }

        // The listener is set before the box is restored below, so restoring fires it for this
        // same item and writes back the value it already has.
        holder.binding.btnCb.setOnCheckedChangeListener{
            buttonView, isChecked ->
            if (isChecked){
                mc.mCheckBox = 1
            }else{
                mc.mCheckBox = -1
            }
        }

        if (currentPosition == position && isPlay) {
            holder.binding.gifMusic.playAnimation()
        } else {
            holder.binding.gifMusic.pauseAnimation()
        }
        if (mc.mCheckBox ==1) {
            holder.binding.btnCb.isChecked = true
        } else if(mc.mCheckBox == -1){
            holder.binding.btnCb.isChecked = false
        }

    }

    /**
     * Minutes wrap at 60 and hours are dropped, e.g. 125000 ms gives 02:05.
     */
    private fun formatDuration(durationInMillis: Int): String {
        val seconds = (durationInMillis / 1000) % 60
        val minutes = (durationInMillis / (1000 * 60)) % 60
        return String.format(Locale.US,"%02d:%02d", minutes, seconds)
    }
    private fun fromDpToPx(dp: Int): Int {
        return (dp * context.resources.displayMetrics.density + 0.5f).toInt()
    }
    override fun getItemCount(): Int {
        return mValues.size
    }

    inner class ViewHolder(val binding: ItemSelectAudioBinding) : RecyclerView.ViewHolder(binding.root)

}
