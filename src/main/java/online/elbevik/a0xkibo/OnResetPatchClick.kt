package online.elbevik.a0xkibo

suspend fun MainActivity.onResetPatchClick() {
    resetPatch()
}
