// Stand-in for the game client's API, written for this project; not the client's code.
package net.runelite.api;

/**
 * Only four of RuneLite's many skills.
 */
public enum Skill
{
	ATTACK,
	HITPOINTS,
	PRAYER,
	HERBLORE
}
