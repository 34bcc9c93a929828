/*
 * On click, frees the adapter's player first, then finishes the Activity held as the adapter's
 * context.
 */
package app.status.adapter

import android.app.Activity
import android.view.View

class FinishActivityListener(private val mediaPagerAdapter: MediaPagerAdapter): View.OnClickListener {
    override fun onClick(v: View?) {
        mediaPagerAdapter.releasePlayer()
        (mediaPagerAdapter.context as Activity).finish()
    }
}
