/*
 * Pairs one video connection with its frame settings, read from one XML element.
 */
package velvoRia;

public class VideoMonClient
{
	ConnectionVideo connection;
	ConnectionFrame connectionframe;
}
