// Stand-in for the game client's UI API, written for this project; not the client's code.
package net.runelite.client.ui.overlay;

import java.awt.Dimension;
import java.awt.Graphics2D;

public interface RenderableEntity
{
	/** Draws from the graphics' origin and gives the size drawn, or null. */
	Dimension render(Graphics2D graphics);
}
