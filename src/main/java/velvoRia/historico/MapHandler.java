/*
 * Picks the two points in a set of latitude/longitude pairs that lie farthest apart, and uses them
 * to frame a BrMap. getMidPoint and setBestZoomLevel both start from getMostSeparatedPoints, so
 * center and zoom come from the same pair. Each point is a double[] with index 0 as latitude and
 * index 1 as longitude, as passed to BrMap.
 */
package velvoRia.historico;

import java.util.Vector;

import org.jdic.web.BrMap;

public class MapHandler {
    
    /**
     * Tries every ordered pair, including each point with itself, so n points give n*n distance
     * calls. Because of ">=", ties go to the later pair. An empty vector returns two {0,0} points.
     */
    static double[][] getMostSeparatedPoints (Vector<double[]> entryPoints) {
        double mostSeparatedPoints[][] = new double[2][2];
        double currentDistance = 0.0;
        double biggerDistance = 0.0;
        
        for (double[] pointInFirstLoop : entryPoints) {
            for (double[] pointInSecondLoop : entryPoints) {
                currentDistance = BrMap.getDistance(pointInFirstLoop[0], pointInFirstLoop[1], pointInSecondLoop[0], pointInSecondLoop[1]);
                if ( currentDistance >= biggerDistance) {
                    biggerDistance = currentDistance;
                    mostSeparatedPoints[0] = pointInFirstLoop;
                    mostSeparatedPoints[1] = pointInSecondLoop;
                }
            }
        }
        return mostSeparatedPoints;
    }
    
    
    /**
     * With one point, its own coordinates are copied. Otherwise the two farthest points are
     * averaged, e.g. (10,20) and (30,40) give (20,30). An empty vector gives (0,0).
     */
    static double[] getMidPoint( Vector<double[]> entryPoints) {
        double[] midPoint = new double[2];
        if (entryPoints.size()==1) {
            midPoint[0] = entryPoints.elementAt(0)[0];
            midPoint[1] = entryPoints.elementAt(0)[1];
            return midPoint;
        }
        double mostSeparatedPoints[][] = getMostSeparatedPoints(entryPoints);
        midPoint[0] = (mostSeparatedPoints[0][0]+mostSeparatedPoints[1][0])/2;
        midPoint[1] = (mostSeparatedPoints[0][1]+mostSeparatedPoints[1][1])/2;
        
        return midPoint;
    }
    
    
    
    static boolean setBestZoomLevel(BrMap entryMap, Vector<double[]> entryPoints) {
        double mostSeparatedPoints[][] = getMostSeparatedPoints(entryPoints);
        // The zoom level is set one below the value getBestZoomLevel returns for the farthest
        // pair.
        entryMap.setZoomLevel(entryMap.getBestZoomLevel(mostSeparatedPoints[0][0], mostSeparatedPoints[0][1], mostSeparatedPoints[1][0], mostSeparatedPoints[1][1])-1);
        
        return true;
    }
    
    
    
    static boolean setBestCenterPoint(BrMap entryMap, Vector<double[]> entryPoints) {
        double[] midPoint = getMidPoint(entryPoints);
        // The center is passed as "latitude,longitude" text, e.g. "20.0,30.0" for the midpoint
        // (20,30).
        entryMap.setViewCenter(midPoint[0]+","+midPoint[1]);
        
        return true;
    }
    
}
