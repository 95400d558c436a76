package com.dalridex.android.music.song.garageringtones.activity

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.widget.Toast
import com.google.android.gms.ads.RequestConfiguration
import com.dalridex.android.music.song.garageringtones.R
import com.dalridex.android.music.song.garageringtones.activity.start.LanguageActivity

class ActivitySplash : Activity() {
    private val handler = Handler()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setFlags(
            android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,
            android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        setContentView(R.layout.activity_splash)

        RequestConfiguration.Builder()
            .setTestDeviceIds(mutableListOf("YOUR_TEST_DEVICE_ID"))


        // After a fixed 6000 ms delay, the app moves on only if a network is connected. Otherwise
        // a toast is shown, the splash stays open and nothing is scheduled again. Leaving the
        // splash first cancels it (onDestroy).
        handler.postDelayed({
           if (isNetworkConnected()) {
               startActivity(
                   Intent(
                       this,
                       LanguageActivity::class.java
                   )
               )
               // Finishing the splash means Back from LanguageActivity does not return here.
               finish()
           } else {
               Toast.makeText(this,"Please Check your connectivity",Toast.LENGTH_SHORT).show()
           }
        }, 6000)
    }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
    }



    /**
     * Returns false when there is no active network at all, not only when it is disconnected.
     */
    private fun isNetworkConnected(): Boolean {
        val cm =  getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        return  cm.activeNetworkInfo != null && cm.activeNetworkInfo!!.isConnected

    }

}
