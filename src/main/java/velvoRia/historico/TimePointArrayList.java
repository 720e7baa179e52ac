/*
 * A list of TimePoint readings, with helpers to sort by time, filter by device and start time,
 * find entries by identifier, and highlight one pin.
 */
package velvoRia.historico;

import java.util.ArrayList;

public class TimePointArrayList extends ArrayList<TimePoint> {
    
    void sortByTimeStamp () {
        int i=0;
        
        if (this.size() < 1) return;
        // Setting i to -1 restarts the scan at index 0 after each swap, so [3,1,2] becomes [1,3,2]
        // and then [1,2,3]. Equal timestamps are never swapped, so they keep their order.
        for (i=0; i<this.size()-1; i+=1) {
            if (this.get(i).timestamp > this.get(i+1).timestamp) {
                TimePoint trocador = this.get(i);
                this.set(i, this.get(i+1));
                this.set(i+1, trocador);
                i=-1;
            }
        }
    }
    
    
    
    TimePointArrayList getSublistByDeviceID ( String deviceID ) {
        TimePointArrayList subList = new TimePointArrayList();
        for (TimePoint pontoAtual: this) {
            if ( pontoAtual.deviceID.equals(deviceID) ) {
                subList.add(pontoAtual);
            }
        }
        return subList;
    }    
    
    /**
     * The loop scans the whole list, but removal only touches points already in the device's
     * sublist. Points earlier than timestamp are dropped, e.g. timestamps [5,10,15] with timestamp
     * 10 leave [10,15].
     */
    TimePointArrayList getSmartSublist(String deviceID, long timestamp){
        TimePointArrayList subList = getSublistByDeviceID(deviceID);
        subList.sortByTimeStamp();
        
        for (TimePoint pontoAtual: this) {
            if (pontoAtual.timestamp < timestamp ) {
                subList.remove(pontoAtual);
            }
        }
        return subList;
    }
    
    /**
     * Each pin is redrawn: the match is highlighted and all others are lowlighted. Returns the
     * position of the last match, or -1 if none.
     */
    int highlightPinByIdentifier(int index) {
        int indiceDoVetor = -1;
        int i = 0;
        for(TimePoint pontoAtual: this) {
            if (pontoAtual.identifier == index) {
                pontoAtual.highlight();
                indiceDoVetor = i;
            } else {
                pontoAtual.lowlight();
            }
            i++;
        }
        return indiceDoVetor;
    }
    
    /**
     * Returns the device of the first match, or null.
     */
    String getDeviceIDByIdentifier(int identifier){
        for(TimePoint pontoAtual : this){
            if(pontoAtual.identifier == identifier){
                return pontoAtual.deviceID;
            }
        }
        return null;
    }
    
    
    TimePoint getTimePointByIdentifier(int identifier){
        for(TimePoint pontoAtual : this){
            if(pontoAtual.identifier == identifier){
                return pontoAtual;
            }
        }
        return null;
    }
    
}
