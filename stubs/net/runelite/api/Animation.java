// Stand-in for the game client's API, written for this project; not the client's code.
package net.runelite.api;

public class Animation
{
	private final int id;

	public Animation(int id)
	{
		this.id = id;
	}

	public int getId()
	{
		return id;
	}
}
