package online.elbevik.a0xkibo

import android.util.Log
import androidx.lifecycle.lifecycleScope
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

fun MainActivity.downloadAndInstallUpdate(apkUrl: String) {
    lifecycleScope.launch(Dispatchers.IO) {
        try {
            // Download the APK
            withContext(Dispatchers.Main) {
                showDownloadStarted()
            }

            val client = OkHttpClient()
            val request = Request.Builder().url(apkUrl).build()
            val response = client.newCall(request).execute()

            if (response.isSuccessful) {
                val apkFile = File(getExternalFilesDir(null), "update.apk")
                response.body?.byteStream()?.use { input ->
                    FileOutputStream(apkFile).use { output ->
                        input.copyTo(output)
                    }
                }

                // Install the APK
                withContext(Dispatchers.Main) {
                    showInstallPrompt(apkFile)
                }
            } else {
                response.close()
                throw IOException("Failed to download APK: ${response.code}")
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error downloading update: ${e.message}", e)
            withContext(Dispatchers.Main) {
                showDownloadError(e)
            }
        }
    }
}
