package online.elbevik.a0xkibo

import android.widget.Toast

fun MainActivity.showPatchApplied() {
    Toast.makeText(this, "Patch applied for both hosts!", Toast.LENGTH_SHORT).show()
}
