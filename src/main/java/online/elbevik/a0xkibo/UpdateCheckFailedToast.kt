/*
 * Shows a short toast with the exception's message when the update check fails.
 */
package online.elbevik.a0xkibo

import android.widget.Toast

class UpdateCheckFailedToast(private val activity: MainActivity, private val e: Exception) {
    operator fun invoke() {
        Toast.makeText(activity, "Update check failed: ${e.message}", Toast.LENGTH_SHORT).show()
    }
}
