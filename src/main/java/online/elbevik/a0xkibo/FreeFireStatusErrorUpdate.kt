/*
 * Marks the game status label as Error in red and shows a short toast with the exception's
 * message.
 */
package online.elbevik.a0xkibo

import android.widget.Toast

class FreeFireStatusErrorUpdate(private val activity: MainActivity, private val e: Exception) {
    operator fun invoke() {
        activity.freeFireStatusText.text = "Error"
        activity.freeFireStatusText.setTextColor(activity.getColor(android.R.color.holo_red_dark))
        Toast.makeText(activity, "Error checking status: ${e.message}", Toast.LENGTH_SHORT).show()
    }
}
