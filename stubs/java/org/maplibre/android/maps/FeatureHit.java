// Stand-in for MapLibre Android: its renderer is native code built for phones only; this keeps the state the app sets and draws nothing.
package org.maplibre.android.maps;

import android.graphics.PointF;
import android.graphics.RectF;
import java.util.List;
import org.maplibre.android.geometry.LatLng;
import org.maplibre.geojson.Geometry;
import org.maplibre.geojson.GeometryCollection;
import org.maplibre.geojson.LineString;
import org.maplibre.geojson.MultiLineString;
import org.maplibre.geojson.MultiPoint;
import org.maplibre.geojson.MultiPolygon;
import org.maplibre.geojson.Point;
import org.maplibre.geojson.Polygon;

// Whether a geometry, projected to the screen, meets a box: points inside it, lines crossing it, areas
// crossing or holding it.
final class FeatureHit {
    private FeatureHit() {
    }

    /**
     * Only the bare geometry is tested, with no width. A line is a zero-width path and a point is
     * a single pixel, so a box that covers a drawn stroke, circle radius, icon or label but misses
     * the underlying coordinates gives false. MapLibre instead hits whatever it rendered. Nested
     * collections recurse through this method, and a null or unhandled geometry type falls through
     * to false.
     */
    static boolean hits(Projection projection, Geometry geometry, RectF box) {
        if (geometry instanceof Point) {
            return inside(screen(projection, (Point) geometry), box);
        } else if (geometry instanceof MultiPoint) {
            for (Point p : ((MultiPoint) geometry).coordinates()) {
                if (inside(screen(projection, p), box)) {
                    return true;
                }
            }
        } else if (geometry instanceof LineString) {
            return line(projection, ((LineString) geometry).coordinates(), box);
        } else if (geometry instanceof MultiLineString) {
            for (List<Point> line : ((MultiLineString) geometry).coordinates()) {
                if (line(projection, line, box)) {
                    return true;
                }
            }
        } else if (geometry instanceof Polygon) {
            return area(projection, ((Polygon) geometry).coordinates(), box);
        } else if (geometry instanceof MultiPolygon) {
            for (List<List<Point>> rings : ((MultiPolygon) geometry).coordinates()) {
                if (area(projection, rings, box)) {
                    return true;
                }
            }
        } else if (geometry instanceof GeometryCollection) {
            for (Geometry part : ((GeometryCollection) geometry).geometries()) {
                if (hits(projection, part, box)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static PointF screen(Projection projection, Point p) {
        return projection.toScreenLocation(new LatLng(p.latitude(), p.longitude()));
    }

    private static boolean inside(PointF p, RectF box) {
        return p.x >= box.left && p.x <= box.right && p.y >= box.top && p.y <= box.bottom;
    }

    private static boolean line(Projection projection, List<Point> points, RectF box) {
        PointF previous = null;
        for (Point point : points) {
            PointF p = screen(projection, point);
            if (inside(p, box) || (previous != null && crossesEdge(previous, p, box))) {
                return true;
            }
            previous = p;
        }
        return false;
    }

    private static boolean area(Projection projection, List<List<Point>> rings, RectF box) {
        for (List<Point> ring : rings) {
            if (line(projection, ring, box)) {
                return true;
            }
        }
        if (rings.isEmpty()) {
            return false;
        }
        // The box lies wholly inside the outer ring (and in no hole) when its centre does.
        float cx = box.centerX();
        float cy = box.centerY();
        boolean in = false;
        for (int r = 0; r < rings.size(); r++) {
            boolean inRing = false;
            List<Point> ring = rings.get(r);
            for (int i = 0, j = ring.size() - 1; i < ring.size(); j = i++) {
                PointF a = screen(projection, ring.get(i));
                PointF b = screen(projection, ring.get(j));
                if ((a.y > cy) != (b.y > cy) && cx < (b.x - a.x) * (cy - a.y) / (b.y - a.y) + a.x) {
                    inRing = !inRing;
                }
            }
            in = r == 0 ? inRing : in && !inRing;
        }
        return in;
    }

    private static boolean crossesEdge(PointF a, PointF b, RectF box) {
        return crosses(a, b, box.left, box.top, box.right, box.top) || crosses(a, b, box.right, box.top, box.right, box.bottom)
                || crosses(a, b, box.right, box.bottom, box.left, box.bottom) || crosses(a, b, box.left, box.bottom, box.left, box.top);
    }

    private static boolean crosses(PointF a, PointF b, float x1, float y1, float x2, float y2) {
        double d1 = side(x1, y1, x2, y2, a.x, a.y);
        double d2 = side(x1, y1, x2, y2, b.x, b.y);
        double d3 = side(a.x, a.y, b.x, b.y, x1, y1);
        double d4 = side(a.x, a.y, b.x, b.y, x2, y2);
        return ((d1 > 0) != (d2 > 0)) && ((d3 > 0) != (d4 > 0));
    }

    private static double side(double ax, double ay, double bx, double by, double px, double py) {
        return (bx - ax) * (py - ay) - (by - ay) * (px - ax);
    }
}
