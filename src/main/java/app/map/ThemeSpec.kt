package app.map

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * A custom map theme: its name, accent colour, whether it is free, and the land, water, road and
 * highway colours (ARGB), which [MapStyles] turns into a [Look].
 */
data class ThemeSpec(
  @JvmField val name: String,
  @JvmField val accentColor: Long,
  @JvmField val free: Boolean,
  @JvmField val landColor: Long,
  @JvmField val waterColor: Long,
  @JvmField val roadColor: Long,
  @JvmField val highwayColor: Long,
)

/** Map theme state shared by the screens: the custom themes, as (look id, theme) pairs. */
object Ui {
  @JvmField
  val customStyles: MutableState<List<Pair<String, ThemeSpec>>> = mutableStateOf(emptyList())

  /** The custom themes without their ids, in [customStyles] order. */
  @JvmField
  val styles: List<ThemeSpec> = object : AbstractList<ThemeSpec>() {
    override val size: Int get() = customStyles.value.size
    override fun get(index: Int): ThemeSpec = customStyles.value[index].second
  }
}
