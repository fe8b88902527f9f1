/*
 * Renders the test world's overlays into images and checks them: the tile outlines by counting
 * pure green pixels, and the info box by the size that render returns and by null once paint is
 * disabled.
 */
package gg.normetro.moons;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import gg.normetro.moons.overlay.MoonsInfoBox;
import java.awt.Dimension;
import java.awt.image.BufferedImage;
import net.runelite.api.NPC;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.ui.overlay.Overlay;
import org.junit.jupiter.api.Test;

class OverlaysTest
{
	@Test
	void outlinesTheTilesOfTheMoonsOnly() throws Exception
	{
		MoonsWorld world = new MoonsWorld(3200, 3200, 0);
		world.client.npcs.add(new NPC(13011, new WorldPoint(3203, 3200, 0)));
		// NPC 13011 alone gives no green pixels.
		assertEquals(0, greenPixels(world));

		world.client.npcs.add(new NPC(13020, new WorldPoint(3203, 3200, 0)));
		// 13020 shares the tile of 13011, and 13012 is elsewhere; two outlines of 64 green pixels
		// each give the 128 expected.
		world.client.npcs.add(new NPC(13012, new WorldPoint(3195, 3204, 0)));
		// each tile outline is 16 by 16 pixels
		assertEquals(2 * 4 * 16, greenPixels(world));
	}

	@Test
	void infoBoxDrawsItsFiveLinesUnlessThePaintIsSwitchedOff() throws Exception
	{
		MoonsWorld world = new MoonsWorld(3200, 3200, 0);
		Overlay infoBox = world.host.getOverlayManager().getOverlays().stream()
			.filter(overlay -> overlay instanceof MoonsInfoBox).findFirst().orElseThrow();
		BufferedImage canvas = new BufferedImage(400, 200, BufferedImage.TYPE_INT_ARGB);

		// a border of 10 above and below five lines of 16
		assertEquals(new Dimension(278, 100), infoBox.render(canvas.createGraphics()));

		world.setting("disablePaint", "true");
		assertNull(infoBox.render(canvas.createGraphics()));
	}

	private static int greenPixels(MoonsWorld world)
	{
		BufferedImage picture = world.host.getOverlayManager().render(world.client.canvasWidth, world.client.canvasHeight);
		int green = 0;
		for (int x = 0; x < picture.getWidth(); x++)
		{
			for (int y = 0; y < picture.getHeight(); y++)
			{
				// The mask drops the alpha byte, so a pixel counts when its colour is pure green,
				// whatever its transparency.
				green += (picture.getRGB(x, y) & 0xFFFFFF) == 0x00FF00 ? 1 : 0;
			}
		}
		return green;
	}
}
