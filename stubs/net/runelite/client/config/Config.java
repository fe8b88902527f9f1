// Stand-in for the game client's settings API, written for this project; not the client's code.
package net.runelite.client.config;

/** A plug-in's settings: an interface whose items are default methods. */
public interface Config
{
}
