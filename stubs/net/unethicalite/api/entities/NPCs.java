// Stand-in for the game client's API, written for this project; not the client's code.
package net.unethicalite.api.entities;

import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import net.runelite.api.NPC;
import net.unethicalite.client.Static;

public class NPCs
{
	public static NPC getNearest(Predicate<NPC> filter)
	{
		return Entities.nearest(Static.getClient().npcs, NPC::getWorldLocation, filter);
	}

	public static NPC getNearest(int... ids)
	{
		return getNearest(Entities.hasId(NPC::getId, ids));
	}

	public static List<NPC> getAll(int... ids)
	{
		return Static.getClient().npcs.stream().filter(Entities.hasId(NPC::getId, ids)).collect(Collectors.toList());
	}
}
