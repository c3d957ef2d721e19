/*
 * Wraps an `IPolyline`; `setFillColor` sets the line colour through `setColor` and `getPoints`
 * passes straight through.
 */
package com.bradetro.horn.map.map.element;

import com.bradetro.horn.map.model.LatLng;

import java.util.List;

public class Polyline {
    private IPolyline iPolyline;
    public Polyline(IPolyline circle){
        iPolyline = circle;
    }

    public void setFillColor(int color){
        iPolyline.setColor(color);
    }

    public List<LatLng> getPoints(){
        return iPolyline.getPoints();
    }

    public void remove(){
        // Only `remove` checks for a null wrapped line; the other methods throw if the constructor
        // was given null.
        if (iPolyline != null){
            iPolyline.remove();
        }
    }

}
