// Stand-in for the Shizuku server: runs the app's commands on this machine, to their end.
package stubs

import android.os.Binder
import android.os.ParcelFileDescriptor
import java.io.File
import moe.shizuku.server.IRemoteProcess
import moe.shizuku.server.IShizukuService

class ShizukuServer : IShizukuService.Default() {
    val binder = Binder().apply { attachInterface(this@ShizukuServer, "moe.shizuku.server.IShizukuService") }

    override fun checkSelfPermission() = true

    override fun newProcess(cmd: Array<String>, env: Array<String>?, dir: String?): IRemoteProcess {
        val out = File.createTempFile("out", null)
        val err = File.createTempFile("err", null)
        val code = ProcessBuilder(*cmd).redirectOutput(out).redirectError(err).start().waitFor()
        fun read(file: File) = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
        return object : IRemoteProcess.Stub() {
            override fun getOutputStream() = null
            override fun getInputStream() = read(out)
            override fun getErrorStream() = read(err)
            override fun waitFor() = code
            override fun exitValue() = code
            override fun destroy() {}
            override fun alive() = false
            override fun waitForTimeout(timeout: Long, unit: String?) = true
        }
    }
}
