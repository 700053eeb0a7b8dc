/*
 * Shares a text with both store links plus a banner image: the image is written as a JPEG into the
 * cache, exposed through a FileProvider uri the receiver may read, and the intent is shown in a
 * bottom-sheet chooser.
 */
package com.lorrolio.seconds.app.shared.util

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.support.v4.app.FragmentManager
import android.support.v4.content.FileProvider

import com.lorrolio.seconds.app.R
import com.gardenor.core.share.views.EasySharerBuilder
import com.gardenor.core.share.views.EasySharerStyle

import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream

class ShareUtils {
    companion object {
        fun shareApp(context: Context, fragmentManager: FragmentManager, body: String) {
            val intent = Intent(Intent.ACTION_SEND)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.share_natif_app_text))
            // The body comes first, then the iOS and Android links on lines of their own.
            intent.putExtra(Intent.EXTRA_TEXT, body + "\n" + "iOS : ${context.getString(R.string.ios_link)}" + "\n\n" + "Android : ${context.getString(R.string.play_store_link)}\n")

            // add extra STREAM to share an image
            val imagePath = File(context.cacheDir, "images")
            // An existing folder is left as is, and the same file is overwritten on every share.
            imagePath.mkdirs()
            val newFile = File(imagePath, "94s.jpg")
            // The file must lie under a path configured for this authority, or getUriForFile
            // throws.
            val contentUri = FileProvider.getUriForFile(context, "com.lorrolio.seconds.app.files", newFile)
            val image = BitmapFactory.decodeResource(context.resources, R.raw.share_banner)
            val out: OutputStream = FileOutputStream(newFile)
            // Quality 100 is the highest; the bitmap is recycled once written because nothing else
            // uses it.
            image.compress(Bitmap.CompressFormat.JPEG, 100, out)
            image.recycle()
            out.close()

            // The uri points at the file just written, so the stream must be closed before this.
            intent.putExtra(Intent.EXTRA_STREAM, contentUri)
            intent.type = "image/jpeg"

            EasySharerBuilder.with(context, fragmentManager, intent).style(EasySharerStyle.BOTTOM_SHEET).show()
        }
    }
}
