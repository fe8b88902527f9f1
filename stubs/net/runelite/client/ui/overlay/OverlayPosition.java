// Stand-in for the game client's UI API, written for this project; not the client's code.
package net.runelite.client.ui.overlay;

/**
 * Only two of RuneLite's positions.
 */
public enum OverlayPosition
{
	/** Drawn at canvas coordinates, over the scene. */
	DYNAMIC,
	BOTTOM_LEFT
}
