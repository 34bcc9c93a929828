/*
 * Shows a spinner and then opens MainActivity, first calling AppHelper.startFlexibleUpdate when
 * the device reports an internet-capable network. Four routes can move on: the AdCallback methods
 * onAdLoaded, onAdShown and onFailure, and the 3-second CountDownTimer. The timer starts from
 * onResume and, when offline, also from inflateBinding. Each route checks isFinishing before
 * starting MainActivity, so only the first one launches it. The timer is kept in the shared
 * TimerHolder so that a new countdown can cancel the previous one.
 */
package com.pelvavex.savevideos.deleted.activities

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import androidx.viewbinding.ViewBinding
import app.ads.AppHelper
import app.databinding.ActivitySplashBinding
import app.aldazo.AdCallback
import app.ui.BaseViewBindingActivity
import app.ui.TimerHolder
import com.github.ybq.android.spinkit.SpinKitView
import com.pelvavex.savevideos.deleted.R
import com.github.ybq.android.spinkit.sprite.Sprite
import com.github.ybq.android.spinkit.style.Circle
import java.util.concurrent.TimeUnit

@SuppressLint("CustomSplashScreen")
class SplashActivity : BaseViewBindingActivity<ViewBinding>(), AdCallback { // Implement AdCallback interface

    /**
     * onActivityResult only logs results that come back with this code.
     */
    val requestCode = 101 // Request code passed to AppHelper.startFlexibleUpdate

    val loadingDrawable: Sprite = Circle()

    /**
     * Points at the most recently inflated SplashActivity; because it is lateinit, reading it
     * before any inflateBinding call throws.
     */
    companion object {
        // Static variable to hold reference to SplashActivity instance
        lateinit var instance: SplashActivity
    }

    override fun inflateBinding(savedInstanceState: Bundle?): ViewBinding {

        val binding = ActivitySplashBinding.inflate(layoutInflater)

        instance = this // Store the reference to SplashActivity instance

        // Check network connectivity
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // On API 23+ the active network must report the INTERNET capability; with no active
        // network, capabilities is null and null == true gives false, so the offline branch runs.
        val isConnected = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val network = connectivityManager.activeNetwork
            val capabilities = if (network != null) connectivityManager.getNetworkCapabilities(network) else null
            capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
        } else {
            // Older versions use activeNetworkInfo, where a null value likewise counts as offline.
            val networkInfo = connectivityManager.activeNetworkInfo
            networkInfo?.isConnected == true
        }

        if (isConnected) {
            // Any exception is only logged, and the countdown started in onResume still moves on
            // to MainActivity; whichever moves on first finishes the splash, the others then stop.
            try {
                // Call the AppHelper function with the current activity as the AdCallback
                AppHelper.startFlexibleUpdate(this, this, requestCode)


            } catch (e: Exception) {
                Log.d("Tag", "Error: ${e.localizedMessage}")
            }
        }

        else {
           startCountdown()
        }



        return binding
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == this.requestCode) {
            if (resultCode == RESULT_CANCELED) {
                Log.d("Tag", "Result Cancel")
            }
            if (resultCode == RESULT_OK) {
                Log.d("Tag", "Result OK")
            }
        }
    }

    override fun onAdLoaded() {
        Log.d("Tag", "Splash onCancel ")
        // Stops a second launch of MainActivity when the timer or another callback has already
        // finished this activity.
        if (isFinishing) return
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    override fun onAdShown() {
        Log.d("Tag", "Splash onDownload ")
        if (isFinishing) return
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    /**
     * Only logs; closing does not move on to MainActivity, which is left to the other callbacks or
     * the timer.
     */
    override fun onAdClosed() {
        Log.d("Tag", "Splash onInstalled ")
    }

    override fun onFailure(error: Exception) {
        Log.d("Tag", "onFailure Error : ${error.localizedMessage}")
        if (isFinishing) return
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }
    fun startCountdown() {
        TimerHolder.timer?.cancel() // Cancel any existing timer
        // 3000 ms in total with a tick about every 1000 ms; the ticks only reapply the spinner
        // drawable, and onFinish does the navigation.
        TimerHolder.timer = object : CountDownTimer(TimeUnit.SECONDS.toMillis(3), TimeUnit.SECONDS.toMillis(1)) {
            override fun onTick(millisUntilFinished: Long) {
                // Handle each tick
                val spinKitView = findViewById<SpinKitView>(R.id.progressBarAds)
                spinKitView.setIndeterminateDrawable(loadingDrawable)
            }

            override fun onFinish() {
                // Handle timer completion
                if (isFinishing) return
                startActivity(Intent(this@SplashActivity, MainActivity::class.java))
                finish()
                // Clearing the holder leaves nothing for the next startCountdown to cancel.
                TimerHolder.timer?.cancel() // Cancel the timer when it finishes
                TimerHolder.timer = null
            }
        }.start() // Start the timer
    }

    override fun onResume() {
        super.onResume()
        // Each resume restarts the full three seconds; startCountdown cancels any timer already
        // held, such as one started from inflateBinding when offline.
        startCountdown()
    }

}
