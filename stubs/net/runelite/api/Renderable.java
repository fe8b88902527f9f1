// Stand-in for the game client's API, written for this project; not the client's code.
package net.runelite.api;

/** What the scene draws for an object. */
public interface Renderable
{
}
