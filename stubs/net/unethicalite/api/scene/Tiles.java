// Stand-in for the game client's API, written for this project; not the client's code.
package net.unethicalite.api.scene;

import java.util.List;
import java.util.stream.Collectors;
import net.runelite.api.Tile;
import net.unethicalite.api.entities.Players;

public class Tiles
{
	/** The loaded scene: 104 by 104 tiles around the local player, on its plane. */
	private static final int SCENE_RADIUS = 52;

	public static List<Tile> getAll()
	{
		return Players.getLocal().getWorldLocation().createWorldArea(SCENE_RADIUS).toWorldPointList().stream()
			.map(Tile::new).collect(Collectors.toList());
	}
}
