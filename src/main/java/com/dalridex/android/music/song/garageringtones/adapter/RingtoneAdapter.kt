/*
 * Shows a list of MediaClass ringtones, one row each, with name, size in KB, a mm:ss duration and
 * file type, and reports row and play taps to the host through RingtoneClick. The adapter keeps
 * only which row was last played and whether it is treated as playing; the host does the actual
 * playback. A per-row popup lets the user set the sound as ringtone, notification or alarm through
 * CommonUtilities.setMedia, or copy it into a Downloads subfolder. Copying also asks the media
 * scanner to index the new file. updateData replaces the list contents and redraws every row.
 */
package com.dalridex.android.music.song.garageringtones.adapter

import android.app.ActionBar
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.media.RingtoneManager
import android.net.Uri
import android.os.Environment
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.facebook.FacebookSdk
import com.dalridex.android.music.song.garageringtones.R
import com.dalridex.android.music.song.garageringtones.databinding.ItemRingtoneBinding
import com.dalridex.android.music.song.garageringtones.databinding.PopupItemRingtoneBinding
import com.dalridex.android.music.song.garageringtones.interfaces.RingtoneClick
import com.dalridex.android.music.song.garageringtones.model.MediaClass
import com.dalridex.android.music.song.garageringtones.utils.Common
import com.dalridex.android.music.song.garageringtones.utils.CommonUtilities
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.Locale

class RingtoneAdapter(
    private var context: Context,
    private var mValues: ArrayList<MediaClass>,
    private var OnClick: RingtoneClick,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Treated as true while the row at currentPosition is playing; only the play button's listener
     * changes it.
     */
    var isPlay = false
    /**
     * Row of the last play tap, -1 before any tap; sent to the host as the previously playing row.
     */
    var currentPosition = -1
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        return ViewHolder(ItemRingtoneBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val mc = mValues[position]
        // onCreateViewHolder only ever creates this adapter's ViewHolder, so the cast holds.
        val holder = viewHolder as ViewHolder

        holder.binding.tvName.text = mc.mSongsName
        holder.binding.tvName.isSelected = true
        holder.binding.btnMore.visibility = View.GONE
        var fileSizeInKB: Int
        try {
            val uri = Uri.parse(mc.mPath)
            // The size comes from the content resolver with mPath read as a URI, so both content
            // and file URIs work; integer division truncates, e.g. 2560 bytes shows as 2KB.
            val assets = FacebookSdk.getApplicationContext()
                .getContentResolver().openAssetFileDescriptor(uri, "r")
            fileSizeInKB = assets!!.use { (it.length / 1024).toInt() }
        } catch (e: Exception) {
            // Any failure to open or measure the source shows 0KB instead of breaking the row.
            fileSizeInKB = 0
            Log.e("TAG", "onBindViewHolder: $e")
        }
        try {
            // A null mDuration throws here and the catch below shows 00:00 in its place.
            holder.binding.tvInfo.text =
                fileSizeInKB.toString() + "KB" + "   |   " + formatDuration(mc.mDuration!!.toInt()) + "   | " + mc.mFileType
        } catch (e: Exception) {
            holder.binding.tvInfo.text =
                fileSizeInKB.toString() + "KB" + "   |   " + "00:00" + "   | " + mc.mFileType
        }
        // The position is captured when the row is bound, not read when it is clicked.
        holder.binding.root.setOnClickListener { OnClick.OnItemClick(position) }
        // The play button previews the row: the host gets the row playing until now and this one.
        holder.binding.btnPlay.setOnClickListener {
            OnClick.OnMediaPlay(currentPosition, position, mc.mPath!!)
            // A different row always starts as playing; the same row flips, e.g. tap row 3 gives
            // true, tap row 3 again gives false, then tap row 5 gives true.
            isPlay = currentPosition != position || !isPlay
            currentPosition = position
        }
        holder.binding.btnMore.setOnClickListener {
            val layoutInflater =
                context.applicationContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val popup = PopupItemRingtoneBinding.inflate(layoutInflater)

            popup.tvSetAs.text = context.getString(R.string.set_txt_set_As)
            popup.tvRingtone.text = context.getString(R.string.set_ringtone)
            popup.tvAlarm.text = context.getString(R.string.set_alarm)
            popup.tvNotification.text = context.getString(R.string.set_notification)
            popup.tvDownload.text = context.getString(R.string.download)


            // Passing true makes the popup focusable, so a tap outside it closes it.
            val popupWindow = PopupWindow(
                popup.root,
                ActionBar.LayoutParams.WRAP_CONTENT,
                ActionBar.LayoutParams.WRAP_CONTENT,
                true
            )

            // Tapping the popup's background, outside its buttons, closes it.
            popupWindow.contentView.setOnClickListener { popupWindow.dismiss() }

            val location = IntArray(2)
            // The button's on-screen top becomes the popup's y offset below, so the popup lines up
            // with the row that was tapped.
            holder.binding.btnMore.getLocationOnScreen(location)

            val rect = Rect()

            rect.left = location[0]
            rect.top = location[1]
            rect.right = rect.left + it.width
            rect.bottom = rect.top + it.height


            // It is anchored to the top-right of the window, 20sdp in from the right edge.
            popupWindow.showAtLocation(
                holder.binding.btnMore,
                Gravity.TOP or Gravity.RIGHT,
                context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._20sdp),
                rect.top,
            )

            // The three set-as buttons differ only in the RingtoneManager type; context must be an
            // AppCompatActivity or the cast throws.
            popup.btnRingtone.setOnClickListener {
                CommonUtilities.setMedia(
                    RingtoneManager.TYPE_RINGTONE,
                    (context as AppCompatActivity),
                    mc,
                    false
                )
                popupWindow.dismiss()
            }
            popup.btnSms.setOnClickListener {
                CommonUtilities.setMedia(
                    RingtoneManager.TYPE_NOTIFICATION,
                    (context as AppCompatActivity),
                    mc,
                    false
                )
                popupWindow.dismiss()
            }
            popup.btnAlarm.setOnClickListener {
                CommonUtilities.setMedia(
                    RingtoneManager.TYPE_ALARM,
                    (context as AppCompatActivity),
                    mc,
                    false
                )
                popupWindow.dismiss()
            }
            val path = mc.mPath
            val isInDownload = isFileInDownloadDirectory(path!!)
            // A file whose path already starts with the public Downloads path gets no download
            // option.
            if (isInDownload) {
                popup.btnDownload.visibility = View.GONE
            } else {
                popup.btnDownload.setOnClickListener {
                    // setupPermissions is called with false first, then Common.isPermission is
                    // read; only if it is still false is it called again with true.
                    Common.setupPermissions(context as Activity,false)
                    if (Common.isPermission) {
                        downloadRingtone(mc)
                    } else {
                        Common.setupPermissions(context as Activity,true)
                    }
                    popupWindow.dismiss()
                }
            }

        }


    }

    /**
     * This is a plain string prefix test on the path, not a check that the file exists.
     */
    private fun isFileInDownloadDirectory(filePath: String): Boolean {
        val externalStoragePublicDirectory =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString()
        return filePath.startsWith(externalStoragePublicDirectory)
    }

    /**
     * Minutes wrap at 60 and hours are dropped, e.g. 125000 ms gives 02:05 and 3725000 ms also
     * gives 02:05.
     */
    private fun formatDuration(durationInMillis: Int): String {
        val seconds = (durationInMillis / 1000) % 60
        val minutes = (durationInMillis / (1000 * 60)) % 60
        return String.format(Locale.US,"%02d:%02d", minutes, seconds)
    }

    /**
     * Copies the file at mPath byte for byte into "I Ringtone" under the public Downloads folder,
     * then reports success in a dialog.
     */
    private fun downloadRingtone(value: MediaClass) {
        val root: String =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                .toString()
        val myDir = File(root, "I Ringtone")
        if (!myDir.exists()) {
            myDir.mkdirs()
        }

        try {
            val inputMp3File = File(value.mPath!!)
            // The copy is always named after mSongsName with .mp3, whatever the source's format.
            val outputFilePath = File(myDir, value.mSongsName + ".mp3")

            // A file of that name already there is never overwritten; the user gets a toast
            // instead.
            if (!outputFilePath.exists()) {
                // Both streams are closed on every path; a failed copy leaves no partial file,
                // which later tries would find as existing.
                runCatching {
                    FileInputStream(inputMp3File).use { isInputStream ->
                        FileOutputStream(outputFilePath).use { fos ->
                            val buf = ByteArray(8192)
                            var len: Int
                            while (isInputStream.read(buf).also { len = it } != -1) {
                                fos.write(buf, 0, len)
                            }
                        }
                    }
                }.onFailure { outputFilePath.delete() }.getOrThrow()
                // The media scanner is told only after the copy finishes.
                galleryAddPic(outputFilePath.absolutePath)
                CommonUtilities.showDialogSuccessfully(
                    context as Activity,
                    context.getString(R.string.save_successfully)
                )
            } else {
                Toast.makeText(
                    context,
                    context.getString(R.string.file_exists),
                    Toast.LENGTH_SHORT
                ).show()
            }
        } catch (e: Exception) {
            // Any failure, including a missing source or a null mPath, is only logged, so the user
            // sees no dialog.
            e.printStackTrace()
        }
    }

    private fun galleryAddPic(imagePath: String) {
        // The scan broadcast asks the system to index the new file so media apps can list it.
        val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        val file = File(imagePath)
        val contentUri = Uri.fromFile(file)
        mediaScanIntent.data = contentUri
        context.sendBroadcast(mediaScanIntent)
    }

    private fun fromDpToPx(dp: Int): Int {
        // Adding 0.5 rounds to the nearest pixel, e.g. 10dp at density 2.75 gives 27.5 + 0.5 = 28.
        return (dp * context.resources.displayMetrics.density + 0.5f).toInt()
    }

    override fun getItemCount(): Int {
        return mValues.size
    }

    inner class ViewHolder(val binding: ItemRingtoneBinding) : RecyclerView.ViewHolder(binding.root)


    /**
     * This clears and refills the same list object passed to the constructor, so the caller's list
     * changes too.
     */
    fun updateData(list: List<MediaClass>) {
        mValues.clear()
        mValues.addAll(list)
        notifyDataSetChanged()
    }
}
