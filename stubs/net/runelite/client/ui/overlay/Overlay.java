// Stand-in for the game client's UI API, written for this project; not the client's code.
package net.runelite.client.ui.overlay;

import net.runelite.client.plugins.Plugin;

public abstract class Overlay implements RenderableEntity
{
	private OverlayPosition position = OverlayPosition.DYNAMIC;

	/**
	 * Always null here; RuneLite's returns the owning plugin.
	 */
	public Plugin getPlugin()
	{
		return null;
	}

	public OverlayPosition getPosition()
	{
		return position;
	}

	public void setPosition(OverlayPosition position)
	{
		this.position = position;
	}

	/** The stand-in draws every overlay on one layer. */
	public void setLayer(OverlayLayer layer)
	{
	}
}
