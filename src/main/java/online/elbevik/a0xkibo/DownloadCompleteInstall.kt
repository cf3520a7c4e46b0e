/*
 * Shows a download-complete status on the activity, then passes the downloaded APK file to
 * installApk.
 */
package online.elbevik.a0xkibo

import java.io.File

class DownloadCompleteInstall(private val activity: MainActivity, private val apkFile: File) {
    operator fun invoke() {
        activity.updateStatusText.text = "Download complete, installing..."
        activity.installApk(apkFile)
    }
}
