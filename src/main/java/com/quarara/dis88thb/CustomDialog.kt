/*
 * Shows a popup that cannot be cancelled, with a header, a message and an OK button, over a
 * transparent window. onCreate inflates the binding, so setup must run after show() has created
 * the dialog, or the lateinit binding is still unset; CustomWebChromeClient calls show() and then
 * setup. By default OK only dismisses the dialog, and setup replaces that listener so OK runs the
 * callback first.
 */
package com.quarara.dis88thb

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.Window
import com.quarara.dis88thb.databinding.PopupCustomDialogBinding

class CustomDialog(activity: Activity) : Dialog(activity) {
  init {
    // Back presses and taps outside cannot close the dialog, so the user has to press OK.
    setCancelable(false)
    window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    requestWindowFeature(Window.FEATURE_NO_TITLE)
    binding = PopupCustomDialogBinding.inflate(layoutInflater)
    setContentView(binding.root)
    binding.btnOk.setOnClickListener { dismiss() }
    window!!.setLayout(MATCH_PARENT, WRAP_CONTENT)
  }

  fun setup(title: String, message: String, callBackConfirmedAction: () -> Unit) {
    // An empty title keeps the header text from the layout.
    if (title.isNotEmpty()) binding.tvHeader.text = title
    if (message.isNotEmpty()) {
      // A 200-character message becomes its first 150 characters plus "...", 153 characters in
      // all.
      val maxLength = 150
      val truncatedMessage = if (message.length > maxLength) {
        // Truncate the text to maxLength characters and add ellipsis
        message.substring(0, maxLength) + "..."
      } else {
        // Use the original text if it's within the character limit
        message
      }

      binding.tvContent.text = truncatedMessage
    }

    binding.btnOk.setOnClickListener {
      callBackConfirmedAction()
      dismiss()
    }
  }

  override fun show() {
    super.show()
  }

  lateinit var binding: PopupCustomDialogBinding
}
