/*
 * Parses one GPS text record into six doubles (time, latitude, longitude, altitude, course, speed)
 * and prints them to standard output. A mode number picks one of two field layouts. Any parsing
 * failure fills the whole array with -1.
 */
package velvoRia;

public class GPSReader {

    public static double [] GPSRead(String data, int MaxData, int parametro) {
        
        // Both layouts write slots 0 to 5, so a MaxData below 6 lands in the catch and yields all
        // -1.
        if (MaxData > 6) MaxData = 6;
        
        double[] ret = new double[MaxData];   /* GPStime, GPS Lat, GPS lon, alt, course, speed */       
        try 
        {
            // A mode other than 1 or 2 returns the array unchanged, with every slot still 0.
            if (parametro == 1)
            { // campos separados por espaco
            
            // Splits on single spaces, so consecutive spaces create empty fields and shift the
            // indexes used below.
            String[] s1 = data.split(" ");
            
            ret[0] = Double.parseDouble(s1[1]);      //tempo GPS
            ret[1] = Double.parseDouble(s1[3]);      //latitude
            ret[2] = Double.parseDouble(s1[4]);      //longitude
            ret[3] = Double.parseDouble(s1[5]);      //altitude
            ret[4] = Double.parseDouble(s1[8]);      //orientação
            ret[5] = Double.parseDouble(s1[9]);      //velocidade

            System.out.println("tempo: " + ret[0]);
            System.out.println("latitude: " + ret[1]);
            System.out.println("longitude: " + ret[2]);
            System.out.println("altitude: " + ret[3]);
            System.out.println("course: " + ret[4]);
            System.out.println("speed: " + ret[5] + "\n\n");
            
            }
            else if (parametro == 2)
            { // campos separados por ':'

            String[] s2 = data.split(":");
            // The hour is the text after 'T' in its colon field. For example, fields ending in
            // T12, then 30, then 15.5Z give 12*3600+30*60+15.5 = 45015.5 seconds.
            double hora = Double.parseDouble(s2[5].split("T")[1]);
            double minuto = Double.parseDouble(s2[6]);
            double segundo = Double.parseDouble(s2[7].split("Z")[0]);
            
            ret[0] = hora*3600+minuto*60+segundo;      				//tempo GPS
            // Each remaining value is the text of its colon-separated field up to the first comma.
            ret[1] = Double.parseDouble(s2[9].split(",")[0]); 	//Latitude
            ret[2] = Double.parseDouble(s2[10].split(",")[0]); 	//Longitude
            ret[3] = Double.parseDouble(s2[11].split(",")[0]); 	//Altitude
            ret[4] = Double.parseDouble(s2[15].split(",")[0]); 	//Course
            ret[5] = Double.parseDouble(s2[16].split(",")[0]); 	//Speed

            System.out.println("tempo: " + ret[0]);
            System.out.println("latitude: " + ret[1]);
            System.out.println("longitude: " + ret[2]);
            System.out.println("altitude: " + ret[3]);
            System.out.println("course: " + ret[4]);
            System.out.println("speed: " + ret[5] + "\n\n");
        }
           
        return ret;
        } 
          
        catch (Exception e) {
            System.out.println(e);
            
            for (int i = 0;i < MaxData; i++) {
                ret[i] = -1;               
            }
        
            return ret;
        }

    }



    public static String GPSReturnOrder() {
        return "1- Timestamp, 2- Latitude, 3- Longitude, 4- Altitude, 5- Course, 6- Speed";
    }

    
}
