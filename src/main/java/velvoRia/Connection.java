package velvoRia;

/**
 * Read from both gps and fonte elements; every value, port included, stays as text.
 */
public class Connection
{
	String protocol;  // TCP, UDP
	String label;     // GT300 (tipo de GPS), StarLink120 (tipo de GPS), ser1, ser2
	                  // Camera1, Camera2
	String host;
	String port;
	String login;     // so necessario para o SERIAL
	String password;  // so necessario para o SERIAL
	String parameters;
}
