/*
 * Map element that also shows an info window whose text message can be set and updated.
 */
package com.bradetro.horn.map.map.element;

public interface IInfoWindow extends IMapElements{
    boolean showInfoWindow();
    void setMessage(CharSequence description);
    void updateMessage(CharSequence description);
}
