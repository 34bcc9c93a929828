/*
 * Sets up the settings screen: two checkboxes are restored from the app's private preferences
 * file, and their later changes go to SettingsPrefListener and SettingsCheckBoxListener. Clicks on
 * the back image and on the notification box reach onClick, which either closes the screen or
 * posts a notification when the box is now ticked.
 */
package com.pelvavex.savevideos.deleted.activities

import android.app.NotificationManager
import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import app.databinding.ActivitySettingsBinding
import app.media.task.NotificationHelper
import app.ui.BaseViewBindingActivity
import app.ui.SettingsCheckBoxListener
import app.ui.SettingsPrefListener

class SettingsActivity : BaseViewBindingActivity<ViewBinding>(), View.OnClickListener {

    override fun inflateBinding(savedInstanceState: Bundle?): ViewBinding {

        val binding = ActivitySettingsBinding.inflate(layoutInflater)

        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        binding.imageViewBackAbout.setOnClickListener(this)
        binding.notificationCheck.setOnClickListener(this)

        val sharedPreferences = getSharedPreferences(packageName + "_preferences", MODE_PRIVATE)
        val checkBoxState = sharedPreferences.getBoolean("checkbox", false)
        // The saved state is set before the listener is attached, so restoring it does not fire
        // SettingsPrefListener; a missing key reads as false.
        binding.notificationCheck.isChecked = checkBoxState
        binding.notificationCheck.setOnCheckedChangeListener(SettingsPrefListener(this))

        val preferences = getSharedPreferences(packageName + "_preferences", MODE_PRIVATE)
        val checked = preferences.getBoolean("CheckBox Checked", false)
        binding.autoSaveCheck.isChecked = checked
        binding.autoSaveCheck.setOnCheckedChangeListener(SettingsCheckBoxListener(this))

        return binding
    }

    override fun onClick(v: View?) {
        // The casts rely on getBinding() returning the ActivitySettingsBinding built in
        // inflateBinding.
        when (v!!.id) {
            (getBinding() as ActivitySettingsBinding).imageViewBackAbout.id -> {
                finish()
            }

            (getBinding() as ActivitySettingsBinding).notificationCheck.id -> {
                // A CheckBox toggles before its click listener runs, so isChecked already holds
                // the new state; unticking posts nothing.
                if ((getBinding() as ActivitySettingsBinding).notificationCheck.isChecked) {
                    NotificationHelper.showNotification(
                        this,
                        "New Notification",
                        "Notification"
                    )
                }
            }
        }
    }


}
