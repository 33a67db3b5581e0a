package app.map

/** A place search answer kept in [PlaceSearch2.resultCache]: when it was fetched and what it held. */
data class CachedPlaceResponse(val fetchedAt: Long, val places: List<Place>)
