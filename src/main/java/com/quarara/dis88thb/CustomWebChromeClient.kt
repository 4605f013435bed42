/*
 * Links the WebView's page requests to the Android UI. JavaScript alerts become CustomDialog
 * popups. File inputs open the system chooser through an activity-result launcher. Permission
 * requests are granted only to pages on BASE_URL's scheme and host. The WebView's file callback
 * stays in a field from onShowFileChooser until the launcher result delivers the chosen URIs. The
 * client must be built while the activity can still register for results, because registration
 * happens at construction.
 */
package com.quarara.dis88thb

import android.app.Activity
import android.content.ActivityNotFoundException
import android.net.Uri
import android.webkit.JsResult
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts

class CustomWebChromeClient(private val context: ComponentActivity) : WebChromeClient() {
    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    private val getFile =
        context.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_CANCELED) {
                // Passing null tells the WebView that no file was chosen.
                filePathCallback?.onReceiveValue(null)
            } else if (result.resultCode == Activity.RESULT_OK) {
                if (filePathCallback != null) {
                    filePathCallback?.onReceiveValue(
                        FileChooserParams.parseResult(
                            result.resultCode, result.data
                        )
                    )
                    filePathCallback = null
                }
            }
        }

    override fun onPermissionRequest(request: PermissionRequest?) {
        request ?: return
        val appUri = Uri.parse(Constant.BASE_URL)
        val origin = request.origin
        if (origin != null &&
            origin.scheme.equals(appUri.scheme, ignoreCase = true) &&
            origin.authority.equals(appUri.authority, ignoreCase = true)
        ) {
            request.grant(request.resources)
        } else {
            request.deny()
        }
    }

    override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
        // Returning true means the app handles the alert itself, and the alert stays pending until
        // OK calls result.confirm().
        CustomDialog(context).apply { show() }.setup("", message ?: "") { result?.confirm() }
        return true
    }

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?
    ): Boolean {
        try {
            val intent = fileChooserParams!!.createIntent()
            this.filePathCallback = filePathCallback
            getFile.launch(intent)
        } catch (e: ActivityNotFoundException) {
            this.filePathCallback = null
            Toast.makeText(context, "Cannot open file chooser", Toast.LENGTH_LONG).show()
            // Returning false tells the WebView that no chooser was opened.
            return false
        }
        return true
    }
}
