// Stand-in for the game client's API, written for this project; not the client's code.
package net.runelite.api;

/** An animated model of a scene object. */
public class DynamicObject implements Renderable
{
	private final Animation animation;

	public DynamicObject(Animation animation)
	{
		this.animation = animation;
	}

	public Animation getAnimation()
	{
		return animation;
	}
}
