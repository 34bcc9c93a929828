package app.status.adapter

import android.app.Activity
import android.view.View

/**
 * releases the player and closes the hosting activity
 */
class CloseClickListener(val owner: ImagePagerAdapter) : View.OnClickListener {
    /**
     * The player is released before the activity finishes.
     */
    override fun onClick(view: View?) {
        owner.releasePlayer()
        (owner.context as Activity).finish()
    }
}
