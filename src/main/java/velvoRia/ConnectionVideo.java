/*
 * Connection settings for one video source, whose number is read from an XML attribute, with its
 * display Parameters.
 */
package velvoRia;

class ConnectionVideo
{
	String number;
	String type;      // server, client
	String protocol;  // TCP, UDP
	String label;
	String host;
	String port;
	String proc;
	String input;
	String login;
	String password;
	Parameters parameters;
}
