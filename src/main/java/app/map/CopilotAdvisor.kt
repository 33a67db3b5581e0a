package app.map

import java.util.Locale
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The brain behind the in-car copilot: it reads the live trip state, gathers stops along the
 * route, and turns that into a driver-safe summary. It also builds the prompt that is handed to
 * the assistant apps in [NAV_APPS].
 */
object CopilotAdvisor {

    /**
     * Assistants worth offering in the picker, in a sensible default order. Each entry is
     * `(label, package)`.
     */
    val NAV_APPS: List<Pair<String, String>> = listOf(
        "Claude" to "com.anthropic.claude",
        "Gemini" to "com.google.android.apps.bard",
        "ChatGPT" to "com.openai.chatgpt",
    )

    /** Spoken label for each stop category. */
    @JvmField
    val STOP_TYPES: Map<String, String> = mapOf(
        "gas" to "gas",
        "coffee" to "coffee",
        "rest" to "a rest area",
    )

    /**
     * A snapshot of everything the copilot knows about the live trip. Every field is nullable /
     * empty so the advisor still answers when there's no fix, no route, or no traffic data.
     */
    data class Brief(
        /** Destination name, if there's an active route. */
        val dest: String?,
        /** The next turn instruction, if guidance is live. */
        val next: String?,
        /** Metres until that next turn, if known. */
        val toNextM: Double?,
        /** Seconds remaining to the destination, if known. */
        val remainS: Double?,
        /** Estimated traffic delay ahead in seconds, or null without live traffic data. */
        val delayS: Double?,
        /** Current ground speed in whole mph (0 with no fix). */
        val mph: Int,
        /** Posted speed limit in mph, if known. */
        val limit: Int?,
        /** Stops found along the route. */
        val stops: List<Place>,
    )

    /**
     * Assemble a [Brief] from the current nav state plus the given [stops].
     */
    fun buildState(stops: List<Place>): Brief {
        val route = NavigationController.getRoute()
        val progress = NavigationController.getProgress()
        val destPlace = NavigationController.getCurrentPlace()

        val dest = destPlace?.name
        val next = if (route != null && progress != null) {
            // A step index past the end of the route's steps gives no next instruction rather than
            // throwing.
            route.steps.getOrNull(progress.step)?.let { describeInstruction(it) }
        } else {
            null
        }
        val toNextM = progress?.toStep
        val remainS = NavigationController.getRemainingDuration()
        val live = route?.live
        val delayS = if (route != null && live != null) {
            // Without progress the delay is estimated from segment 0, the start of the route.
            TrafficRoutes.estimateDelay(route, live, progress?.segment ?: 0)
        } else {
            null
        }
        // Location speed is in m/s; convert to mph.
        val mph = ((NavigationController.getLocation()?.speed ?: 0f) * 2.23694f).roundToInt()
        // Null when no speed limit is known, which leaves out both the over-limit warning and the
        // calm limit line.
        val limit = NavigationController.speedLimit.value?.mph

        return Brief(
            dest = dest,
            next = next,
            toNextM = toNextM,
            remainS = remainS,
            delayS = delayS,
            mph = mph,
            limit = limit,
            stops = stops,
        )
    }

    /**
     * The instruction handed to an assistant so its reply is speakable and grounded in the
     * actual trip rather than generic chatter.
     */
    fun buildPrompt(): String {
        // Stops are left empty here, so building the prompt needs no route search and the prompt
        // never mentions stops.
        val b = buildState(emptyList())
        val dest = b.dest ?: "none"
        val next = b.next ?: "no turn yet"
        val remaining = b.remainS?.let { formatDuration(it) } ?: "n/a"
        // A delay under 60 s reads as clear: 45 s gives "Traffic is clear ahead.", while 90 s
        // names the delay.
        val traffic = b.delayS?.let { d -> if (d < 60) "Traffic is clear ahead." else "Traffic adds ${formatDuration(d)} ahead." } ?: "No traffic data yet."
        val limit = b.limit?.let { "${it}" } ?: "unknown"
        return "You're the in-car copilot in Amni-Map. Answer in one to three short sentences a driver can hear, under 60 words, plain text. " +
            "Destination: $dest. Next: $next. Remaining: $remaining. $traffic " +
            "Speed: ${b.mph} mph. Speed limit: $limit. Give me one useful tip for this drive."
    }

    /**
     * Compose a driver-safe, spoken-English answer locally from the live route and the stops
     * along it: a speed caution when over the limit, the next turn, the time left, nearby stops
     * or a break reminder on long drives, and the limit itself when driving under it.
     */
    suspend fun advise(): String {
        // Stops are only searched while following a route with at least 500 m left; any failure
        // just means no stops.
        val stops: List<Place> = runCatching {
            val path = NavigationController.getRouteState()?.summary
            val progress = NavigationController.getProgress()
            // Walking trips never search for stops. For example, a 12,000 m route with 11,600 m
            // covered leaves 400 m, so there is no search.
            if (path != null && progress != null && !NavigationController.isWalking() &&
                !(path.totalDistance() - progress.along < 500.0)
            ) {
                // The corridor lookup runs on the IO dispatcher, off the caller's thread.
                withContext(Dispatchers.IO) { CorridorStops.find(path, progress) }
            } else {
                emptyList()
            }
        }.getOrDefault(emptyList())
        val b = buildState(stops)

        // Driving comments, most safety-critical first.
        val overLimit = b.limit?.takeIf { b.mph > it + 4 }?.let { "Ease off, the limit here is $it mph." }
        // This line appears only when there is neither a turn nor a remaining time, and it can
        // still follow an over-limit warning.
        val none = if (b.next == null && b.remainS == null) {
            "No route yet. Pick a place and ask again for turns, traffic and stops."
        } else {
            null
        }
        val turn = b.next?.let { step ->
            // Mention distance when the turn is far enough out to be useful; right on top of it, just say it.
            val dist = b.toNextM?.takeIf { it > 40 }?.let { formatDistance(it) }
            // The instruction reads as its own sentence, so lowercase the lead
            // so it sits cleanly after "In 300 ft,".
            val instr = step.replaceFirstChar { it.lowercase(Locale.US) }
            // At 40 m or less, or with no distance, the step is spoken as given, keeping its
            // original capitalisation.
            if (dist != null) "In $dist, $instr." else "$step."
        }
        val remain = b.remainS?.let { left ->
            val eta = formatDuration(left)
            // This uses the same 60 s threshold as the prompt. With no traffic data the sentence
            // simply ends after the destination.
            val traffic = b.delayS?.let { d -> if (d < 60) " and traffic is clear" else ", with ${formatDuration(d)} of traffic ahead" } ?: ""
            "About $eta to ${b.dest ?: "your destination"}$traffic."
        }
        // Name the first couple of stops if we found any.
        val stopLine = b.stops.sortedBy { it.name }.take(2).let { picks ->
            if (picks.isEmpty()) {
                // Only volunteer a break on drives longer than two hours.
                val remainSeconds = b.remainS?.toDouble() ?: 0.0
                // The time must be strictly more than 7200 s. An unknown remaining time counts as
                // 0, so there is no reminder.
                if (remainSeconds > 2 * 3600) "It's a long drive, so plan a break about every two hours." else null
            } else {
                // The picks are the two alphabetically first names, not the nearest, for example
                // "On your way: A, B."
                picks.joinToString(", ", prefix = "On your way: ", postfix = ".") { it.name }
            }
        }
        // This is the exact complement of the over-limit check: with a 65 mph limit, 69 mph is
        // calm and 70 mph warns. Listed last, it is the first sentence dropped by the
        // three-sentence cap.
        val calm = b.limit?.takeIf { b.mph <= it + 4 }?.let { "The limit here is $it mph." }

        // Drop anything missing, then keep the answer to at most three sentences.
        return listOfNotNull(overLimit, none, turn, remain, stopLine, calm)
            .take(3)
            .joinToString(" ")
    }
}
