/*
 * Holds shared app state and helpers: language lists, a saved list position and a rate counter
 * kept in shared preferences, the bundled raw ringtone list, the home categories, and storage or
 * audio permission checks. Permission code uses READ_MEDIA_AUDIO on Android 13 and later, and the
 * two external storage permissions on earlier versions. checkPermission sets isPermission only
 * when nothing is missing. Any request it makes reports back to the calling activity under
 * REQUEST_CODE_PERMISION. The language and category builders return a new list on every call, so
 * callers can change what they get without affecting later calls.
 */
package com.dalridex.android.music.song.garageringtones.utils

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.preference.PreferenceManager
import android.provider.Settings

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData

import com.altevan.ironsourcelib.AppOpenManager
import com.altevan.ironsourcelib.cmp.GoogleMobileAdsConsentManager
import com.dalridex.android.music.song.garageringtones.R
import com.dalridex.android.music.song.garageringtones.model.Category
import com.dalridex.android.music.song.garageringtones.model.MediaClass
import com.dalridex.android.music.song.garageringtones.model.SelectLanguageModel

/**
 * A Kotlin object, so every field below is one mutable value shared by the whole process.
 */
object Common {
    /**
     * Both request paths send this code, so a result handler must compare against this field and
     * not a literal.
     */
    var REQUEST_CODE_PERMISION = 100
    /**
     * Only checkPermission writes this, and it only ever sets it to true; nothing here resets it
     * after a permission is revoked.
     */
    var isPermission : Boolean = false
    var isShowRate : Boolean = true
    var googleMobileAdsConsentManager : GoogleMobileAdsConsentManager? = null
    /**
     * Starts as false; observers get false until some caller posts a new value.
     */
    var isDownloader : MutableLiveData<Boolean> = MutableLiveData(false)

    var checkCMP = true
    /**
     * setupPermissions picks this array on API 33 and later and PERMISSIONS below that.
     */
    var PERMISSIONS_TIRAMISU = arrayOf(Manifest.permission.READ_MEDIA_AUDIO)
    var PERMISSIONS = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    /**
     * Builds 12 entries in a fixed order, with English first. Only English passes true as the last
     * argument. The entries are the same as in getListLocation.
     */
    fun getListLangLocation(context : Context):ArrayList<SelectLanguageModel>{
        val list = ArrayList<SelectLanguageModel>()
        list.add(SelectLanguageModel(
            R.drawable.english,
            context.getString(R.string.english),
            "en",
            true
        ))
        list.add(SelectLanguageModel(
            R.drawable.hindi,
            context.getString(R.string.hindi),
            "hi",
            false
        ))
        list.add(SelectLanguageModel(
            R.drawable.spanish,
            context.getString(R.string.spanish),
            "es",
            false
        ))
        list.add(SelectLanguageModel(
            R.drawable.french,
            context.getString(R.string.french),
            "fr",
            false
        ))
        list.add(SelectLanguageModel(
            R.drawable.arabic,
            context.getString(R.string.arabic),
            "ar",
            false
        ))
        list.add(SelectLanguageModel(
            R.drawable.bengali,
            context.getString(R.string.bengali),
            "bn",
            false
        ))
        list.add(SelectLanguageModel(
            R.drawable.russian,
            context.getString(R.string.russian),
            "ru",
            false
        ))
        list.add(SelectLanguageModel(
            R.drawable.portuguese,
            context.getString(R.string.portuguese),
            "pt",
            false
        ))
        // "in" is the older ISO code for Indonesian that java.util.Locale still uses.
        list.add(SelectLanguageModel(
            R.drawable.indonesian,
            context.getString(R.string.indonesian),
            "in",
            false
        ))
        list.add(SelectLanguageModel(
            R.drawable.german,
            context.getString(R.string.german),
            "de",
            false
        ))
        list.add(SelectLanguageModel(
            R.drawable.italian,
            context.getString(R.string.italian),
            "it",
            false
        ))
        list.add(SelectLanguageModel(
            R.drawable.korean,
            context.getString(R.string.korean),
            "ko",
            false
        ))
        return list
    }
    /**
     * Builds the same twelve entries, in the same order, as getListLangLocation.
     */
    fun getListLocation(context : Context):ArrayList<SelectLanguageModel>{
        val list = ArrayList<SelectLanguageModel>()
        list.add(SelectLanguageModel(
            R.drawable.english,
            context.getString(R.string.english),
            "en",
            true
        ))
        list.add(SelectLanguageModel(
            R.drawable.hindi,
            context.getString(R.string.hindi),
            "hi",
            false
        ))
        list.add(SelectLanguageModel(
            R.drawable.spanish,
            context.getString(R.string.spanish),
            "es",
            false
        ))
        list.add(SelectLanguageModel(
            R.drawable.french,
            context.getString(R.string.french),
            "fr",
            false
        ))
        list.add(SelectLanguageModel(
            R.drawable.arabic,
            context.getString(R.string.arabic),
            "ar",
            false
        ))
        list.add(SelectLanguageModel(
            R.drawable.bengali,
            context.getString(R.string.bengali),
            "bn",
            false
        ))
        list.add(SelectLanguageModel(
            R.drawable.russian,
            context.getString(R.string.russian),
            "ru",
            false
        ))
        list.add(SelectLanguageModel(
            R.drawable.portuguese,
            context.getString(R.string.portuguese),
            "pt",
            false
        ))
        list.add(SelectLanguageModel(
            R.drawable.indonesian,
            context.getString(R.string.indonesian),
            "in",
            false
        ))
        list.add(SelectLanguageModel(
            R.drawable.german,
            context.getString(R.string.german),
            "de",
            false
        ))
        list.add(SelectLanguageModel(
            R.drawable.italian,
            context.getString(R.string.italian),
            "it",
            false
        ))
        list.add(SelectLanguageModel(
            R.drawable.korean,
            context.getString(R.string.korean),
            "ko",
            false
        ))
        return list
    }
    /**
     * Reads from the default preferences and returns 0 when nothing is stored yet; 0 is also the
     * index of the English entry in both language lists.
     */
    fun getLocationPosition(context : Context?) : Int{
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("position",0)
    }
    fun setLocationPosition(context : Context?,position: Int){
        // The !! throws NullPointerException on a null context. apply() writes asynchronously, but
        // a read right after it already sees the new value.
        val editor = PreferenceManager.getDefaultSharedPreferences(context!!).edit()
        editor.putInt("position", position)
        editor.apply()
    }
    /**
     * Shows a dialog whose only button opens this app's system settings page. The dialog has no
     * negative button.
     */
    fun showPermissonsAlert(context: Activity) {
        val builder = AlertDialog.Builder(context)
        builder.setTitle(context.getString(R.string.txt_permission))
        builder.setMessage(context.getString(R.string.message_dialog_permission))
        builder.setPositiveButton(context.getString(R.string.go_to_setting)) { dialog, which ->

            AppOpenManager.getInstance().disableAppResumeWithActivity(context::class.java)
            val intent =
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            // Builds a "package:<package name>" URI, which points the settings screen at this
            // app's details.
            val uri = Uri.fromParts("package", context.packageName, null)
            intent.data = uri
            context.startActivity(intent)
            dialog.cancel()
        }
        builder.show()
    }
    /**
     * Collects the permissions in ss that are not granted. The list is created only when the first
     * one is found, so null means every permission is already granted.
     */
    private fun checkPermission(activity: Activity, ss: Array<String>, request: Boolean) {
        var listPermissionsNeeded: MutableList<String>? = null
        for (s in ss) {
            if (ActivityCompat.checkSelfPermission(activity, s) != PackageManager.PERMISSION_GRANTED) {
                if (listPermissionsNeeded == null) {
                    listPermissionsNeeded = ArrayList()
                }
                listPermissionsNeeded.add(s)
            }
        }
        if (listPermissionsNeeded == null) {
            isPermission = true
        } else {
            // With request false this only records the granted state. Otherwise the system prompt
            // is shown, and its result goes to the activity's onRequestPermissionsResult, not to
            // this method.
            if(request) {
                activity.requestPermissions(listPermissionsNeeded.toTypedArray(), REQUEST_CODE_PERMISION)
            }
        }

    }

    /**
     * The !! means a null activity throws instead of being skipped.
     */
    fun setupPermissions(activity: Activity?,request:Boolean) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                checkPermission(activity!!, PERMISSIONS_TIRAMISU,request)
            } else {
                checkPermission(activity!!, PERMISSIONS,request)
            }
    }

    /**
     * Reads CONST.rawArray and CONST.rawName as parallel arrays by index, so rawName needs at
     * least as many entries as rawArray.
     */
    fun getSongListFromRaw(context: Context) : ArrayList<MediaClass>{
        val list = ArrayList<MediaClass>()
        for (i in CONST.rawArray.indices){
            // Creates a player only to read the duration in milliseconds, then releases it. create
            // prepares the file synchronously, so the loop's cost grows with the number of raw
            // files.
            val mMediaPlayer = MediaPlayer.create(context, CONST.rawArray[i])
            list.add(
                MediaClass(CONST.rawArray[i].toString(),"","","","",
                mMediaPlayer.duration.toString(),"MP3",
                "android.resource://"+context.packageName+"/"+CONST.rawArray[i], context.getString(CONST.rawName[i])))
            mMediaPlayer.release()
        }
        return list
    }

    /**
     * Reads the current count and writes it back plus one; for example, a stored 2 becomes 3. It
     * uses a preferences file named after the package, not the default preferences used for the
     * position.
     */
    fun setRateCount(context: Context){
        context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE).edit().putInt("KEY_RATE", getRateCount(context) + 1).apply()
    }

    fun getRateCount(mContext : Context): Int {
        val prefs = mContext.getSharedPreferences(mContext.packageName,Context.MODE_PRIVATE)
        return prefs.getInt("KEY_RATE",0)
    }
    /**
     * Returns nine categories with ids 1 to 9. Each has a display name, an upper-case key and a
     * drawable. The context argument is not read.
     */
    fun getListCategoryHome(context: Context):ArrayList<Category> {
        val catetoryList = ArrayList<Category>()

        catetoryList.add(
            Category(1, "All", "ALL", R.drawable.im_category_all))
        catetoryList.add(
            Category(2, "Trending", "TRENDING", R.drawable.im_category_trending))
        catetoryList.add(
            Category(3, "Christmas", "CHRISTMAS", R.drawable.im_category_chirsmast))
        catetoryList.add(
            Category(4, "EDM", "EDM", R.drawable.im_category_edm))
        catetoryList.add(
            Category(5, "Ringtone", "RINGTONE", R.drawable.im_category_ringstone))
        catetoryList.add(
            Category(6, "Summer", "SUMMER", R.drawable.im_category_summer))
        catetoryList.add(
            Category(7, "Tropical", "TROPICAL", R.drawable.im_category_tropical))
        catetoryList.add(
            Category(8, "Baby", "BABY", R.drawable.im_category_baby))
        catetoryList.add(
            Category(9, "Animal", "ANIMAL", R.drawable.im_category_animal))

        return catetoryList
    }

    fun checkPermissionAudio(activity: Activity) : Boolean{
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.checkSelfPermission(activity.applicationContext, Manifest.permission.READ_MEDIA_AUDIO) == PackageManager.PERMISSION_GRANTED
        } else {
            // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum is 0 only when both
            // permissions are granted. For example, granted plus denied gives 0 + -1 = -1, and the
            // method returns false.
            ContextCompat.checkSelfPermission(activity.applicationContext, Manifest.permission.READ_EXTERNAL_STORAGE) + ContextCompat.checkSelfPermission(activity.applicationContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * Asks for the same permissions as PERMISSIONS_TIRAMISU or PERMISSIONS without first checking
     * whether they are granted. It uses REQUEST_CODE_PERMISION, so the activity's result handler
     * sees the same code as for checkPermission.
     */
    fun requestPermissionAudio(activity: Activity){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.READ_MEDIA_AUDIO),REQUEST_CODE_PERMISION)
        } else {
            ActivityCompat.requestPermissions(
                activity,
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE), REQUEST_CODE_PERMISION
            )
        }
    }
}
