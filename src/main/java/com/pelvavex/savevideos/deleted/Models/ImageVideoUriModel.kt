/*
 * Wraps a media Uri as a Parcelable item with a selection flag and a video flag. Only the Uri
 * crosses the parcel, so a recreated item has isSelection false and isVideo recomputed from its
 * path.
 */
package com.pelvavex.savevideos.deleted.Models

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ImageVideoUriModel(var full_path: Uri) : Parcelable {

    var isSelection: Boolean = false
    /**
     * Case-sensitive: a path ending ".MP4" gives false; a Uri with no path throws.
     */
    var isVideo: Boolean = full_path.path!!.endsWith(".mp4")

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(full_path, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImageVideoUriModel> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<ImageVideoUriModel> {
        override fun createFromParcel(parcel: Parcel): ImageVideoUriModel {
            return ImageVideoUriModel(parcel.readParcelable<Uri>(ImageVideoUriModel::class.java.classLoader)!!)
        }
        override fun newArray(size: Int): Array<ImageVideoUriModel?> {
            return arrayOfNulls(size)
        }
    }
}
