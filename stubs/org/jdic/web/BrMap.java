/*
 * Stand-in for JDIC's org.jdic.web.BrMap, a native web browser showing an online
 * map, which no registry serves and these machines can't run. A plain Swing
 * component: a plain background and the sprites placed with a Web-Mercator
 * projection around the view centre at the zoom level. No tiles, no browser.
 */
package org.jdic.web;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

public class BrMap extends JComponent
{
	static final int TILE_SIZE = 256;
	static final int MAX_ZOOM_LEVEL = 19;
	static final double EARTH_RADIUS_KM = 6371.0;

	private final List<BrMapSprite> sprites = new ArrayList<BrMapSprite>();
	private int zoomLevel = 1;
	private double centerLatitude;
	private double centerLongitude;

	public List<BrMapSprite> getSprites()
	{
		return sprites;
	}

	/** distância em km entre dois pontos (fórmula de haversine) */
	public static double getDistance(double lat1, double lon1, double lat2, double lon2)
	{
		double dLat = Math.toRadians(lat2 - lat1);
		double dLon = Math.toRadians(lon2 - lon1);
		double a = Math.pow(Math.sin(dLat / 2), 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
		return 2 * EARTH_RADIUS_KM * Math.asin(Math.sqrt(a));
	}

	/** maior nível de zoom em que os dois pontos cabem no componente */
	public int getBestZoomLevel(double lat1, double lon1, double lat2, double lon2)
	{
		double dx = Math.abs(projectX(lon1) - projectX(lon2));
		double dy = Math.abs(projectY(lat1) - projectY(lat2));
		for (int zoom = MAX_ZOOM_LEVEL; zoom > 0; zoom--)
		{
			double scale = TILE_SIZE * Math.pow(2, zoom);
			if (dx * scale <= getWidth() && dy * scale <= getHeight())
			{
				return zoom;
			}
		}
		return 0;
	}

	public void setZoomLevel(int zoomLevel)
	{
		this.zoomLevel = zoomLevel;
		repaint();
	}

	/** centro da vista no formato "latitude,longitude" */
	public void setViewCenter(String latLon)
	{
		String[] parts = latLon.split(",");
		centerLatitude = Double.parseDouble(parts[0].trim());
		centerLongitude = Double.parseDouble(parts[1].trim());
		repaint();
	}

	/** posição de um ponto na tela, relativa ao componente */
	private Point2D toScreen(double latitude, double longitude)
	{
		double scale = TILE_SIZE * Math.pow(2, zoomLevel);
		return new Point2D.Double(getWidth() / 2.0 + (projectX(longitude) - projectX(centerLongitude)) * scale,
				getHeight() / 2.0 + (projectY(latitude) - projectY(centerLatitude)) * scale);
	}

	protected void paintComponent(Graphics g)
	{
		g.setColor(new Color(0xE8E4D8));
		g.fillRect(0, 0, getWidth(), getHeight());
		for (BrMapSprite sprite : new ArrayList<BrMapSprite>(sprites))
		{
			int[] x = new int[sprite.LLs.size()];
			int[] y = new int[sprite.LLs.size()];
			for (int i = 0; i < x.length; i++)
			{
				Point2D p = toScreen(sprite.LLs.get(i).getX(), sprite.LLs.get(i).getY());
				x[i] = (int) Math.round(p.getX());
				y[i] = (int) Math.round(p.getY());
			}
			sprite.paint(g, x, y);
		}
	}

	// Web-Mercator: fração do mundo (0..1) de uma longitude e de uma latitude
	static double projectX(double longitude)
	{
		return (longitude + 180) / 360;
	}

	static double projectY(double latitude)
	{
		double sin = Math.sin(Math.toRadians(latitude));
		return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
	}
}
