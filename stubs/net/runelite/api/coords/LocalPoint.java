// Stand-in for the game client's API, written for this project; not the client's code.
// Its coordinates are the tile's world x and y (the stand-in has no scene offset).
package net.runelite.api.coords;

public class LocalPoint
{
	private final int x;
	private final int y;

	public LocalPoint(int x, int y)
	{
		this.x = x;
		this.y = y;
	}

	public int getX()
	{
		return x;
	}

	public int getY()
	{
		return y;
	}
}
