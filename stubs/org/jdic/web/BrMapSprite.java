/*
 * Stand-in for JDIC's org.jdic.web.BrMapSprite (browser map component, served by
 * no registry): a figure that the map draws at its points. Just what velvoRia calls.
 */
package org.jdic.web;

import java.awt.Graphics;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.List;

public class BrMapSprite
{
	/** posições do sprite: x = latitude, y = longitude */
	public List<Point2D> LLs = new ArrayList<Point2D>();

	/** chamado pelo mapa com a posição de cada ponto de LLs na tela */
	public void paint(Graphics g, int[] x, int[] y)
	{
	}
}
