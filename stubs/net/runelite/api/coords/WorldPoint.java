// Stand-in for the game client's API, written for this project; not the client's code.
package net.runelite.api.coords;

import net.runelite.api.Client;

public final class WorldPoint
{
	private final int x;
	private final int y;
	private final int plane;

	public WorldPoint(int x, int y, int plane)
	{
		this.x = x;
		this.y = y;
		this.plane = plane;
	}

	/** The stand-in's local coordinates are the tile's world x and y on the client's plane. */
	public static WorldPoint fromLocal(Client client, LocalPoint local)
	{
		return new WorldPoint(local.getX(), local.getY(), client.getPlane());
	}

	public int getX()
	{
		return x;
	}

	public int getY()
	{
		return y;
	}

	public int getPlane()
	{
		return plane;
	}

	/** Tiles between the two points, moving diagonally too; the largest int on another plane. */
	public int distanceTo(WorldPoint other)
	{
		if (other.plane != plane)
		{
			return Integer.MAX_VALUE;
		}
		return Math.max(Math.abs(x - other.x), Math.abs(y - other.y));
	}

	/** The square of tiles within the radius of this point. */
	public WorldArea createWorldArea(int radius)
	{
		return new WorldArea(x - radius, y - radius, 2 * radius + 1, 2 * radius + 1, plane);
	}

	@Override
	public boolean equals(Object o)
	{
		if (!(o instanceof WorldPoint))
		{
			return false;
		}
		WorldPoint other = (WorldPoint) o;
		return x == other.x && y == other.y && plane == other.plane;
	}

	@Override
	public int hashCode()
	{
		return (x * 31 + y) * 31 + plane;
	}

	/**
	 * Prints (x, y, plane) here, unlike RuneLite's WorldPoint(x=…, y=…, plane=…).
	 */
	@Override
	public String toString()
	{
		return "(" + x + ", " + y + ", " + plane + ")";
	}
}
