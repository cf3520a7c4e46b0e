package online.elbevik.a0xkibo

import android.util.Log
import java.io.ByteArrayOutputStream
import rikka.shizuku.Shizuku

suspend fun MainActivity.readFileWithShizuku(filePath: String): ByteArray? {
    return try {
        val command = arrayOf("cat", filePath)
        Log.d(TAG, "Executing Shizuku command: ${command.joinToString(" ")}")
        val process = Shizuku.newProcess(command, null, null)

        if (process == null) {
            Log.e(TAG, "Failed to create Shizuku process for 'cat $filePath'")
            updatePatchStatus("❌ Error: Unable to create Shizuku process")
            return null
        }

        val outputStream = ByteArrayOutputStream()
        process.inputStream?.use { it.copyTo(outputStream) }

        val errOutputStream = ByteArrayOutputStream()
        process.errorStream?.use { it.copyTo(errOutputStream) }
        val stderr = errOutputStream.toString("UTF-8").trim()

        val exitCode = process.waitFor()

        Log.d(TAG, "Shizuku 'cat $filePath' exit code: $exitCode")

        if (exitCode == 0) {
            Log.d(TAG, "File read successfully via Shizuku.")
            outputStream.toByteArray()
        } else {
            Log.e(
                TAG,
                "Shizuku 'cat $filePath' exited with code $exitCode. Stderr: $stderr"
            )
            updatePatchStatus("❌ Error reading file read successfully via Shizuku.")
            null
        }
    } catch (e: Exception) {
        Log.e(TAG, "Exception reading file with Shizuku: $filePath", e)
        updatePatchStatus("❌ Exception reading file: ${e.message}")
        null
    }
}
