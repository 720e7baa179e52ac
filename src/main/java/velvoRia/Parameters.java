/*
 * Geometry, state, timing and bar settings, all stored as strings, nested in ConnectionFrame and
 * ConnectionVideo.
 */
package velvoRia;

class Parameters
{
	String x;
	String y;
	String width;
	String height;
	String state;
	String transfersize;
	String realtimedelayms;
	String sequentialdelayms;
	String controlbar;
	String statusbar;
	String sequentialbar;
	String namebar;
}
