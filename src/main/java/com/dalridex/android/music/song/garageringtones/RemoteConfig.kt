package com.dalridex.android.music.song.garageringtones

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * Remote flags read by the screens. The values start as the defaults of
 * res/xml/remote_config_defaults.xml; SplashActivity replaces them once remote config completes.
 */
object RemoteConfig {
    var REMOTE_SPLASH_1707 = "1"
    var NATIVE_LANGUAGE_1707 = "1"
    var INTER_LANGUAGE_1707 = "1"
    var NATIVE_INTRO2_1707 = "1"
    var NATIVE_INTRO3_1707 = "1"
    var REMOTE_BANNER_HOME_1707 = "1"
    var INTER_SELECT_1707 = "1"
    var INTER_BACK_DETAIL_1707 = "1"
    var REMOTE_DETAIL_SOUND_1707 = "1"
    var NATIVE_DOWNLOAD_MUSIC_1707 = "1"
    var ONRESUME_1707 = "1"
    var UPDATE_APP_VERSION = "115"

    interface CompleteListener {
        fun onComplete()
    }

    /**
     * Sets the defaults, then fetches and activates. The listener runs whether the fetch succeeds
     * or fails, so the defaults apply when it fails.
     */
    fun initRemoteConfig(listener: CompleteListener) {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        remoteConfig.fetchAndActivate().addOnCompleteListener { listener.onComplete() }
    }

    fun getValue(key: String): String {
        return FirebaseRemoteConfig.getInstance().getString(key)
    }
}
