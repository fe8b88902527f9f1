// Stand-in for the game client's UI API, written for this project; not the client's code.
package net.runelite.client.ui.overlay;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.Stroke;

public class OverlayUtil
{
	/** Draws the outline of the shape. */
	public static void renderPolygon(Graphics2D graphics, Shape shape, Color color, Stroke stroke)
	{
		// No fill here; RuneLite's also fills it translucently.
		graphics.setColor(color);
		graphics.setStroke(stroke);
		graphics.draw(shape);
	}
}
