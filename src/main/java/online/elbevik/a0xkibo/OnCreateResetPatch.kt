package online.elbevik.a0xkibo

suspend fun MainActivity.onCreateResetPatch() {

   resetPatch()

}
