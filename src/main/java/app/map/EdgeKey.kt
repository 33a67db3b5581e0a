package app.map

/**
 * One edge of a marching-squares cell of the contour grid: [invoke] returns the edge's key, the
 * same for both cells that share the edge, and records in [edgePoints] (once per key) where the
 * contour [level] crosses it, in grid units (x = column, y = row).
 *
 * [edge]: 0 top, 1 bottom, 2 left, 3 right. Horizontal edges have even keys, vertical edges odd
 * ones.
 */
class EdgeKey(
  private val column: Int,
  private val row: Int,
  private val edgePoints: HashMap<Long, FloatArray>,
  private val grid: FloatArray,
  private val size: Int,
  private val level: Float,
  private val edge: Int,
) : () -> Long {
  override fun invoke(): Long {
    // The edge's first corner, and whether the edge runs to the right or downwards from it.
    val x = if (edge == 3) column + 1 else column
    val y = if (edge == 1) row + 1 else row
    val horizontal = edge == 0 || edge == 1
    val key = (y.toLong() * size + x) * 2 + if (horizontal) 0 else 1
    if (!edgePoints.containsKey(key)) {
      val a = grid[y * size + x]
      val b = if (horizontal) grid[y * size + x + 1] else grid[(y + 1) * size + x]
      // Linear interpolation of the level between the two corners; equal corners cross midway.
      val t = if (b == a) 0.5f else ((level - a) / (b - a)).coerceIn(0f, 1f)
      edgePoints[key] = if (horizontal) floatArrayOf(x + t, y.toFloat()) else floatArrayOf(x.toFloat(), y + t)
    }
    return key
  }
}
