/*
 * Runs one step of a fight routine per call to run, and only while the local player stands inside
 * homeArea. Each call works through a fixed order of checks: the gear setup chosen in the config,
 * a retreat to a nearby object when health is low, attacking near NPC 13015 from the small area
 * that holds it, a gate and a walk while NPC 13027 is present, and stepping off tiles marked by
 * graphics objects. Most branches return as soon as they act. The only state kept between calls is
 * safeTileWaitCount.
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
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.NPC;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.unethicalite.api.commons.Time;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.client.Static;

/**
 * Strings for interactions, item names and the status text are decoded at each use by the three
 * decode helpers below.
 */
@TaskDesc(name = "Blue moon")
public class BlueMoonTask extends Task
{
    // Decodes a Base64 string encrypted with DES, keyed by the first 8 bytes of a digest of the key
    private static String desDecode(String encryptedText, String key)
    {
        try
        {
            // The key text is UTF-8 encoded and hashed, and the digest is cut by Arrays.copyOf to
            // 8 bytes, the key length DES uses.
            SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e)
        {
            // Any failure here, such as bad Base64, a wrong key or bad padding, is printed and
            // turned into null, so callers get null rather than an exception.
            e.printStackTrace();
            return null;
        }
    }

    // Decodes a Base64 string encrypted with a key taken from a digest of the key
    private static String cipherDecode(String encryptedText, String key)
    {
        try
        {
            // Unlike desDecode, the whole digest becomes the key, so the key length follows the
            // digest length.
            SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Base64-decodes the text and reads the bytes as UTF-8, then XORs each char with the key char
     * at index i modulo the key length, so the key repeats. For example, with key "ab" the chars
     * at indexes 0, 1 and 2 use 'a', 'b' and 'a'. keyIndex always equals i.
     */
    private static String xorDecode(String encryptedText, String key)
    {
        // Decode Base64
        encryptedText = new String(Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);

        StringBuilder decodedText = new StringBuilder((""));
        char[] keyPattern = key.toCharArray();
        int keyIndex = (0);
        char[] cArray;
        int nLen = (cArray = encryptedText.toCharArray()).length;
        for (int i = (0); i < nLen; i++)
        {
            char c = cArray[i];
            decodedText.append((char) (c ^ keyPattern[keyIndex % keyPattern.length]));
            keyIndex++;
        }
        return String.valueOf(decodedText);
    }


    private static boolean isValueNull(Object obj)
    {
        return obj == null;
    }

    /**
     * The arguments are x, y, width, height and plane, so the area covers x 1419 to 1459 and y
     * 9663 to 9699 on plane 0. It gates run() and filters the NPCs and objects searched for.
     */
    WorldArea homeArea = new WorldArea(1419, 9663, 41, 37, 0);


    private static boolean isLessThanOrEqualToZero(int num)
    {
        return num <= 0;
    }


    private static boolean isGreaterThan(int num, int num2)
    {
        return num > num2;
    }

    /**
     * These eight 2 by 2 areas are set in the constructor and do not overlap, so each tile lies in
     * at most one of them.
     */
    WorldArea northWestArea;
    WorldArea southWestArea;
    WorldArea southEastArea;
    WorldArea northEastArea;
    WorldArea westArea;
    WorldArea eastArea;
    WorldArea southCentralArea;
    WorldArea northCentralArea;
    private static boolean isEqual(int i, int i2)
    {
        return i == i2;
    }


    private static boolean isLessThan(int num, int num2)
    {
        return num < num2;
    }
    private static boolean isGreaterThanOrEqual(int num, int num2)
    {
        return num >= num2;
    }

    /**
     * Returns the first area in array order that contains the point, or null if none does. Since
     * the areas don't overlap, the order never changes the result. run passes the NPC's location
     * here, not the player's.
     */
    private WorldArea findAreaContaining(WorldPoint playerLocation)
    {
        WorldArea[] areas = new WorldArea[]{
                northWestArea,
                southWestArea,
                southEastArea,
                northEastArea,
                westArea,
                eastArea,
                southCentralArea,
                northCentralArea
        };

        List<WorldArea> areaList = Arrays.asList(areas);
        WorldArea areaContainingPlayer = null;
        int i = 0;
        while (isLessThan(i, areaList.size()))
        {
            if (areaList.get(i).contains(playerLocation))
            {
                areaContainingPlayer = areaList.get(i);
                break;
            }
            i++;
        }
        return areaContainingPlayer;
    }

    protected boolean isInHomeArea(WorldPoint location)
    {
        return homeArea.contains(location);
    }


    // Counts the waits before stepping onto a safe tile
    private int safeTileWaitCount;

    /**
     * Leaving homeArea makes every call return false without acting.
     */
    @Override
    public boolean run()
    {
        if (!isInHomeArea(Players.getLocal().getWorldLocation()))
        {
            return false;
        }
        if (!getBlueMoonGear().isFullyEquipped())
        {
            // Before the swap, when the inventory is full, holds the named item, the shield slot
            // is filled and the setup's shield value is zero or less, that item is used first.
            // swap() is called either way, and run goes on without returning.
            if (Inventory.isFull() && Inventory.contains(xorDecode("", "")) && isValueNull(Equipment.fromSlot(EquipmentInventorySlot.SHIELD)) == false && isLessThanOrEqualToZero(getBlueMoonGear().get(EquipmentInventorySlot.SHIELD)))
            {
                Inventory.getFirst(xorDecode("", "")).interact(desDecode("", ""));
            }
            getBlueMoonGear().swap();
        }
        // Both NPC lookups happen once per call and are reused below. NPC 13025 counts only while
        // it plays animation 11031.
        NPC blueMoonMonster = NPCs.getNearest(npc -> isEqual(npc.getId(), 13027) && isInHomeArea(npc.getWorldLocation()));
        NPC moonSpell = NPCs.getNearest(npc -> isEqual(npc.getId(), 13025) && isEqual(npc.getAnimation(), 11031));
        // Retreat needs the item to be absent, both NPCs to be absent and health below 40 percent:
        // at 39 it retreats, at 40 it does not. If no matching object is found, run falls through.
        if (!Inventory.contains(xorDecode("", "")) && isValueNull(blueMoonMonster) && isValueNull(moonSpell) && Combat.getHealthPercent() < 40)
        {
            SquireMoonsOfPeril.status = xorDecode("", "");
            TileObject armorStand = TileObjects.getNearest(obj -> obj.getName().contains(desDecode("", "")) && obj.hasAction(xorDecode("", "")));
            if (isValueNull(armorStand) == false)
            {
                armorStand.interact(xorDecode("", ""));
                return false;
            }
        }
        NPC moonOfPeril = NPCs.getNearest(npc -> isEqual(npc.getId(), 13015) && isInHomeArea(npc.getWorldLocation()));
        if (isValueNull(moonOfPeril) == false)
        {
            // If NPC 13015 stands outside all eight areas, attackArea is null and neither branch
            // runs. The player is then moved only when not in that NPC's area.
            WorldArea attackArea = findAreaContaining(moonOfPeril.getWorldLocation());
            if (isValueNull(attackArea) == false && !attackArea.contains(Players.getLocal().getWorldLocation()))
            {
                SquireMoonsOfPeril.status = desDecode("", "");
                Movement.setDestination(moonOfPeril.getWorldLocation());
                return false;
            } else if (isValueNull(attackArea) == false && attackArea.contains(Players.getLocal().getWorldLocation()))
            {
                // NPC 13013 is searched without the homeArea filter. A boost item is used first
                // when a boost is possible, and that call returns false. Otherwise the NPC is
                // attacked and the call returns true.
                NPC moonOfPerilAttack = NPCs.getNearest(13013);
                if (isValueNull(moonOfPerilAttack) == false)
                {
                    SquireMoonsOfPeril.status = desDecode("", "");
                    if (SkillUtils.canBoostAttack() && Inventory.contains(i -> i.getName().contains(cipherDecode("", ""))))
                    {
                        Inventory.getFirst(i -> i.getName().contains(xorDecode("", ""))).interact(xorDecode("", ""));
                        return false;
                    } else
                    {
                        moonOfPerilAttack.interact(cipherDecode("", ""));
                        return true;
                    }
                }
            }
        }
        if (isValueNull(blueMoonMonster) == false)
        {
            // Run is switched on first, and the call returns, so the gate is handled on a later
            // call.
            if (!Movement.isRunEnabled())
            {
                Movement.toggleRun();
                return true;
            }
            TileObject gate = TileObjects.getNearest(obj -> obj.getName().contains(cipherDecode("", "")) && obj.hasAction(xorDecode("", "")) && isInHomeArea(obj.getWorldLocation()));
            if (isValueNull(gate) == false)
            {
                SquireMoonsOfPeril.status = xorDecode("", "");
                gate.interact(xorDecode("", ""));
                return true;
            }
            if (isValueNull(gate))
            {
                WorldPoint swampLoc = new WorldPoint(1440, 9675, 0);
                // With no gate in homeArea and the player more than 4 tiles from (1440, 9675), the
                // player walks to a random tile of the 4 by 3 area spanning x 1438 to 1441 and y
                // 9676 to 9678. Within 4 tiles, run falls through.
                if (isGreaterThan(Players.getLocal().getWorldLocation().distanceTo(swampLoc), 4))
                {
                    WorldArea swamp = new WorldArea(1438, 9676, 4, 3, 0);
                    SquireMoonsOfPeril.status = xorDecode("", "");
                    Movement.setDestination(swamp.getRandom());
                    return true;
                }
            }
        }
        if (isValueNull(moonSpell) == false)
        {

            Set<WorldPoint> badTiles = collectGraphicsPoints(2771);
            Set<WorldPoint> markedTiles = collectGraphicsPoints(2770);
            // Picks the walkable, unmarked tile nearest the player from the area
            // createWorldArea(6) builds around the player's tile. This can be the player's own
            // tile at distance 0. Ties go to the first tile in list order.
            WorldPoint safeTile = Players.getLocal().getWorldLocation().createWorldArea(6).toWorldPointList().stream().filter(i -> Reachable.isWalkable(i) && !badTiles.contains(i)).min(Comparator.comparingInt(i -> i.distanceTo(Players.getLocal().getWorldLocation()))).orElse(null);
            if (badTiles.isEmpty() == false && isValueNull(safeTile) == false)
            {
                // With bad tiles present, the first such call raises the count to 1, sleeps a tick
                // plus 300 ms, and goes on to the check below. The second call raises it to 2,
                // sleeps again, then walks and resets the count. The move therefore happens on the
                // second qualifying call.
                if (isLessThan(safeTileWaitCount, 2))
                {
                    safeTileWaitCount += 1;
                    Time.sleepTicks(1);
                    Time.sleep(300);
                }
                if (isGreaterThanOrEqual(safeTileWaitCount, 2))
                {
                    SquireMoonsOfPeril.status = cipherDecode("", "");
                    Movement.setDestination(safeTile);
                    safeTileWaitCount = 0;
                    return false;
                }
            }
            // The spell NPC is attacked only when one of the two tile sets is empty. If both have
            // tiles and no move was made, the call ends at the final return true.
            if (badTiles.isEmpty() || markedTiles.isEmpty())
            {
                safeTileWaitCount = 0;
                SquireMoonsOfPeril.status = desDecode("", "");
                moonSpell.interact(cipherDecode("", ""));
                return true;
            }
        }
        if (isValueNull(moonSpell))
        {

            // Without the spell NPC, the player steps off bad tiles at once, with no waiting.
            Set<WorldPoint> badTiles = collectGraphicsPoints(2771);
            WorldPoint safeTile = Players.getLocal().getWorldLocation().createWorldArea(6).toWorldPointList().stream().filter(i -> Reachable.isWalkable(i) && !badTiles.contains(i)).min(Comparator.comparingInt(i -> i.distanceTo(Players.getLocal().getWorldLocation()))).orElse(null);
            if (badTiles.isEmpty() == false && isValueNull(safeTile) == false)
            {
                SquireMoonsOfPeril.status = xorDecode("", "");
                Movement.setDestination(safeTile);
                safeTileWaitCount = 0;
                return false;
            }
        }
        // Reached when no branch acted in this call.
        return true;
    }

    /**
     * Scans every graphics object the client holds and turns the local location of each match into
     * a world point. The set drops duplicates when two objects share a tile.
     */
    private Set<WorldPoint> collectGraphicsPoints(int graphicsObjectId)
    {
        Set<WorldPoint> result = new HashSet<>();
        Static.getClient().getGraphicsObjects().forEach(graphicsObject ->
        {
            if (isEqual(graphicsObject.getId(), graphicsObjectId))
            {
                result.add(WorldPoint.fromLocal(Static.getClient(), graphicsObject.getLocation()));
            }
        });
        return result;
    }

    private final SquireMoonsOfPerilConfig config;

    @Inject
    public BlueMoonTask(SquireMoonsOfPerilConfig config)
    {
        // Each area is built from its south-west and north-east corners, so northWestArea spans x
        // 1438 to 1439 and y 9676 to 9677.
        northWestArea = new WorldArea(new WorldPoint(1438, 9676, 0), new WorldPoint(1439, 9677, 0));
        southWestArea = new WorldArea(new WorldPoint(1436, 9678, 0), new WorldPoint(1437, 9679, 0));
        southEastArea = new WorldArea(new WorldPoint(1436, 9681, 0), new WorldPoint(1437, 9682, 0));
        northEastArea = new WorldArea(new WorldPoint(1438, 9683, 0), new WorldPoint(1439, 9684, 0));
        westArea = new WorldArea(new WorldPoint(1441, 9683, 0), new WorldPoint(1442, 9684, 0));
        eastArea = new WorldArea(new WorldPoint(1443, 9681, 0), new WorldPoint(1444, 9682, 0));
        southCentralArea = new WorldArea(new WorldPoint(1443, 9678, 0), new WorldPoint(1444, 9679, 0));
        northCentralArea = new WorldArea(new WorldPoint(1441, 9676, 0), new WorldPoint(1442, 9677, 0));
        this.config = config;
    }

    /**
     * Reads the selected setup from the config on each call, and nothing is cached here.
     */
    public EquipmentSetup getBlueMoonGear()
    {
        return this.config.blueMoonGear().selected(EquipmentSetup.class);
    }
}
