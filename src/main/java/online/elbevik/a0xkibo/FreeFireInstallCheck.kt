/*
 * Reports whether the target package's folder or file exists. It tries access routes in a fixed
 * order: Shizuku on Android 11+, then all-files access on Android 11+, then the external files
 * directory on Android 10, and finally legacy storage permission.
 */
package online.elbevik.a0xkibo

import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import java.io.File
import rikka.shizuku.Shizuku

class FreeFireInstallCheck(private val activity: MainActivity) {
    suspend operator fun invoke(): Boolean {
        // Shizuku is used only when its binder answers and its permission is granted; otherwise
        // the check falls through to the next branch.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Shizuku.pingBinder() && Shizuku.checkSelfPermission() == PackageManager.PERMISSION_GRANTED) {
            activity.shizukuFileExists(activity.filePath)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && activity.isExternalStorageManager()) {
            File(activity.filePath).exists()
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val externalDir = ContextCompat.getExternalFilesDirs(activity, null).firstOrNull()
            // Starting from Android/data/<own package>/files, parentFile gives the own-package
            // folder, and resolveSibling gives the targetPackage folder beside it.
            val targetDir = externalDir?.parentFile?.resolveSibling(activity.targetPackage)
            targetDir?.exists() ?: false
        } else {
            if (activity.hasStoragePermissions()) {
                File("${activity.dataDir}/${activity.targetPackage}").exists()
            } else {
                // Without permission, this asks for it and returns false, so the caller must check
                // again after the grant.
                activity.requestStoragePermissions()
                false
            }
        }
    }
}
