// Stand-in for the game client's API, written for this project; not the client's code.
package net.unethicalite.api.widgets;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import net.runelite.api.Client;
import net.runelite.api.Prayer;
import net.runelite.api.Skill;
import net.unethicalite.api.game.Skills;
import net.unethicalite.client.Static;

public class Prayers
{
	/** The best offensive prayers that the prayer level unlocks: Piety alone, or else those below it. */
	public static List<Prayer> getOffensive()
	{
		int level = Skills.getLevel(Skill.PRAYER);
		if (level >= Prayer.PIETY.getLevel())
		{
			return List.of(Prayer.PIETY);
		}
		return Arrays.stream(Prayer.values()).filter(prayer -> prayer.getLevel() <= level).collect(Collectors.toList());
	}

	public static int getPoints()
	{
		return Skills.getBoostedLevel(Skill.PRAYER);
	}

	/** Turns each prayer on for this tick. */
	public static void flick(List<Prayer> prayers)
	{
		Client client = Static.getClient();
		for (Prayer prayer : prayers)
		{
			client.activePrayers.add(prayer);
			client.act("flick " + prayer);
		}
	}

	/** Turns off every active prayer. */
	public static void disableAll()
	{
		Client client = Static.getClient();
		for (Prayer prayer : new ArrayList<>(client.activePrayers))
		{
			client.activePrayers.remove(prayer);
			client.act("prayer off " + prayer);
		}
	}
}
