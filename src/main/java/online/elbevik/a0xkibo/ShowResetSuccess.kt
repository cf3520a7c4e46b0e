package online.elbevik.a0xkibo

import android.widget.Toast

fun MainActivity.showResetSuccess() {
    Toast.makeText(this, "Reset successful!", Toast.LENGTH_SHORT).show()
}
