// Stand-in for the game client's API, written for this project; not the client's code.
// A plain top-down projection: the local player's tile is the canvas centre, north is up.
package net.runelite.api;

import java.awt.Polygon;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;

public class Perspective
{
	private static final int TILE_SIZE = 16;

	public static Polygon getCanvasTilePoly(Client client, LocalPoint local)
	{
		if (local == null)
		{
			return null;
		}
		WorldPoint centre = client.player.getWorldLocation();
		int left = client.canvasWidth / 2 + (local.getX() - centre.getX()) * TILE_SIZE - TILE_SIZE / 2;
		int top = client.canvasHeight / 2 - (local.getY() - centre.getY()) * TILE_SIZE - TILE_SIZE / 2;
		return new Polygon(new int[]{left, left + TILE_SIZE, left + TILE_SIZE, left},
			new int[]{top, top, top + TILE_SIZE, top + TILE_SIZE}, 4);
	}
}
