/*
 * Shows "Installed" in green or "Not Installed" in red on the game status label, depending on a
 * single boolean.
 */
package online.elbevik.a0xkibo

class FreeFireStatusInstalledUpdate(
    private val activity: MainActivity,
    private val isInstalled: Boolean
) {
    operator fun invoke() {
        activity.freeFireStatusText.text = if (isInstalled) "Installed" else "Not Installed"
        activity.freeFireStatusText.setTextColor(
            if (isInstalled) activity.getColor(android.R.color.holo_green_dark)
            else activity.getColor(android.R.color.holo_red_dark)
        )
    }
}
