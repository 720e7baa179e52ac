package velvoRia.historico;

/**
 * Pairs a device ID with its hex colour string. The fields are read directly within the package.
 */
public class DeviceColorHolder {
    
    String deviceID;
    String colour;

/**
 * Construtor do objeto
 * @param deviceID String com o ID do Device
 *
 */
    DeviceColorHolder(String deviceID,String colour) {
        this.deviceID = deviceID;
        this.colour = colour;
    }

    
}
