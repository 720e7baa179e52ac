/*
 * Static defaults shared across the program: pin settings, the time zone and a log size limit.
 */
package velvoRia;

import java.util.SimpleTimeZone;

public class Global
{
    public static double DEFAULT_PIN_SCALE = 0.5;
    public static double DEFAULT_PIN_HIGHLIGHT_SCALE = 1.0;
    public static int DEFAULT_PIN_TEXT_SIZE = 10;
    public static int DEFAULT_PIN_ROTATION = 0;
    public static int DEFAULT_PIN_TEXT_STYLE = 0;
    /**
     * -3*3600000 ms is a fixed offset of three hours behind UTC, with no daylight saving rule.
     */
    public static SimpleTimeZone timeZone = new SimpleTimeZone(-3*3600000,"GMT");
    public static int MAXIMUN_LOG_SIZE = 5000;
}
