package app.map

/** The Play Billing session steps run once the billing client has connected. */
object Session {
  /** Fetches the Pro subscription's product details, so the price can be shown. */
  @JvmStatic
  fun refresh() {
    BillingManager.launchSubscriptionFlow()
  }

  /** Queries the owned subscriptions and applies them (restores Pro bought before). */
  @JvmStatic
  fun restore() {
    BillingManager.reconnectBilling()
  }
}
