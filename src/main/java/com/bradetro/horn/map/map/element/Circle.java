/*
 * Wraps an `ICircle` and forwards each call to it unchanged, so callers work with one circle type
 * whatever implements the interface.
 */
package com.bradetro.horn.map.map.element;

import com.bradetro.horn.map.model.LatLng;

public class Circle {
    private ICircle circle;

    public Circle(ICircle iCircle){
        circle = iCircle;
    }

    public void setCenter(LatLng latLng){
        circle.setCenter(latLng);
    }

    public void setFillColor(int fillColor){
        circle.setFillColor(fillColor);
    }

    /**
     * The second argument goes to `ICircle.setStroke` as the stroke colour.
     */
    public void setStroke(int strokeWidth, int fillColor){
        circle.setStroke(strokeWidth, fillColor);
    }

    public void setRadius(int radius){
        circle.setRadius(radius);
    }

    public void remove(){
        circle.remove();
    }


}
