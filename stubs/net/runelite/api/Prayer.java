// Stand-in for the game client's API, written for this project; not the client's code.
package net.runelite.api;

/** The offensive melee prayers, with the prayer level each needs. */
public enum Prayer
{
	/**
	 * Only three of RuneLite's prayers, which has many more.
	 */
	ULTIMATE_STRENGTH(31),
	INCREDIBLE_REFLEXES(34),
	PIETY(70);

	private final int level;

	Prayer(int level)
	{
		this.level = level;
	}

	public int getLevel()
	{
		return level;
	}
}
