/*
 * Inflates popup_custom_dialog and looks up its header, content and OK button once, when the
 * binding is built. The tests reach these fields through CustomDialog to check the text shown and
 * to press OK.
 */
package com.quarara.dis88thb.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.quarara.dis88thb.R

class PopupCustomDialogBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * requireViewById throws if the layout lacks an id, so every field here is non-null once
     * construction succeeds.
     */
    val tvHeader: TextView = rootView.requireViewById(R.id.tv_header)
    val tvContent: TextView = rootView.requireViewById(R.id.tv_content)
    val btnOk: Button = rootView.requireViewById(R.id.btn_ok)

    override fun getRoot() = rootView

    companion object {
        fun inflate(inflater: LayoutInflater) =
            PopupCustomDialogBinding(inflater.inflate(R.layout.popup_custom_dialog, null))
    }
}
