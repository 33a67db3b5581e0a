package app.common

import android.net.NetworkCapabilities
import app.map.GeoNames

/**
 * Posted to [GeoNames]' handler when the default network's capabilities change. Kind 1: the app
 * counts as online exactly while the network has internet capability.
 */
class CapabilitiesTask(
  private val owner: GeoNames,
  private val kind: Int,
  private val caps: NetworkCapabilities,
) : Runnable {
  override fun run() {
    if (kind == 1) {
      GeoNames.onlineState.value = caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
  }
}
