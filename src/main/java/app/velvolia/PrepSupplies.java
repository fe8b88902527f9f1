/*
 * Drives one step of supply preparation each time the plugin framework invokes run, after reading
 * a potion count from config and skipping the step while the player stands in any of four fixed
 * areas or while Restock.handle reports that it acted. prepare looks at the inventory and hands
 * control to one of two location-driven state machines, gatherSupplies or fetchSupplies, with
 * combineItems running just before fetchSupplies. Each branch in these ends after issuing a single
 * walk or interaction, so progress depends on repeated calls. The static fields attempts and
 * lastActionTime carry a throttle across calls and are shared by both state machines. Progress
 * text goes to SquireMoonsOfPeril.status, and every item, object and action name is read from the
 * static strings table, which the static initializer fills once through three decoding helpers.
 */
package app.velvolia;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.moons.SquireMoonsOfPeril;
import gg.normetro.moons.SquireMoonsOfPerilConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Prep supplies")
public class PrepSupplies extends Task
{
	/**
	 * Supplies makeXPotions, read again at the start of every run so config changes take effect on
	 * the next step.
	 */
	private final SquireMoonsOfPerilConfig config;

	/**
	 * Guice calls this with the plugin's config instance.
	 */
	@Inject
	public PrepSupplies(SquireMoonsOfPerilConfig cfg)
	{
		this.config = cfg;

	}

	static int potionsToMake;
	/**
	 * Returns false on every path, whichever branch runs.
	 */
	public boolean run()
	{

		potionsToMake = config.makeXPotions();


		// The area check comes before restocking and preparation, so neither runs while the player
		// is inside any area tested by inRoom.
		if (inRoom())
		{
			return false;
		}
		// Preparation only happens when Restock.handle returns false.
		if (Restock.handle())
		{
			return false;
		}
		prepare();

		return false;
	}

	/**
	 * WorldArea takes x, y, width, height and plane, so bloodMoonRoom covers x 1371 to 1408 and y
	 * 9610 to 9653 on plane 0.
	 */
	static WorldArea bloodMoonRoom = new WorldArea(
			1371, 9610, 38, 44, 0);
	static WorldArea blueMoonRoom = new WorldArea(
			1419, 9663, 41, 37, 0);
	static WorldArea eclipseMoonRoom = new WorldArea(
			1471, 9610, 38, 44, 0);
	static WorldArea excludeArea = new WorldArea(
			1491, 9560, 42, 42, 0);

	/**
	 * True when the local player's tile lies in any of the four areas; the || chain stops at the
	 * first match.
	 */
	public static boolean inRoom()
	{
		return bloodMoonRoom.contains(Players.getLocal().getWorldLocation()) ||
				blueMoonRoom.contains(Players.getLocal().getWorldLocation()) ||
				eclipseMoonRoom.contains(Players.getLocal().getWorldLocation()) ||
				excludeArea.contains(Players.getLocal().getWorldLocation());
	}

	/**
	 * The four navigation areas are disjoint: leftArea covers y 9533 to 9598 and rightArea y 9662
	 * to 9745, both from x 1342, bankArea starts at x 1473, and topArea is on plane 1, so the
	 * order in which the state machines test them does not change which branch runs.
	 */
	static final WorldArea leftArea = new WorldArea(
			1342, 9533, 53, 66, 0);
	static final WorldArea rightArea = new WorldArea(
			1342, 9662, 68, 84, 0);
	static final WorldArea bankArea = new WorldArea(
			1473, 9663, 60, 63, 0);
	static final WorldArea topArea = new WorldArea(
			1414, 9611, 50, 46, 1);

	/**
	 * Counts interactions made at the current west or gather object since the last reset; the
	 * throttled branches allow an interaction only while it is below 3.
	 */
	static int attempts = 0;
	static WorldPoint eastSpot = new WorldPoint(1520, 9689, 0);
	/**
	 * Deadline in epoch milliseconds after which the attempt counter may reset; it starts at
	 * class-load time, so the first throttled visit resets at once.
	 */
	static long lastActionTime = System.currentTimeMillis();
	static WorldPoint westSpot = new WorldPoint(1512, 9694, 0);

	/**
	 * Chooses between the two state machines. If an item whose name contains strings[81] is held
	 * and strings[0] is not, the call ends here, and it combines and fetches only when an item
	 * containing strings[80] is also held. Otherwise it gathers.
	 */
	public static void prepare()
	{
		if (Inventory.contains(item -> item.getName().contains(strings[81]))
				&& !Inventory.contains(strings[0]))
		{
			if (Inventory.contains(item -> item.getName().contains(strings[80])))
			{
				// Both run in the same call, so one step can issue a combine action and a fetch
				// action together.
				combineItems();
				fetchSupplies();
			}
			return;
		}

		gatherSupplies();
	}

	/**
	 * Takes the first matching rule and makes one item action. First on third comes first; if
	 * second is present, two copies of strings[4] are combined in preference to first on second,
	 * then second on third. If none of these applies, the item action on strings[6] is the
	 * fallback.
	 */
	private static void combineItems()
	{
		Item first = Inventory.getFirst(strings[1]);
		Item second = Inventory.getFirst(strings[2]);
		Item third = Inventory.getFirst(strings[3]);

		if (first != null && third != null)
		{
			first.useOn(third);
			return;
		}

		if (second != null)
		{
			List<Item> all = Inventory.getAll(strings[4]);
			// Needs at least two separate stacks or items, since it uses the first on the second
			// in inventory order.
			if (all.size() >= 2)
			{
				all.get(0).useOn(all.get(1));
				return;
			}

			if (first != null)
			{
				first.useOn(second);
				return;
			}

			if (third != null)
			{
				second.useOn(third);
				return;
			}
		}

		// Also reached when second is present but neither first nor third is, because the branch
		// above has no final return.
		if (Inventory.contains(strings[5]))
		{
			Inventory.getFirst(strings[6]).interact(strings[7]);
		}
	}

	/**
	 * Checks in order: a nearby object of type strings[75] when run energy is low, then topArea,
	 * leftArea, rightArea and bankArea. In each travel area it walks to a fixed tile until a
	 * matching object lies within range of that tile, then interacts with it.
	 */
	private static void fetchSupplies()
	{
		TileObject energyRestore = TileObjects.getNearest(tile -> tile.getName().contains(strings[75])
				&& tile.getWorldLocation().distanceTo(Players.getLocal().getWorldLocation()) <= 5);

		// The object must be within 5 tiles of the player, and it is used only while run energy is
		// below 70; otherwise the area logic below runs.
		if (energyRestore != null && Movement.getRunEnergy() < 70)
		{
			String action = strings[48];
			SquireMoonsOfPeril.status = strings[47];
			energyRestore.interact(action);
			return;
		}

		if (topArea.contains(Players.getLocal().getWorldLocation()))
		{
			// The target object must lie within 5 tiles of this plane-1 tile, not of the player,
			// so the bot keeps walking here until one is in range.
			WorldPoint destination = new WorldPoint(1456, 9648, 1);
			TileObject target = TileObjects.getNearest(tile -> tile.getName().contains(strings[74])
					&& tile.getWorldLocation().distanceTo(destination) <= 5);

			if (target == null)
			{
				SquireMoonsOfPeril.status = strings[49];
				Movement.walkTo(destination);
				return;
			}

			if (target != null)
			{
				SquireMoonsOfPeril.status = strings[50];
				String action = strings[51];
				target.interact(action);
				return;
			}
		}

		if (leftArea.contains(Players.getLocal().getWorldLocation()))
		{
			WorldPoint destination = new WorldPoint(1348, 9591, 0);
			TileObject target = TileObjects.getNearest(tile -> tile.getName().contains(strings[73])
					&& tile.getWorldLocation().distanceTo(destination) <= 5);

			if (target == null)
			{
				SquireMoonsOfPeril.status = strings[52];
				Movement.walkTo(destination);
				return;
			}

			if (target != null)
			{
				SquireMoonsOfPeril.status = strings[53];
				String action = strings[54];
				target.interact(action);
				return;
			}
		}

		if (rightArea.contains(Players.getLocal().getWorldLocation()))
		{
			WorldPoint destination = new WorldPoint(1390, 9677, 0);
			// The radius here is 7 instead of the 5 used in the other two travel areas.
			TileObject target = TileObjects.getNearest(tile -> tile.getName().contains(strings[72])
					&& tile.getWorldLocation().distanceTo(destination) <= 7);

			if (target == null)
			{
				SquireMoonsOfPeril.status = strings[55];
				Movement.walkTo(destination);
				return;
			}

			if (target != null)
			{
				SquireMoonsOfPeril.status = strings[56];
				String action = strings[57];
				target.interact(action);
				return;
			}
		}

		// Inside bankArea, a non-full inventory leads to the west object when item 305 is absent
		// and to the east object when it is present. A full inventory holding strings[65] leads
		// back to the west object under the three-attempt throttle.
		if (bankArea.contains(Players.getLocal().getWorldLocation()))
		{
			if (!Inventory.isFull())
			{
				if (!Inventory.contains(strings[58]) || Inventory.getFreeSlots() > 0)
				{
					// Arriving means being within 8 tiles of westSpot; farther away it only walks
					// and returns.
					if (!Inventory.contains(305))
					{
						if (Players.getLocal().getWorldLocation().distanceTo(westSpot) > 8)
						{
							SquireMoonsOfPeril.status = strings[59];
							Movement.walkTo(westSpot);
							return;
						}

						if (Players.getLocal().getWorldLocation().distanceTo(westSpot) <= 8)
						{
							SquireMoonsOfPeril.status = strings[60];
							TileObject westObject = TileObjects.getNearest(strings[61]);

							if (westObject != null)
							{
								// Interacts by action index 1 rather than by action name.
								westObject.interact(1);
								return;
							}
						}
					}

					if (Inventory.contains(305))
					{
						if (Players.getLocal().getWorldLocation().distanceTo(eastSpot) > 8)
						{
							SquireMoonsOfPeril.status = strings[62];
							Movement.walkTo(eastSpot);
							return;
						}

						if (Players.getLocal().getWorldLocation().distanceTo(eastSpot) <= 8)
						{
							TileObject eastObject = TileObjects.getNearest(tile -> tile.getName().contains(strings[70])
									&& tile.hasAction(strings[71]));

							if (eastObject != null)
							{
								// Clears the throttle counter so the next throttled west visit
								// starts with its full allowance of 3 interactions.
								attempts = 0;
								SquireMoonsOfPeril.status = strings[63];
								eastObject.interact(strings[64]);
								return;
							}
						}
					}
				}
			}

			// Can also run in the same call after the branch above when none of its inner cases
			// returned.
			if (Inventory.isFull() && Inventory.contains(strings[65]))
			{
				if (Players.getLocal().getWorldLocation().distanceTo(westSpot) > 8)
				{
					// The deadline is set when walking starts, so if the walk takes longer than
					// 6.5 to 7.5 seconds, the counter resets on the first step after arrival.
					lastActionTime = System.currentTimeMillis() + SkillUtils.randomBetween(6500, 7500);
					SquireMoonsOfPeril.status = strings[66];
					Movement.walkTo(westSpot);
					return;
				}

				if (Players.getLocal().getWorldLocation().distanceTo(westSpot) <= 8)
				{
					SquireMoonsOfPeril.status = strings[67];
					// Attempt counter is reset once the randomized delay has passed
					if (System.currentTimeMillis() >= lastActionTime)
					{
						attempts = 0;
						lastActionTime = System.currentTimeMillis() + SkillUtils.randomBetween(6500, 7500);
					}
					TileObject westObject = TileObjects.getNearest(strings[68]);

					// Example: after a reset at t = 0 with a deadline of 7000 ms, steps at 0, 600
					// and 1200 ms interact and bring attempts to 3; later steps do nothing until t
					// reaches 7000, when the counter resets and a new deadline is drawn.
					if (westObject != null && attempts < 3)
					{
						westObject.interact(strings[69]);
						attempts++;
						return;
					}
				}
			}
		}
	}


	/**
	 * Follows the same energy and travel-area pattern as fetchSupplies with its own string
	 * indices. Inside bankArea it frees space, stocks items 233 and 227, gathers strings[34] under
	 * the same three-attempt throttle, and then applies 233 and 227 to what it holds.
	 */
	private static void gatherSupplies()
	{
		TileObject energyRestore = TileObjects.getNearest(tile -> tile.getName().contains(strings[79])
				&& tile.getWorldLocation().distanceTo(Players.getLocal().getWorldLocation()) <= 5);

		if (energyRestore != null && Movement.getRunEnergy() < 70)
		{
			String action = strings[9];
			SquireMoonsOfPeril.status = strings[8];
			energyRestore.interact(action);
			return;
		}

		if (topArea.contains(Players.getLocal().getWorldLocation()))
		{
			WorldPoint destination = new WorldPoint(1456, 9648, 1);
			TileObject target = TileObjects.getNearest(tile -> tile.getName().contains(strings[78])
					&& tile.getWorldLocation().distanceTo(destination) <= 5);

			if (target == null)
			{
				SquireMoonsOfPeril.status = strings[10];
				Movement.walkTo(destination);
				return;
			}

			if (target != null)
			{
				SquireMoonsOfPeril.status = strings[11];
				String action = strings[12];
				target.interact(action);
				return;
			}
		}

		if (leftArea.contains(Players.getLocal().getWorldLocation()))
		{
			WorldPoint destination = new WorldPoint(1348, 9591, 0);
			TileObject target = TileObjects.getNearest(tile -> tile.getName().contains(strings[77])
					&& tile.getWorldLocation().distanceTo(destination) <= 5);

			if (target == null)
			{
				SquireMoonsOfPeril.status = strings[13];
				Movement.walkTo(destination);
				return;
			}

			if (target != null)
			{
				SquireMoonsOfPeril.status = strings[14];
				String action = strings[15];
				target.interact(action);
				return;
			}
		}

		if (rightArea.contains(Players.getLocal().getWorldLocation()))
		{
			WorldPoint destination = new WorldPoint(1390, 9677, 0);
			TileObject target = TileObjects.getNearest(tile -> tile.getName().contains(strings[76])
					&& tile.getWorldLocation().distanceTo(destination) <= 7);

			if (target == null)
			{
				SquireMoonsOfPeril.status = strings[16];
				Movement.walkTo(destination);
				return;
			}

			if (target != null)
			{
				SquireMoonsOfPeril.status = strings[17];
				String action = strings[18];
				target.interact(action);
				return;
			}
		}

		if (bankArea.contains(Players.getLocal().getWorldLocation()))
		{
			// With fewer than 6 free slots, it acts on only one item per call, checking
			// strings[19], then strings[22], then strings[25].
			if (Inventory.getFreeSlots() < 6)
			{
				if (Inventory.contains(strings[19]))
				{
					Item item = Inventory.getFirst(strings[20]);
					item.interact(strings[21]);
					return;
				}

				if (Inventory.contains(strings[22]))
				{
					Item item = Inventory.getFirst(strings[23]);
					item.interact(strings[24]);
					return;
				}

				if (Inventory.contains(strings[25]))
				{
					Item item = Inventory.getFirst(strings[26]);
					item.interact(strings[27]);
					return;
				}
			}

			// Reached when either item 233 or item 227 is missing; the object is used by action
			// index 3.
			if (!Inventory.contains(233) || !Inventory.contains(227))
			{
				if (Players.getLocal().getWorldLocation().distanceTo(westSpot) > 8)
				{
					SquireMoonsOfPeril.status = strings[28];
					Movement.walkTo(westSpot);
					return;
				}

				if (Players.getLocal().getWorldLocation().distanceTo(westSpot) <= 8)
				{
					SquireMoonsOfPeril.status = strings[29];
					TileObject westObject = TileObjects.getNearest(strings[30]);

					if (westObject != null)
					{
						westObject.interact(3);
						return;
					}
				}
			}

			// Holding both 233 and 227 can be true right after the block above, since that block
			// only issues an action and does not change the inventory within the call.
			if (Inventory.contains(233) && Inventory.contains(227))
			{
				if (!Inventory.contains(strings[31]))
				{
					// Gathers when strings[32] is absent, or when strings[33] is held with fewer
					// than 2 of strings[34]; && binds tighter than ||, so the count test applies
					// only to the second case.
					if (!Inventory.contains(strings[32])
							|| Inventory.contains(strings[33]) && Inventory.getCount(strings[34]) < 2)
					{
						WorldPoint gatherPoint = new WorldPoint(1517, 9691, 0);
						if (Players.getLocal().getWorldLocation().distanceTo(gatherPoint) > 10)
						{
							attempts = 0;
							// Starts the throttle window at the moment walking begins, as in
							// fetchSupplies, and clears attempts so the new spot gets a fresh
							// allowance of 3.
							lastActionTime = System.currentTimeMillis() + SkillUtils.randomBetween(6500, 7500);
							SquireMoonsOfPeril.status = strings[35];
							Movement.walkTo(gatherPoint);
							return;
						}

						if (Players.getLocal().getWorldLocation().distanceTo(gatherPoint) <= 10)
						{
							SquireMoonsOfPeril.status = strings[36];
							// Attempt counter is reset once the randomized delay has passed
							if (System.currentTimeMillis() >= lastActionTime)
							{
								attempts = 0;
								lastActionTime = System.currentTimeMillis() + SkillUtils.randomBetween(6500, 7500);
							}
							TileObject pointObject = TileObjects.getNearest(strings[37]);

							// Shares attempts with fetchSupplies, so an interaction counted there
							// also counts here until the next reset.
							if (pointObject != null && attempts < 3)
							{
								pointObject.interact(strings[38]);
								attempts++;
								return;
							}
						}
					}

					// Needs at least 2 of strings[40]; with exactly 1, neither this branch nor the
					// gather branch may fire, and the step ends without an action.
					if (Inventory.contains(strings[39]) && Inventory.getCount(strings[40]) >= 2)
					{
						SquireMoonsOfPeril.status = strings[41];
						Item first = Inventory.getFirst(233);
						first.useOn(Inventory.getFirst(strings[42]));
						return;
					}
				}

				// Runs whenever strings[43] is held and strings[44] is not, including after the
				// gathering steps above have stopped issuing actions.
				if (Inventory.contains(strings[43]) && !Inventory.contains(strings[44]))
				{
					SquireMoonsOfPeril.status = strings[45];
					Item first = Inventory.getFirst(227);
					first.useOn(Inventory.getFirst(strings[46]));
					return;
				}
			}
		}
	}


	/**
	 * Filled once by the static initializer; every index from 0 to 81 is read through this array.
	 */
	private static String[] strings;

	private static void initStrings()
	{
		// The length of 82 matches the highest index, 81, so using a new index means growing this
		// array.
		strings = new String[82];
		strings[0] = decryptBase64DES("", "");
		strings[1] = decryptBase64DES("", "");
		strings[2] = decryptBase64Cipher("", "");
		strings[3] = decryptBase64Cipher("", "");
		strings[4] = decryptBase64XOR("", "");
		strings[5] = decryptBase64Cipher("", "");
		strings[6] = decryptBase64Cipher("", "");
		strings[7] = decryptBase64DES("", "");
		strings[8] = decryptBase64XOR("", "");
		strings[9] = decryptBase64Cipher("", "");
		strings[10] = decryptBase64DES("", "");
		strings[11] = decryptBase64DES("", "");
		strings[12] = decryptBase64DES("", "");
		strings[13] = decryptBase64XOR("", "");
		strings[14] = decryptBase64Cipher("", "");
		strings[15] = decryptBase64Cipher("", "");
		strings[16] = decryptBase64XOR("", "");
		strings[17] = decryptBase64XOR("", "");
		strings[18] = decryptBase64Cipher("", "");
		strings[19] = decryptBase64XOR("", "");
		strings[20] = decryptBase64Cipher("", "");
		strings[21] = decryptBase64XOR("", "");
		strings[22] = decryptBase64Cipher("", "");
		strings[23] = decryptBase64Cipher("", "");
		strings[24] = decryptBase64DES("", "");
		strings[25] = decryptBase64XOR("", "");
		strings[26] = decryptBase64Cipher("", "");
		strings[27] = decryptBase64XOR("", "");
		strings[28] = decryptBase64XOR("", "");
		strings[29] = decryptBase64DES("", "");
		strings[30] = decryptBase64Cipher("", "");
		strings[31] = decryptBase64XOR("", "");
		strings[32] = decryptBase64Cipher("", "");
		strings[33] = decryptBase64DES("", "");
		strings[34] = decryptBase64Cipher("", "");
		strings[35] = decryptBase64XOR("", "");
		strings[36] = decryptBase64DES("", "");
		strings[37] = decryptBase64Cipher("", "");
		strings[38] = decryptBase64Cipher("", "");
		strings[39] = decryptBase64Cipher("", "");
		strings[40] = decryptBase64DES("", "");
		strings[41] = decryptBase64Cipher("", "");
		strings[42] = decryptBase64DES("", "");
		strings[43] = decryptBase64Cipher("", "");
		strings[44] = decryptBase64DES("", "");
		strings[45] = decryptBase64Cipher("", "");
		strings[46] = decryptBase64XOR("", "");
		strings[47] = decryptBase64XOR("", "");
		strings[48] = decryptBase64XOR("", "");
		strings[49] = decryptBase64XOR("", "");
		strings[50] = decryptBase64XOR("", "");
		strings[51] = decryptBase64DES("", "");
		strings[52] = decryptBase64DES("", "");
		strings[53] = decryptBase64XOR("", "");
		strings[54] = decryptBase64DES("", "");
		strings[55] = decryptBase64DES("", "");
		strings[56] = decryptBase64DES("", "");
		strings[57] = decryptBase64DES("", "");
		strings[58] = decryptBase64Cipher("", "");
		strings[59] = decryptBase64XOR("", "");
		strings[60] = decryptBase64Cipher("", "");
		strings[61] = decryptBase64Cipher("", "");
		strings[62] = decryptBase64Cipher("", "");
		strings[63] = decryptBase64XOR("", "");
		strings[64] = decryptBase64DES("", "");
		strings[65] = decryptBase64DES("", "");
		strings[66] = decryptBase64Cipher("", "");
		strings[67] = decryptBase64DES("", "");
		strings[68] = decryptBase64DES("", "");
		strings[69] = decryptBase64Cipher("", "");
		strings[70] = decryptBase64Cipher("", "");
		strings[71] = decryptBase64XOR("", "");
		strings[72] = decryptBase64Cipher("", "");
		strings[73] = decryptBase64Cipher("", "");
		strings[74] = decryptBase64Cipher("", "");
		strings[75] = decryptBase64Cipher("", "");
		strings[76] = decryptBase64DES("", "");
		strings[77] = decryptBase64Cipher("", "");
		strings[78] = decryptBase64DES("", "");
		strings[79] = decryptBase64Cipher("", "");
		strings[80] = decryptBase64XOR("", "");
		strings[81] = decryptBase64DES("", "");
	}

	/**
	 * Derives the key by hashing k with MessageDigest and decrypts the Base64-decoded m with
	 * Cipher, reading the result as UTF-8. Any exception is printed and turned into a null return,
	 * which then sits in the strings table.
	 */
	private static String decryptBase64Cipher(String m, String k) {
		try {
			SecretKeySpec keySpec = new SecretKeySpec(
					MessageDigest.getInstance("").digest(k.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(Cipher.DECRYPT_MODE, keySpec);
			return new String(
					cipher.doFinal(Base64.getDecoder().decode(m.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	private static String decryptBase64XOR(String m, String k) {
		// Unlike the other two helpers, this one has no try block, so invalid Base64 throws
		// IllegalArgumentException out of the static initializer.
		m = new String(Base64.getDecoder().decode(m.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder res = new StringBuilder();
		char[] ch = k.toCharArray();
		int i = 0;
		for (char c : m.toCharArray()) {
			// Each message character is XORed with the key character at the same position modulo
			// the key length; with a 3-character key, message index 4 uses key index 1.
			res = res.append((char) (c ^ ch[i % ch.length]));
			i++;
		}
		return String.valueOf(res);
	}

	/**
	 * Like decryptBase64Cipher, but it keeps only the first 8 digest bytes, because a DES key is 8
	 * bytes long. Failures likewise print a stack trace and return null.
	 */
	private static String decryptBase64DES(String m, String k) {
		try {
			SecretKeySpec keySpec = new SecretKeySpec(
					Arrays.copyOf(MessageDigest.getInstance("").digest(k.getBytes(StandardCharsets.UTF_8)), 8),
					"DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.DECRYPT_MODE, keySpec);
			return new String(
					cipher.doFinal(Base64.getDecoder().decode(m.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	static {
		// Static initializers run in textual order, and strings has no initializer of its own, so
		// the table this block fills is not reset afterward; it is ready before any task method
		// reads it.
		initStrings();
	}
}
