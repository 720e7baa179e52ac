/*
 * Holds the Parameters block of a video monitoring client's frame.
 */
package velvoRia;

class ConnectionFrame
{
	Parameters parameters;
}
