// Stand-in for the game client's API, written for this project; not the client's code.
package net.runelite.api.widgets;

import net.unethicalite.client.Static;

public class Widget
{
	private final int group;
	private final int child;

	public Widget(int group, int child)
	{
		this.group = group;
		this.child = child;
	}

	public boolean is(int group, int child)
	{
		return this.group == group && this.child == child;
	}

	public void interact(String action)
	{
		Static.getClient().act("interact " + this + " action " + action);
	}

	@Override
	public String toString()
	{
		return "widget " + group + "." + child;
	}
}
