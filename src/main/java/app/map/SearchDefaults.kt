package app.map

/** The search's default quick picks: the place categories offered before anything is typed. */
object SearchDefaults {
  @JvmField
  val items: List<PoiCategory> = OverpassApi.CATEGORIES
}
