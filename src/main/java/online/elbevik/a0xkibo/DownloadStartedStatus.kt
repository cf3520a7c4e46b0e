/*
 * Sets the activity's update status text to show that a download has begun.
 */
package online.elbevik.a0xkibo

class DownloadStartedStatus(private val activity: MainActivity) {
    operator fun invoke() {
        activity.updateStatusText.text = "Downloading update..."
    }
}
