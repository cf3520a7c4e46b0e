/*
 * Shows a short toast with the exception's message when the patch status check fails.
 */
package online.elbevik.a0xkibo

import android.widget.Toast

class PatchStatusErrorToast(private val activity: MainActivity, private val e: Exception) {
    operator fun invoke() {
        Toast.makeText(activity, "Error checking patch status: ${e.message}", Toast.LENGTH_SHORT).show()
    }
}
