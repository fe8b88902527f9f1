// Stand-in for the game client, written for this project; not the client's code.
// It holds the one world state that the query helpers read, and the ordered log of what was asked of the game.
package net.runelite.api;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.widgets.Widget;
import net.unethicalite.api.game.Combat;

public class Client
{
	public final Player player = new Player(new WorldPoint(0, 0, 0));
	public final List<NPC> npcs = new ArrayList<>();
	public final List<TileObject> objects = new ArrayList<>();
	public final List<Item> inventory = new ArrayList<>();
	public final Map<EquipmentInventorySlot, Item> equipment = new EnumMap<>(EquipmentInventorySlot.class);
	public final Map<Integer, Integer> varbits = new HashMap<>();
	/** Real skill levels; a skill not set is at level 1. */
	public final Map<Skill, Integer> levels = new EnumMap<>(Skill.class);
	/** Boosted or drained levels; a skill not set is at its real level. */
	public final Map<Skill, Integer> boostedLevels = new EnumMap<>(Skill.class);
	public final Set<Prayer> activePrayers = EnumSet.noneOf(Prayer.class);
	public final List<GraphicsObject> graphicsObjects = new ArrayList<>();
	/** Open widgets. */
	public final List<Widget> widgets = new ArrayList<>();
	public final Set<WorldPoint> blockedTiles = new HashSet<>();
	public final List<String> log = new ArrayList<>();
	public int runEnergy = 100;
	public boolean runEnabled;
	public Combat.AttackStyle attackStyle = Combat.AttackStyle.FIRST;
	public int canvasWidth = 765;
	public int canvasHeight = 503;

	public List<GraphicsObject> getGraphicsObjects()
	{
		return graphicsObjects;
	}

	public int getPlane()
	{
		return player.getWorldLocation().getPlane();
	}

	/** Writes one line to the log of what was asked of the game. */
	public void act(String line)
	{
		log.add(line);
	}
}
