package app.pro

/**
 * What Amni-Map Pro adds, one line per feature, as the Pro page and the "Included with Pro" list show them
 * (the voice line is added by those lists themselves).
 */
object ProOffer {
    @JvmField
    val features: List<String> = listOf(
        "Every map style: Obsidian HUD, Golden Hour, Midnight Drift, Alpine 3D and more",
        "All vehicles and paint colors",
        "The copilot: route tips, stops ahead and break hints",
        "Ask your AI app about your route",
        "Music map: the map moves with your music",
        "Up to 8 saved places",
    )
}
