package app.map;

/**
 * Empty implementation of n.f_2 with no fields or methods of its own.
 */
public final class PlaceholderMarker implements n.f_2 {}
