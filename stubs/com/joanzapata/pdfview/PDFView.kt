// Stand-in for joanzapata android-pdfview's PDFView (not served by any registry): opens the asset and keeps its options; it draws nothing.
package com.joanzapata.pdfview

import android.content.Context
import android.util.AttributeSet
import android.view.View

class PDFView(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    var assetName: String? = null
        private set
    var assetSize = 0
        private set
    var defaultPage = 0
        private set
    var showMinimap = false
        private set
    var enableSwipe = false
        private set
    var swipeVertical = false
        private set

    fun fromAsset(name: String) = Configurator(name)

    inner class Configurator(private val name: String) {
        fun defaultPage(page: Int) = apply { this@PDFView.defaultPage = page }

        fun showMinimap(show: Boolean) = apply { this@PDFView.showMinimap = show }

        fun enableSwipe(enable: Boolean) = apply { this@PDFView.enableSwipe = enable }

        fun swipeVertical(vertical: Boolean) = apply { this@PDFView.swipeVertical = vertical }

        // Only reads the asset to count its bytes and records its name; the library's load renders
        // the PDF pages.
        fun load() {
            assetSize = context.assets.open(name).use { it.readBytes().size }
            assetName = name
        }
    }
}
