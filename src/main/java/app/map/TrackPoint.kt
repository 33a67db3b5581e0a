package app.map

/**
 * One entry of [MapStateHolder.history]: the index of the route point a location fix was matched
 * to, or -1 when the fix matched none.
 */
data class TrackPoint(@JvmField val index: Int)

/**
 * The location-history cell of the latest fix in [MapStateHolder.currentTile]: the grid cell in
 * thousandths of a degree from the south-west origin, the fix time and the scale at that moment.
 */
data class TrackWindow(
  @JvmField val latCell: Int,
  @JvmField val lonCell: Int,
  @JvmField val time: Long,
  @JvmField val scale: Double,
)
