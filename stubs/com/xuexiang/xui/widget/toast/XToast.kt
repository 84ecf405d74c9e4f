// Stand-in for XUI's XToast (not served by any registry): plain short Toasts.
package com.xuexiang.xui.widget.toast

import android.content.Context
import android.widget.Toast

object XToast {
    fun error(context: Context, message: CharSequence): Toast = Toast.makeText(context, message, Toast.LENGTH_SHORT)

    fun success(context: Context, message: CharSequence): Toast = Toast.makeText(context, message, Toast.LENGTH_SHORT)
}
