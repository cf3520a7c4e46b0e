package online.elbevik.a0xkibo

import android.widget.Toast

fun MainActivity.showResetError(e: Exception) {
    Toast.makeText(this, "Error: ${e.message}", Toast.LENGTH_LONG).show()
}
