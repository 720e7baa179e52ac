/*
 * Map sprite that draws a pin image at one latitude/longitude point. The image is fetched from a
 * remote chart service, using a URL built from the scale, rotation, colour, font size, style and
 * text. Every path that changes these settings goes through setPinImage, which stores them and
 * fetches the image again. The pin can be added to, removed from or raised in a BrMap's sprite
 * list.
 */
package velvoRia;

import java.awt.Graphics;
import java.awt.geom.Point2D;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.ImageIcon;

import org.jdic.web.BrMap;
import org.jdic.web.BrMapSprite;

public class MapPin extends BrMapSprite
{
	ImageIcon pinImage;
	double scale;
	int rotation;
	String colour;
	int fontSize;
	int fontStyle;
	String text;
	private boolean isVisible = true;

    /**
     * Only stops painting; the sprite stays in the map's sprite list.
     */
    public void setVisible(boolean isVisible)
    {
        this.isVisible = isVisible;
    }

	public MapPin(double latitude, double longitude, double scale, int rotation, String colour, int fontSize, int fontStyle, String text)
	{
		setPinImage(scale, rotation, colour, fontSize, fontStyle, text);
		LLs.add(new Point2D.Double(latitude, longitude));
	}

	public void paint(Graphics g, int[] x, int[] y)
	{
		if(isVisible)
		{
        	// The offsets shift the image left and up from the point. For scale 0.5 that is
        	// (int)(-7.8) = -7 pixels in x and 30 pixels up in y.
        	pinImage.paintIcon(null, g, x[0]+(int)(-13*scale*1.2), (int)(y[0]-30*scale*2));
		}
	}

	public boolean setPinScale(double scale)
	{
		setPinImage(scale, rotation, colour, fontSize, fontStyle, text);
		return true;
	}

	public void resetPinImage(double scale, int rotation, String colour, int fontSize, int fontStyle, String text)
	{
		setPinImage(scale, rotation, colour, fontSize, fontStyle, text);
	}

	public boolean setPinImage(double scale, int rotation, String colour, int fontSize, int fontStyle, String text)
	{
		this.scale = scale;
		this.rotation = rotation;
		this.colour = colour;
		this.fontSize = fontSize;
		this.fontStyle = fontStyle;
		this.text = text;
		String styleCode = "_"; // normal
		// Only style 1 maps to bold 'b'; every other value uses '_'.
		switch(fontStyle)
		{
			case 1 : // negrito
			{
				styleCode = "b";
				break;
			}
		}

		try
		{
            /* chld=scale|rotation|color|size|style|text */
            pinImage = new ImageIcon(new URL("http://chart.apis.google.com/chart?chst=d_map_spin" +
                    "&chld=" + String.valueOf(scale) + "|" + String.valueOf(rotation) + "|" + colour + "|" + String.valueOf(fontSize) + "|" + styleCode + "|" + text));
		}
		catch(MalformedURLException mue)
		{
			System.out.println("nao deu");
			return false;
		}
		return true;
	}

	public void add(BrMap m)
	{
		m.getSprites().add(this);
	}

	public void remove(BrMap m)
	{
		m.getSprites().remove(this);
	}

	public void showOnTop(BrMap m)
	{
	    // Swaps this pin with the last sprite, so [A, this, C] becomes [A, C, this]. The cast
	    // needs that last sprite to be a MapPin.
	    int pos = m.getSprites().indexOf(this); // -1 if this sprite is not on the map
	    if(pos == -1) return; // sprite not onmap so nothing to move.
	    MapPin top = (MapPin)m.getSprites().get(m.getSprites().size()-1);
	    m.getSprites().set(m.getSprites().size()-1, this);
	    m.getSprites().set(pos, top);
	}

}
