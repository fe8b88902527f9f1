// Stand-in for the game client's UI API, written for this project; not the client's code.
package net.runelite.client.ui.overlay;

/**
 * Only one of RuneLite's layers.
 */
public enum OverlayLayer
{
	ABOVE_SCENE
}
