/*
 * Background WorkManager task that checks for an internet-capable active network. It returns
 * success whether or not one is found, so WorkManager schedules no retry.
 */
package com.pelvavex.savevideos.deleted.workers

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.util.Log
import androidx.work.Worker
import androidx.work.WorkerParameters

class AppUpdateWorker(val appContext: Context,params: WorkerParameters) : Worker(appContext, params) {
    override fun doWork(): Result {
        val connectivityManager = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // API 23+ checks the active network's capabilities for INTERNET. Older devices use
        // NetworkInfo.isConnected. A missing network gives false on both paths.
        val isConnected = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val network = connectivityManager.activeNetwork
            val capabilities = network?.let { connectivityManager.getNetworkCapabilities(it) }
            capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false
        } else {
            val activeNetwork = connectivityManager.activeNetworkInfo
            activeNetwork?.isConnected ?: false
        }
        if(isConnected)
        {
            try {
            } catch (e:Exception)
            {
                Log.d("Tag", "Error: ${e.localizedMessage}")
            }
        }
        return Result.success()
    }
}
