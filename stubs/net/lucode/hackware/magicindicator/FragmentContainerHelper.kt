// Stand-in for MagicIndicator's FragmentContainerHelper (not served by any registry): keeps the switch animation settings.
package net.lucode.hackware.magicindicator

import android.view.animation.Interpolator

/**
 * Settings are only stored; the library animates switches.
 */
class FragmentContainerHelper(private val magicIndicator: MagicIndicator) {
    private var interpolator: Interpolator? = null
    private var duration = 150

    fun setInterpolator(interpolator: Interpolator) {
        this.interpolator = interpolator
    }

    fun setDuration(duration: Int) {
        this.duration = duration
    }
}
