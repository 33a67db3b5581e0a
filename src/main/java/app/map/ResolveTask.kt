/*
 * Returns PlaceSearch2.searchNearby results for the query, passing null for both other arguments.
 */
package app.map

suspend fun resolveTask(query: String) =
    PlaceSearch2.searchNearby(query, null, null)
