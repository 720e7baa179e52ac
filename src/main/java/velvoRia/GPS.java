package velvoRia;

public class GPS
{
	String protocol;	// TCP, UDP
	String label;     // G103, Optimus912, T50, GT60, GL100
	public String host;
	/**
	 * Port is kept as text, not as a number.
	 */
	public String port;
	String login;
	String password;
        String parameters;
}
