/*
 * Sets the update status label to "Update failed" in red and shows a toast with the exception's
 * message.
 */
package online.elbevik.a0xkibo

import android.widget.Toast

class UpdateFailedStatus(private val activity: MainActivity, private val e: Exception) {
    operator fun invoke() {
        activity.updateStatusText.text = "Update failed"
        activity.updateStatusText.setTextColor(activity.getColor(android.R.color.holo_red_dark))
        Toast.makeText(activity, "Update failed: ${e.message}", Toast.LENGTH_SHORT).show()
    }
}
