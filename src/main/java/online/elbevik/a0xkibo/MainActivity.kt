package online.elbevik.a0xkibo

import android.Manifest.permission
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.os.Bundle
import android.os.Environment
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.app.ComponentActivity
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import rikka.shizuku.Shizuku

const val TAG = "a0xkibo"

class MainActivity : ComponentActivity() {
    data class VersionInfo(val versionCode: Int, val apkUrl: String)

    val targetPackage = "com.dts.freefireth"
    val dataDir get() = "${Environment.getExternalStorageDirectory()}/Android/data"
    val filePath get() = "$dataDir/$targetPackage/files/patch.dat"
    val freeFireStatusText by lazy { TextView(this) }
    val patchStatusText by lazy { TextView(this) }
    val updateStatusText by lazy { TextView(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val layout = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        listOf(freeFireStatusText, patchStatusText, updateStatusText).forEach(layout::addView)
        for ((label, action) in listOf("Apply patch" to ::applyPatch, "Reset patch" to ::onResetPatchClick, "Check for updates" to ::checkForUpdates)) {
            layout.addView(Button(this).apply {
                text = label
                setOnClickListener { lifecycleScope.launch { action() } }
            })
        }
        setContentView(layout)
        if (Shizuku.pingBinder() && !shizukuGranted()) Shizuku.requestPermission(0)
    }

    override fun onResume() {
        super.onResume()
        lifecycleScope.launch {
            try {
                FreeFireStatusInstalledUpdate(this@MainActivity, FreeFireInstallCheck(this@MainActivity)())()
            } catch (e: Exception) {
                FreeFireStatusErrorUpdate(this@MainActivity, e)()
            }
            checkPatchStatus()
        }
    }

    fun shizukuGranted() = Shizuku.pingBinder() && Shizuku.checkSelfPermission() == PERMISSION_GRANTED

    suspend fun shell(script: String) = withContext(Dispatchers.IO) {
        val command = arrayOf("sh", "-c", script)
        if (shizukuGranted()) Shizuku.newProcess(command, null, null).waitFor() else Runtime.getRuntime().exec(command).waitFor()
    }

    suspend fun shizukuFileExists(path: String) = shell("[ -e '$path' ]") == 0

    fun isExternalStorageManager() = Environment.isExternalStorageManager()

    fun hasStoragePermissions() = checkSelfPermission(permission.WRITE_EXTERNAL_STORAGE) == PERMISSION_GRANTED

    fun requestStoragePermissions() = requestPermissions(arrayOf(permission.READ_EXTERNAL_STORAGE, permission.WRITE_EXTERNAL_STORAGE), 1)

    fun updatePatchStatus(text: String) = runOnUiThread { patchStatusText.text = text }

    fun patch() = assets.open("patch").use { it.readBytes() }

    suspend fun checkPatchStatus() {
        try {
            val data = withContext(Dispatchers.IO) {
                if (shizukuGranted()) readFileWithShizuku(filePath) else File(filePath).readBytes()
            } ?: return
            updatePatchStatus(if (data.contentEquals(patch())) "✅ Patched" else "❌ Not patched")
        } catch (e: Exception) {
            PatchStatusErrorToast(this, e)()
        }
    }

    suspend fun applyPatch() {
        try {
            val source = File(externalCacheDir, "patch").apply { writeBytes(patch()) }
            check(shell("([ -e '$filePath.bak' ] || cp '$filePath' '$filePath.bak') && cp '$source' '$filePath'") == 0)
            showPatchApplied()
            checkPatchStatus()
        } catch (e: Exception) {
            updatePatchStatus("❌ Error: ${e.message}")
        }
    }

    suspend fun resetPatch() {
        try {
            if (shell("mv '$filePath.bak' '$filePath'") == 0) showResetSuccess() else showResetFailure()
            checkPatchStatus()
        } catch (e: Exception) {
            showResetError(e)
        }
    }

    suspend fun checkForUpdates() {
        try {
            val info = VersionInfoFetcher(this)()
            if (info.versionCode <= packageManager.getPackageInfo(packageName, 0).versionCode) updateStatusText.text = "Up to date"
            else downloadAndInstallUpdate(info.apkUrl)
        } catch (e: Exception) {
            UpdateCheckFailedToast(this, e)()
        }
    }

    suspend fun fetchVersionInfo() = withContext(Dispatchers.IO) {
        val url = getSharedPreferences("settings", MODE_PRIVATE)
            .getString("version_url", "https://elbevik.online/a0xkibo/version.json")!!
        val json = OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { JSONObject(it.body!!.string()) }
        VersionInfo(json.getInt("versionCode"), json.getString("apkUrl"))
    }

    fun showDownloadStarted() = DownloadStartedStatus(this)()

    fun showInstallPrompt(apkFile: File) = DownloadCompleteInstall(this, apkFile)()

    fun showDownloadError(e: Exception) = UpdateFailedStatus(this, e)()

    fun installApk(apkFile: File) = startActivity(
        Intent(Intent.ACTION_VIEW)
            .setDataAndType(FileProvider.getUriForFile(this, "$packageName.provider", apkFile), "application/vnd.android.package-archive")
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    )
}
