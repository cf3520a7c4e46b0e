package online.elbevik.a0xkibo

import android.os.Looper
import android.os.Process
import android.view.ViewGroup
import android.widget.TextView
import java.io.File
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast.getTextOfLatestToast
import rikka.shizuku.Shizuku
import stubs.ShizukuServer

fun start(shizuku: Boolean, game: String? = null): MainActivity {
    ShadowEnvironment.addExternalDir("sdcard")
    val controller = Robolectric.buildActivity(MainActivity::class.java)
    with(controller.get()) {
        shadowOf(packageManager).setPackagesForUid(Process.myUid(), packageName)
        Shizuku.onBinderReceived(if (shizuku) ShizukuServer().binder else null, packageName)
        game?.let { File(filePath).apply { parentFile!!.mkdirs() }.writeText(it) }
    }
    return controller.setup().get().also { idle() }
}

fun idle() = repeat(20) {
    shadowOf(Looper.getMainLooper()).idle()
    Thread.sleep(50)
}

fun MainActivity.texts() = (patchStatusText.parent as ViewGroup).run { (0 until childCount).map { getChildAt(it) as TextView } }

fun MainActivity.status(index: Int) = "${texts()[index].text}"

fun MainActivity.click(label: String) {
    texts().first { it.text == label }.performClick()
    idle()
}

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun installStatus() {
        assertEquals("Not Installed", start(false).status(0))
        assertEquals("Installed", start(false, "original").status(0))
    }

    @Test
    fun applyAndReset() = with(start(false, "original")) {
        click("Apply patch")
        assertEquals("Patch applied for both hosts!", getTextOfLatestToast())
        assertEquals("✅ Patched", status(1))
        click("Reset patch")
        assertEquals("Reset successful!", getTextOfLatestToast())
        assertEquals("original", File(filePath).readText())
        click("Reset patch")
        assertEquals("Reset failed!", getTextOfLatestToast())
    }

    @Test
    fun shizukuRoute() = with(start(true, "original")) {
        assertEquals("Installed", status(0))
        assertEquals("❌ Not patched", status(1))
    }

    @Test
    fun update() = with(start(false)) {
        val server = MockWebServer()
        getSharedPreferences("settings", 0).edit().putString("version_url", "${server.url("/")}").commit()
        val version = MockResponse().setBody("""{"versionCode": 2, "apkUrl": "${server.url("/apk")}"}""")
        server.enqueue(version)
        server.enqueue(MockResponse().setBody("apk"))
        click("Check for updates")
        assertEquals("Download complete, installing...", status(2))
        assertEquals("apk", File(getExternalFilesDir(null), "update.apk").readText())
        assertEquals("application/vnd.android.package-archive", shadowOf(this).nextStartedActivity.type)
        server.enqueue(version)
        server.enqueue(MockResponse().setResponseCode(404))
        click("Check for updates")
        assertEquals("Update failed", status(2))
        assertEquals("Update failed: Failed to download APK: 404", getTextOfLatestToast())
        server.shutdown()
        click("Check for updates")
        assert(getTextOfLatestToast().startsWith("Update check failed: "))
    }
}
