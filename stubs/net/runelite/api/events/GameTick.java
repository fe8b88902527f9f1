// Stand-in for the game client's API, written for this project; not the client's code.
package net.runelite.api.events;

/** Posted once every game tick. */
public class GameTick
{
}
