/*
 * Mutable holder for one marker: icon descriptor, title, id, type, position, rotation, display
 * flags and an optional click adapter. `MarkerOptionConvert` reads `descriptor`, `position`,
 * `title` and `markerId`, while `toString` prints only title, type and id.
 */
package com.bradetro.horn.map.map;

import com.bradetro.horn.map.model.LatLng;

public class MarkerOption{
    private static final String TAG = "MarkerOption";

    /**
     * When null, the converters fall back to the SDK's default marker icon.
     */
    public BitmapDescriptor descriptor;
    public String title;
    public int markerType;
    /**
     * The converters copy this into the SDK marker's snippet.
     */
    public String markerId;
    public LatLng position;
    public boolean isCenter = false;
    public boolean isRecommendPoint = false;
    public boolean isLeftDescription = false;
    public boolean isRightDescription = false;
    /** 标记旋转角度 */
    public float rotate;

    /**
     * Null until `setMarkClickAdapter` is called; it is only stored and handed back by the getter.
     */
    private MarkerClickListenerAdapter clickListenerAdapter;
    public void setMarkClickAdapter(MarkerClickListenerAdapter clickListenerAdapter){
        this.clickListenerAdapter = clickListenerAdapter;
    }

    public MarkerClickListenerAdapter getClickListenerAdapter() {
        return clickListenerAdapter;
    }

    @Override
    public String toString() {
        return "MarkerOption{" +
                "title='" + title + '\'' +
                ", markerType=" + markerType +
                ", markerId='" + markerId + '\'' +
                '}';
    }
}
