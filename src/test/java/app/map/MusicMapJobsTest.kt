package app.map

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The music map: beat tracking from the output mix's FFT, and the Pro gate in front of the effects. */
@RunWith(RobolectricTestRunner::class)
class MusicMapJobsTest {
    private val listener = TempoVisualizerListener()

    /** One FFT capture as the Visualizer hands it (1024 bytes, 44.1 kHz in mHz), every bin at [level]. */
    private fun frame(level: Int) = listener.onFftDataCapture(null, ByteArray(1024) { level.toByte() }, 44_100_000)

    @After fun reset() { NavigationController.musicMapMode.value = "off" }

    // A kick every 500 ms over a quiet bed is tracked as 120 bpm.
    @Test(timeout = 30_000)
    fun beatsOfTheOutputMixAreTrackedAsTempo() {
        val start = System.nanoTime()
        var n = 0
        while (System.nanoTime() - start < 4_000_000_000L) {
            val t = (System.nanoTime() - start) / 1_000_000L
            frame(if (t / 500 != n.toLong()) 100 else 4)
            if (t / 500 != n.toLong()) n = (t / 500).toInt()
            Thread.sleep(20)
        }
        val bpm = BeatVisualizer.state.lastValue
        assertTrue("bpm $bpm", bpm in 112.0..128.0)
    }

    // Silent captures are not sound: no onset and the last-sound time stays.
    @Test
    fun silentCapturesCountAsNoSound() {
        val lastSound = BeatVisualizer.state.startTime
        val onsets = BeatVisualizer.state.sampleCount
        repeat(20) { frame(0) }
        assertEquals(lastSound, BeatVisualizer.state.startTime)
        assertEquals(onsets, BeatVisualizer.state.sampleCount)
    }

    // With billing unavailable (unpaid) the music map waits behind the Pro offer instead of starting.
    @Test
    fun musicMapStaysBehindPro() {
        val gate = SearchState(RuntimeEnvironment.getApplication(), false, { }, { }, { _: Any? -> }, { _: Any? -> }, { })
        gate.runIfAllowed(true, "The music map") { NavigationController.musicMapMode.value = "pillars" }
        assertEquals("off", NavigationController.getMusicMapMode())
        assertEquals("The music map", gate.why.value)
    }
}
