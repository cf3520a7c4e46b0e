/*
 * Suspending wrapper that calls the activity's fetchVersionInfo and returns its result.
 */
package online.elbevik.a0xkibo

class VersionInfoFetcher(private val activity: MainActivity) {
    suspend operator fun invoke(): MainActivity.VersionInfo = activity.fetchVersionInfo()
}
