/*
 * Holds one position reading of a device: where it was, when, its pin color, its map pin and a
 * numeric identifier. highlight and lowlight redraw the pin at a larger or default scale. The
 * isHighlighted flag makes repeated calls do nothing until the state changes.
 */
package velvoRia.historico;

import velvoRia.Global;
import velvoRia.MapPin;

public class TimePoint {
    String deviceID;
    String colour;
    double latitude;
    double longitude;
    long timestamp;
    MapPin mapPin;
    boolean isHighlighted = false;
    int identifier;

    TimePoint(String deviceID,String colour) {
        this.deviceID = deviceID;
        this.colour = colour;
    }

    TimePoint(String deviceID, long timestamp, double latitude, double longitude, String colour, MapPin mapPin, int identifier) {
        this.deviceID = deviceID;
        this.timestamp = timestamp;
        this.latitude = latitude;
        this.longitude = longitude;
        this.colour = colour;
        this.mapPin = mapPin;
        this.identifier = identifier;
    }
    
    void highlight(){
        if(this.isHighlighted){
            return;
        }
        this.isHighlighted = true;
        // A scale of 1.2 marks the selected pin. lowlight restores Global.DEFAULT_PIN_SCALE.
        this.mapPin.resetPinImage(1.2, Global.DEFAULT_PIN_ROTATION, colour, Global.DEFAULT_PIN_TEXT_SIZE, Global.DEFAULT_PIN_TEXT_STYLE, deviceID);
    }
    
    void lowlight(){
        if(!this.isHighlighted){
            return;
        }
        this.isHighlighted = false;
        this.mapPin.resetPinImage(Global.DEFAULT_PIN_SCALE, Global.DEFAULT_PIN_ROTATION, colour, Global.DEFAULT_PIN_TEXT_SIZE, Global.DEFAULT_PIN_TEXT_STYLE, deviceID);
    }
 
}
