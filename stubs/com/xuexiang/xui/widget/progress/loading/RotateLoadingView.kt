// Stand-in for XUI's RotateLoadingView (not served by any registry): the splash spinner's place, draws nothing.
package com.xuexiang.xui.widget.progress.loading

import android.content.Context
import android.util.AttributeSet
import android.view.View

class RotateLoadingView(context: Context, attrs: AttributeSet? = null) : View(context, attrs)
