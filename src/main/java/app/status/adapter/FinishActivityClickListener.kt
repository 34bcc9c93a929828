/*
 * Click handler that releases the adapter's player, then finishes the adapter's context, which
 * must be an Activity.
 */
package app.status.adapter

import android.app.Activity
import android.view.View

class FinishActivityClickListener(private val adapter: MediaPagerAdapter) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.releasePlayer()
        (adapter.context as Activity).finish()
    }
}
