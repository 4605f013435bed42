// Stand-in for the device's WebView provider, which Robolectric lacks.
package com.quarara.dis88thb

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.WebChromeClient.FileChooserParams
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Returns the intent's single data URI when the result is OK, otherwise null.
 */
@Implements(FileChooserParams::class)
class ShadowFileChooserParams {
    companion object {
        @JvmStatic
        @Implementation
        fun parseResult(resultCode: Int, data: Intent?): Array<Uri>? =
            if (resultCode == Activity.RESULT_OK) data?.data?.let { arrayOf(it) } else null
    }
}
