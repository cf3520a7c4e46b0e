package online.elbevik.a0xkibo

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class Launch {
    @Test
    fun launch() = start(true).texts().forEach { println(it.text) }
}
