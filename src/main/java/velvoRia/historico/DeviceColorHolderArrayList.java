package velvoRia.historico;

import java.util.ArrayList;

/**
 * List of device/colour pairs with linear lookup. Adding does not prevent duplicate IDs, and
 * lookups return the first match.
 */
public class DeviceColorHolderArrayList extends ArrayList<DeviceColorHolder> {
    
    
    /**
    *Método que verifica se o DeviceID passado já foi alocado alguma cor.
    *@param deviceID ID do dispositivo desejado
    *@return
    *true se o dispositivo já tem cor alocada
    */
   boolean containsID(String deviceID){
       // Stored IDs must be non-null, since equals is called on them. A null argument just finds
       // nothing.
       for (DeviceColorHolder currentDeviceColorHolder : this) {
              if (currentDeviceColorHolder.deviceID.equals(deviceID)) {
                  return true;
              }
        }
            return false;
    }
    
    String getColorByID(String deviceID){
        for (DeviceColorHolder currentDeviceColorHolder : this) {
            if (currentDeviceColorHolder.deviceID.equals(deviceID)) {
                return currentDeviceColorHolder.colour;
            }
        }
        // null means no colour has been assigned to this ID.
        return null;
    }
}
