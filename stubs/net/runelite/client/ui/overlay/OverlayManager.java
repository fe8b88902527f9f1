// Stand-in for the game client's overlay manager and renderer, written for this project; not the client's code.
package net.runelite.client.ui.overlay;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

public class OverlayManager
{
	private static final int MARGIN = 8;

	private final List<Overlay> overlays = new ArrayList<>();

	public void add(Overlay overlay)
	{
		overlays.add(overlay);
	}

	public void remove(Overlay overlay)
	{
		overlays.remove(overlay);
	}

	public List<Overlay> getOverlays()
	{
		return overlays;
	}

	/** Draws every overlay on a dark canvas: dynamic ones where they draw, the others in their corner. */
	public BufferedImage render(int width, int height)
	{
		BufferedImage canvas = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		Graphics2D graphics = canvas.createGraphics();
		graphics.setColor(Color.DARK_GRAY);
		graphics.fillRect(0, 0, width, height);
		for (Overlay overlay : overlays)
		{
			BufferedImage layer = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
			Graphics2D layerGraphics = layer.createGraphics();
			Dimension size = overlay.render(layerGraphics);
			layerGraphics.dispose();
			if (overlay.getPosition() == OverlayPosition.DYNAMIC)
			{
				graphics.drawImage(layer, 0, 0, null);
			}
			else if (size != null && size.width > 0 && size.height > 0)
			{
				// Every non-dynamic overlay lands at the bottom-left margin, over the one before,
				// whatever its position; RuneLite stacks them in their own corners.
				graphics.drawImage(layer.getSubimage(0, 0, Math.min(size.width, width), Math.min(size.height, height)),
					MARGIN, height - size.height - MARGIN, null);
			}
		}
		graphics.dispose();
		return canvas;
	}
}
