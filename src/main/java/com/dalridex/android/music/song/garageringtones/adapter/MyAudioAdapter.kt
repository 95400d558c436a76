/*
 * Lists audio files, each row showing the name and a summary line of size, duration and extension.
 * Row taps go to RingtoneClick with the row position. A per-row popup hands the chosen sound to
 * CommonUtilities.setMedia as ringtone, notification or alarm. It can also copy the file into a
 * Downloads subfolder and broadcast a media scan for the copy. isPlay and currentPosition are
 * public fields that this code never reads.
 */
package com.dalridex.android.music.song.garageringtones.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.media.RingtoneManager
import android.net.Uri
import android.os.Environment
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.dalridex.android.music.song.garageringtones.R
import com.dalridex.android.music.song.garageringtones.StorageConfiguration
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

class MyAudioAdapter(
    private val context: Context,
    private val mValues: List<MediaClass>,
    private val OnClick: RingtoneClick
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var isPlay = false
    var currentPosition = -1

    inner class ViewHolder constructor(val binding: ItemRingtoneBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemRingtoneBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        viewHolder as ViewHolder
        val mc = mValues[position]
        viewHolder.binding.tvName.text = mc.mSongsName
        // Selecting the name view lets a marquee-style label scroll long names.
        viewHolder.binding.tvName.isSelected = true
        viewHolder.binding.btnMore.visibility = View.GONE
        // Integer division truncates, so 1536 bytes shows as 1KB. A missing file has length 0 and
        // shows as 0KB.
        val kbSize = (File(mc.mPath).length() / 1024).toString().toInt()

        // The path needs a dot. Otherwise lastIndexOf gives -1 and substring throws. "/x/song.mp3"
        // becomes ".mp3", then "mp3", then "MP3" below.
        val extension = mc.mPath.substring(mc.mPath.lastIndexOf("."))
        val extensionWithoutDot = extension.replace(".", "")
        // Yields text such as "512KB   |   03:25   | MP3".
        viewHolder.binding.tvInfo.text = "${kbSize}KB  " +
                " |   ${formatDuration(mc.mDuration.toInt())}   | ${extensionWithoutDot.uppercase(Locale.getDefault())}"

        viewHolder.binding.root.setOnClickListener {
            OnClick.OnItemClick(position)
        }

        viewHolder.binding.btnMore.setOnClickListener {
            // The popup view is inflated through the application context's inflater and rebuilt on
            // each tap.
            val layoutInflater = context.applicationContext
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val binding = PopupItemRingtoneBinding.inflate(layoutInflater)
            binding.tvSetAs.text = context.getString(R.string.set_txt_set_As)
            binding.tvRingtone.text = context.getString(R.string.set_ringtone)
            binding.tvAlarm.text = context.getString(R.string.set_alarm)
            binding.tvNotification.text = context.getString(R.string.set_notification)
            binding.tvDownload.text = context.getString(R.string.download)

            val popup = PopupWindow(
                binding.root,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true
            )

            // Tapping anywhere in the popup content closes it.
            popup.contentView.setOnClickListener { popup.dismiss() }
            val anchorLoc = IntArray(2)
            it.getLocationOnScreen(anchorLoc)

            // Screen bounds of the tapped button. Only its top edge is used, as the popup's y
            // offset.
            val anchorRect = Rect(
                anchorLoc[0], anchorLoc[1], anchorLoc[0] + it.width,
                anchorLoc[1] + it.height
            )

            // Pins the popup to the window's top-right corner, inset by 20sdp from the right and
            // aligned with the button's top.
            popup.showAtLocation(
                viewHolder.binding.btnMore, Gravity.TOP or Gravity.RIGHT,
                context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._20sdp),
                anchorRect.top
            )

            binding.btnRingtone.setOnClickListener {
                // The adapter's context must be an AppCompatActivity here, or the cast throws.
                CommonUtilities.setMedia(RingtoneManager.TYPE_RINGTONE, context as AppCompatActivity, mc, false)
                popup.dismiss()

            }
            binding.btnSms.setOnClickListener {
                CommonUtilities.setMedia(RingtoneManager.TYPE_NOTIFICATION, context as AppCompatActivity, mc, false)
                popup.dismiss()
            }
            binding.btnAlarm.setOnClickListener {
                CommonUtilities.setMedia(RingtoneManager.TYPE_ALARM, context as AppCompatActivity, mc, false)
                popup.dismiss()
            }
            // The download option is shown only when the file's path starts with the download
            // directory path. Otherwise the button is hidden.
            if (!isFileInDownloadDirectory(mc.mPath)) {
                binding.btnDownload.visibility = View.GONE
            } else {
                binding.btnDownload.setOnClickListener {
                    // Permission is set up once with false, and Common.isPermission is then
                    // checked. If it is still unset, setup runs again with true, and no copy
                    // happens on this tap.
                    Common.setupPermissions(
                        context as Activity,
                        false
                    )
                    if (Common.isPermission) {
                        downloadRingtone(mc)
                    } else {
                        Common.setupPermissions(context, true)
                    }
                    popup.dismiss()
                }
            }
        }
    }

    private fun isFileInDownloadDirectory(filePath: String): Boolean {
        val downloadDirectory = StorageConfiguration.getDownloadDirectory().absolutePath
        return filePath.startsWith(downloadDirectory)
    }

    /**
     * Wraps at an hour and drops hours. 205000 ms gives 3 min 25 s, so "03:25". 3725000 ms, which
     * is 1 h 2 min 5 s, shows as "02:05".
     */
    private fun formatDuration(durationInMillis: Int): String {
        val seconds = durationInMillis / 1000 % 60
        val minutes = durationInMillis / 60000 % 60
        return String.format(Locale.US, "%02d:%02d", minutes, seconds)
    }

    /**
     * Copies the file to Downloads/I Ringtone/<name>.mp3 whatever the source extension. An
     * existing target is never overwritten and only triggers a toast. Any exception, including a
     * failed copy, is printed and shows the user nothing.
     */
    private fun downloadRingtone(value: MediaClass) {
        val customPathFile = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
            "I Ringtone"
        )
        // If mkdirs fails, opening the output stream below throws and the catch block handles it.
        if (!customPathFile.exists()) {
            customPathFile.mkdirs()
        }

        try {
            val inputFile = File(value.mPath)
            val destinationFile = File(customPathFile, "${value.mSongsName}.mp3")
            if (!destinationFile.exists()) {
                // Both streams are closed on every path; a failed copy leaves no partial file,
                // which later tries would find as existing.
                runCatching {
                    FileInputStream(inputFile).use { inputStream ->
                        FileOutputStream(destinationFile).use { outputStream ->
                            val buffer = ByteArray(8 * 1024) // Buffer 8 KB
                            var length: Int
                            while (inputStream.read(buffer).also { length = it } != -1) {
                                outputStream.write(buffer, 0, length)
                            }
                        }
                    }
                }.onFailure { destinationFile.delete() }.getOrThrow()

                // The scan runs only after a full copy, since getOrThrow skips it on failure.
                val imagePath = destinationFile.absolutePath
                galleryAddPic(imagePath)

                CommonUtilities.showDialogSuccessfully(
                    context as Activity, context.getString(R.string.save_successfully)
                )
            } else {
                Toast.makeText(context, context.getString(R.string.file_exists), Toast.LENGTH_SHORT)
                    .show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Broadcasts a file Uri for the media scanner so other apps index the new copy.
     */
    private fun galleryAddPic(imagePath: String) {
        val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        val f = File(imagePath)
        val contentUri = Uri.fromFile(f)
        mediaScanIntent.data = contentUri
        context.sendBroadcast(mediaScanIntent)
    }

    /**
     * Rounds half up. For example, 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px.
     */
    private fun fromDpToPx(dp: Int): Int {
        return (dp * context.resources.displayMetrics.density + 0.5f).toInt()
    }

    /**
     * Row count follows the list given at construction.
     */
    override fun getItemCount(): Int {
        return mValues.size
    }

}
