/*
 * Converts dp to pixels with the display density of the initialised context.
 */
package com.lorvonix.map.tencentsdk.util

object ResUtil {

    /**
     * Adding 0.5 before truncating rounds half up: 10dp at density 2.75 gives 27.5 + 0.5, which
     * becomes 28.
     */
    @JvmStatic
    fun dp2px(dp: Float): Int = (dp * MapContextUtil.getContext().resources.displayMetrics.density + 0.5f).toInt()
}
