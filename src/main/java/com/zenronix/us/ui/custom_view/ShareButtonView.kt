package com.zenronix.us.ui.custom_view

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import com.google.android.material.button.MaterialButton

/** A button that shares its text through the system's share sheet (an ACTION_SEND chooser). */
class ShareButtonView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    MaterialButton(context, attrs) {

    var sharedText: String = ""

    fun share() {
        val send = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, sharedText)
        context.startActivity(Intent.createChooser(send, null))
    }
}
