// Stand-in for the game client's API, written for this project; not the client's code.
package net.unethicalite.api.widgets;

import net.runelite.api.widgets.Widget;
import net.unethicalite.client.Static;

public class Widgets
{
	/** The open widget of that group and child, or null. */
	public static Widget get(int group, int child)
	{
		return Static.getClient().widgets.stream().filter(widget -> widget.is(group, child)).findFirst().orElse(null);
	}
}
