/*
 * Returns deduplicated routes. For a two-point driving request with some but fewer than maxCount
 * results, it also fetches, in parallel, highway- and toll-free variants (blank region only) and
 * shifted detours, then sorts these extras, appends them, deduplicates again and keeps four.
 */
package app.map

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

class RouteAggregator(
	private val routes: List<RoutePoint>, private val region: String, private val mode: String, private val maxCount: Int,
) {
	suspend fun aggregate(scope: CoroutineScope): List<RouteResult> {
		return RouteParser.dedupeRoutes(
			RouteParser.requestRoutes(routes, region, mode)
		).let { sections ->
			if (mode != "driving" || routes.size != 2 || sections.isEmpty() || sections.size >= maxCount) sections
			else {
				// Too few results: also fetch avoid-variants and shifted detours in parallel
				val extras = if (region.isBlank()) listOf(
					scope.async { HighwayFetcher(routes).fetch() },
					scope.async { TollFetcher(routes).fetch() },
				) else emptyList()
				// Offsets of plus and minus 1.0 at 0.12 and 0.28 give four detours; any null
				// result is discarded.
				val details = listOf(
					1.0 to 0.12, -1.0 to 0.12, 1.0 to 0.28, -1.0 to 0.28
				).map { (sx, sy) -> scope.async { RouteDetailsLoader(routes, sections, sx, sy, region).load() } }
				(sections + (extras.awaitAll().flatten() + details.awaitAll().filterNotNull()).sortedWith(
					SortComparator(6)
				)).let(RouteParser::dedupeRoutes).take(4)
			}
		}
	}
}
