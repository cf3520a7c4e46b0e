package online.elbevik.a0xkibo

import android.widget.Toast

fun MainActivity.showResetFailure() {
    Toast.makeText(this, "Reset failed!", Toast.LENGTH_SHORT).show()
}
