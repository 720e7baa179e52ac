/*
 * Wraps the host, port and password connection of a vehicle's OBD source.
 */
package velvoRia;

public class OBD {
    
    public OBDConnection connection;        
}
