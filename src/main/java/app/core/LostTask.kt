package app.core

import app.map.GeoNames

/** Posted to [GeoNames]' handler when the default network is lost. Kind 4: the app goes offline. */
class LostTask(
  private val kind: Int,
  private val owner: GeoNames,
) : Runnable {
  override fun run() {
    if (kind == 4) {
      GeoNames.onlineState.value = false
    }
  }
}
