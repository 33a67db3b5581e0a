// Stands in for ui LayoutCoordinates members whose real JVM names (localToWindow-MK-Hz9U, getSize-YbymL2g) Java cannot write.
@file:JvmName("PlacedCoordinates")

package layout

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.IntSize

@JvmName("localToWindow")
fun localToWindow(coordinates: LayoutCoordinates, relativeToLocal: Offset): Offset = coordinates.localToWindow(relativeToLocal)

@JvmName("getSize")
fun getSize(coordinates: LayoutCoordinates): IntSize = coordinates.size
