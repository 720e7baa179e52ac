/*
 * Decodes a comma-separated OBD record into a list. The first token must be OBD. A second token of
 * R is followed by eight hex fields, each turned into a double by its own decode helper, and then
 * any number of hex diagnostic codes stored as Integers. Any other second token gives an empty
 * list, while a missing token or a bad code gives null. The helpers build a hexadecimal
 * floating-point literal from the field and report failure as -666.
 */
package velvoRia;

import java.util.ArrayList;
import java.util.StringTokenizer;

public class OBDReader {

    public static ArrayList OBDRead(String data) 
    
    {                           
        ArrayList ret = new ArrayList();
        
        try 
        {
                        
            StringTokenizer tokens = new StringTokenizer(data, ",");
            String curtoken = tokens.nextToken();                    
            
            // An empty record makes nextToken throw, so it reaches the catch and returns null; a
            // different first word returns null here.
            if (curtoken == null || !curtoken.equals("OBD")) {    
                return null;
            }            
                                
                curtoken = tokens.nextToken();
                
                 if (curtoken.equals("R")) {                    
                 
                    // Fields are positional, exactly these eight in this order; if there are
                    // fewer, nextToken throws and the whole result is null.
                    ret.add(decodeRPM(tokens.nextToken()));
                    ret.add(decodeSpeed(tokens.nextToken()));
                    
                    ret.add(decodeLoad(tokens.nextToken()));
                    ret.add(decodeEngCoolTemp(tokens.nextToken()));
                    
                    ret.add(decodeThrottlePosition(tokens.nextToken()));
                    ret.add(decodeBarometricPressure(tokens.nextToken()));                    
                    ret.add(decodeAmbientAirTemperature(tokens.nextToken()));
                    ret.add(decodeEthanolFuel(tokens.nextToken()));
                    
                    // demais campos: DTCs em hexadecimal
                    while (tokens.hasMoreTokens()) {                                                
                        // Diagnostic codes are parsed in base 16, so 0133 becomes 307; a single
                        // non-hex code discards the whole list.
                        ret.add(Integer.parseInt(tokens.nextToken(), 16));                        
                    }
                    
                 }                  
            
            return ret;
        
        }    
        
        catch (Exception e) {
            System.out.println(e);
            return null;
            
        }
    }
    
    
    public static String OBDReturnOrder() {
        return "1- RPM, 2- SPEED, 3- LOAD, 4- ENG_COOL, 5-X DTCs";
    }
    
    public static double decodeRPM(String s) 
    {
        try
        {
            // The field's first two hex digits are A and the rest are B. For example, 1AF8 gives
            // A=26 and B=248, so (6656+248)/4 = 1726. A string shorter than two characters returns
            // -666.
            double A = Double.valueOf("0x"+s.substring(0,2)+".0p0");
            double B = Double.valueOf("0x"+s.substring(2)+".0p0");
            return (256*A+B)/4;
            
        } catch (Exception e) {            
            return -666;
        }
    }
    
    public static double decodeSpeed (String s) 
    {
        try
        {
            // Appending .0p0 makes a hex float literal with exponent 0, so 3C parses as 60.0.
            double A = Double.valueOf("0x"+s+".0p0");            
            return A;
            
        } catch (Exception e) {            
            return -666;
        }
    }
    
    public static double decodeLoad (String s) 
    {
        try
        {
            double A = Double.valueOf("0x"+s+".0p0");            
            // Scales 0..255 to 0..100, so FF gives 100 and 80 gives about 50.2.
            return 100*A/255;
            
        } catch (Exception e) {            
            return -666;
        }
    }
    
    public static double decodeEngCoolTemp (String s) 
    {
        try
        {
            double A = Double.valueOf("0x"+s+".0p0");            
            // Subtracts an offset of 40, so 7B (123) gives 83.
            return A-40;
            
        } catch (Exception e) {            
            return -666;
        }
    }
    
    public static double decodeThrottlePosition (String s) 
    {
        try
        {
            double A = Double.valueOf("0x"+s+".0p0");            
            return A*100/255;
            
        } catch (Exception e) {            
            return -666;
        }
    }    
        
    public static double decodeBarometricPressure (String s) 
    {
        try
        {
            double A = Double.valueOf("0x"+s+".0p0");            
            return A;
            
        } catch (Exception e) {            
            return -666;
        }
    }
    
    public static double decodeAmbientAirTemperature (String s) 
    {
        try
        {
            double A = Double.valueOf("0x"+s+".0p0");            
            return A-40;
            
        } catch (Exception e) {            
            return -666;
        }
    }
    
    public static double decodeEthanolFuel (String s) 
    {
        try
        {
            double A = Double.valueOf("0x"+s+".0p0");            
            return A*100/255;
            
        } catch (Exception e) {            
            return -666;
        }
    }
     
}
