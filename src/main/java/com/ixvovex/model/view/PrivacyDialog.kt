/*
 * Non-cancelable dialog with cancel and agree buttons; each closes the dialog, then tells the
 * listener the choice, so back press and outside taps can't dismiss it without one.
 */
package com.ixvovex.model.view

import android.app.Dialog
import android.content.Context
import android.view.View
import com.ixvovex.model.R

class PrivacyDialog(context: Context, private val listener: PrivacyListener) : Dialog(context) {

    interface PrivacyListener {
        fun onCancel()

        fun onAgreed()
    }

    init {
        setContentView(R.layout.dialog_privacy)
        setCancelable(false)
        findViewById<View>(R.id.tvCancel)!!.setOnClickListener {
            dismiss()
            listener.onCancel()
        }
        findViewById<View>(R.id.tvAgree)!!.setOnClickListener {
            dismiss()
            listener.onAgreed()
        }
    }
}
