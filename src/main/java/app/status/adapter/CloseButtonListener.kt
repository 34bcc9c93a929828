/*
 * On click, releases the owner's player and then finishes the Activity that hosts the owner's
 * context.
 */
package app.status.adapter

import android.app.Activity
import android.view.View

class CloseButtonListener(private val owner: ImagePagerAdapter) : View.OnClickListener {
    override fun onClick(v: View) {
        owner.releasePlayer()
        (owner.context as Activity).finish()
    }
}
