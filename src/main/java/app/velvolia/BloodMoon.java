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
import java.util.stream.Collectors;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Animation;
import net.runelite.api.DynamicObject;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.GameObject;
import net.runelite.api.NPC;
import net.runelite.api.Tile;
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
import net.unethicalite.api.scene.Tiles;

@TaskDesc(
        name = "Blood moon"
)
public class BloodMoon extends Task {

    WorldArea area = new WorldArea(1371, 9610, 38, 44, 0);
    private final SquireMoonsOfPerilConfig config;
    private long idleTicks;
    List<WorldPoint> southWestPoints;
    List<WorldPoint> centerWestPoints;
    List<WorldPoint> centerEastPoints;
    List<WorldPoint> southEastPoints;
    List<WorldPoint> northEastPoints;
    List<WorldPoint> topEastPoints;
    List<WorldPoint> topWestPoints;
    List<WorldPoint> northWestPoints;

    @Inject
    public BloodMoon(SquireMoonsOfPerilConfig config) {
        southWestPoints = Arrays.asList(new WorldPoint(1396, 9631, 0), new WorldPoint(1395, 9630, 0), new WorldPoint(1396, 9630, 0), new WorldPoint(1395, 9631, 0));
        centerWestPoints = Arrays.asList(new WorldPoint(1394, 9629, 0), new WorldPoint(1393, 9628, 0), new WorldPoint(1394, 9628, 0), new WorldPoint(1393, 9629, 0));
        centerEastPoints = Arrays.asList(new WorldPoint(1391, 9629, 0), new WorldPoint(1390, 9628, 0), new WorldPoint(1391, 9628, 0), new WorldPoint(1390, 9629, 0));
        southEastPoints = Arrays.asList(new WorldPoint(1389, 9631, 0), new WorldPoint(1388, 9630, 0), new WorldPoint(1389, 9630, 0), new WorldPoint(1388, 9631, 0));
        northEastPoints = Arrays.asList(new WorldPoint(1389, 9634, 0), new WorldPoint(1388, 9633, 0), new WorldPoint(1389, 9633, 0), new WorldPoint(1388, 9634, 0));
        topEastPoints = Arrays.asList(new WorldPoint(1391, 9636, 0), new WorldPoint(1390, 9635, 0), new WorldPoint(1391, 9635, 0), new WorldPoint(1390, 9636, 0));
        topWestPoints = Arrays.asList(new WorldPoint(1394, 9636, 0), new WorldPoint(1393, 9635, 0), new WorldPoint(1394, 9635, 0), new WorldPoint(1393, 9636, 0));
        northWestPoints = Arrays.asList(new WorldPoint(1396, 9634, 0), new WorldPoint(1395, 9633, 0), new WorldPoint(1396, 9633, 0), new WorldPoint(1395, 9634, 0));
        this.config = config;
    }

    protected boolean inArea(WorldPoint player) {
        return area.contains(player);
    }

    private boolean isInZone(WorldPoint point) {
        List<List<WorldPoint>> allZones = Arrays.asList(southWestPoints, centerWestPoints, centerEastPoints, southEastPoints, northEastPoints, topEastPoints, topWestPoints, northWestPoints);
        for (List<WorldPoint> zone : allZones) {
            if (zone.contains(point) && zone.contains(Players.getLocal().getWorldLocation())) {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean run() {
        if (!inArea(Players.getLocal().getWorldLocation())) {
            return false;
        }

        if (!getGear().isFullyEquipped()) {
            // Inventory is full and a shield is worn that the setup does not use
            if (Inventory.isFull() && Inventory.contains(encodedStrings[0]) && isNotNull(Equipment.fromSlot(EquipmentInventorySlot.SHIELD)) && isNonPositive(getGear().get(EquipmentInventorySlot.SHIELD))) {
                Inventory.getFirst(encodedStrings[1]).interact(encodedStrings[2]);
            }

            getGear().swap();
        }

        NPC blue = NPCs.getNearest(npc -> isEqual(npc.getId(), 13021) && inArea(npc.getWorldLocation()));
        NPC red = NPCs.getNearest(npc -> isEqual(npc.getId(), 13015) && inArea(npc.getWorldLocation()));
        TileObject effigy = TileObjects.getNearest(51046);

        if (!Inventory.contains(encodedStrings[3]) && isNull(blue) && isNull(effigy) && Combat.getHealthPercent() < 40) {
            SquireMoonsOfPeril.stepStatus = encodedStrings[4];
            TileObject supplyObject = TileObjects.getNearest(obj -> obj.getName().contains(encodedStrings[18]) && obj.hasAction(encodedStrings[19]));
            if (isNotNull(supplyObject)) {
                supplyObject.interact(encodedStrings[5]);
                return false;
            }
        }

        // No blue orb but a red one
        if (isNull(blue) && isNotNull(red)) {
            boolean inZone = isInZone(red.getWorldLocation());
            if (!inZone) {
                SquireMoonsOfPeril.stepStatus = encodedStrings[6];
                Movement.setDestination(red.getWorldLocation());
                return false;
            } else if (inZone) {
                NPC bloodMoonNpc = NPCs.getNearest(13011);
                if (isNotNull(bloodMoonNpc)) {
                    SquireMoonsOfPeril.stepStatus = encodedStrings[7];
                    if (SkillUtils.canBoostAttack() && Inventory.contains(item -> item.getName().contains(encodedStrings[17]))) {
                        Inventory.getFirst(item -> item.getName().contains(encodedStrings[16])).interact(encodedStrings[8]);
                        return false;
                    } else if (Equipment.contains(22324) && isNotSame(Combat.getAttackStyle(), Combat.AttackStyle.THIRD)) {
                        Combat.setAttackStyle(Combat.AttackStyle.THIRD);
                        return false;
                    }

                    bloodMoonNpc.interact(encodedStrings[9]);
                    return true;
                }
            }
        }

        // No blue orb but an effigy
        // Move to the closest walkable nearby tile that no effigy object stands on
        if (isNull(blue) && isNotNull(effigy)) {
            Set<WorldPoint> objectLocations = getObjectTiles();

            WorldArea surroundingArea = Players.getLocal().getWorldLocation().createWorldArea(6);
            WorldPoint closestPoint = surroundingArea.toWorldPointList().stream().filter(point -> Reachable.isWalkable(point) && !objectLocations.contains(point)).min(Comparator.comparingInt(o -> o.distanceTo(Players.getLocal().getWorldLocation()))).orElse(null);

            if (!objectLocations.isEmpty() && isNotNull(closestPoint)) {
                SquireMoonsOfPeril.stepStatus = encodedStrings[10];
                Movement.setDestination(closestPoint);
                return false;
            }
        }

        // If there's both a blue orb and a red orb
        if (isNotNull(blue) && isNotNull(red)) {
            boolean inZone = isInZone(red.getWorldLocation());

            // Move toward the red orb while it is not in our zone
            if (!inZone) {
                SquireMoonsOfPeril.stepStatus = encodedStrings[11];
                Movement.setDestination(red.getWorldLocation());
                return false;
            } else if (inZone) {
                NPC darkOrb = NPCs.getNearest(13021);
                TileObject effigyObject = TileObjects.getNearest(51046);

                if (isNotNull(effigyObject)) {
                    if (isEqual(getAnimationId(effigyObject), 10966)) {
                        idleTicks++;
                    }

                    if (idleTicks >= 3) {
                        effigyObject = TileObjects.getNearest(51046);
                        if (isNotNull(effigyObject)) {
                            SquireMoonsOfPeril.stepStatus = encodedStrings[12];
                            Movement.setDestination(effigyObject.getWorldLocation());
                            Time.sleepTicks(1);
                            idleTicks = 0;
                            return true;
                        }
                    }
                }

                if (isNotNull(darkOrb)) {
                    // Step to a tile in our zone right next to the orb
                    if (Equipment.contains(encodedStrings[13]) && isGreaterThan(Players.getLocal().getWorldLocation().distanceTo(darkOrb.getWorldLocation()), 1)) {
                        List<Tile> candidateTiles = Tiles.getAll().stream().filter(tile -> isLessThan(tile.getWorldLocation().distanceTo(darkOrb.getWorldLocation()), 30)).collect(Collectors.toList());
                        candidateTiles = candidateTiles.stream().filter(tile -> isInZone(tile.getWorldLocation()) && isLessOrEqual(tile.getWorldLocation().distanceTo(darkOrb.getWorldLocation()), 1)).collect(Collectors.toList());

                        if (!candidateTiles.isEmpty()) {
                            Movement.setDestination(candidateTiles.get(0).getWorldLocation());
                            return false;
                        }
                    }

                    SquireMoonsOfPeril.stepStatus = encodedStrings[14];
                    darkOrb.interact(encodedStrings[15]);
                    return true;
                }
            }
        }

        return true;
    }

    private Set<WorldPoint> getObjectTiles() {
        Set<WorldPoint> objectPoints = new HashSet<>();
        TileObjects.getAll(51046).forEach(tileObject -> {
            objectPoints.add(tileObject.getWorldLocation());
        });
        return objectPoints;
    }

    public static int getAnimationId(TileObject tileObject) {
        GameObject gameObject = (GameObject) tileObject;
        if (isNotNull(gameObject) && gameObject.getRenderable() instanceof DynamicObject) {
            DynamicObject obj = (DynamicObject) gameObject.getRenderable();
            Animation animation = obj.getAnimation();
            if (isNotNull(animation)) {
                return animation.getId();
            }
        }

        return -1;
    }

    public EquipmentSetup getGear() {
        return config.bloodMoonGear().selected(EquipmentSetup.class);
    }

    private static boolean isNotNull(Object object) {
        return object != null;
    }

    private static boolean isEqual(int value1, int value2) {
        return value1 == value2;
    }

    private static boolean isNonPositive(int result) {
        return result <= 0;
    }

    private static boolean isNotSame(Object object1, Object object2) {
        return object1 != object2;
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

    private static boolean isLessThan(int result, int value) {
        return result < value;
    }

    private static boolean isLessOrEqual(int result, int value) {
        return result <= value;
    }

    private static boolean isGreaterThan(int result, int value) {
        return result > value;
    }

    private static String[] encodedStrings;

    static {
        initEncodedStrings();
    }

    private static void initEncodedStrings() {
        encodedStrings = new String[20];
        encodedStrings[0] = decodeXorString(
                "",
                ""
        );
        encodedStrings[1] = decryptDes(
                "",
                ""
        );
        encodedStrings[2] = decryptCipher(
                "",
                ""
        );
        encodedStrings[3] = decodeXorString(
                "",
                ""
        );
        encodedStrings[4] = decodeXorString(
                "",
                ""
        );
        encodedStrings[5] = decryptDes(
                "",
                ""
        );
        encodedStrings[6] = decodeXorString(
                "",
                ""
        );
        encodedStrings[7] = decryptDes(
                "",
                ""
        );
        encodedStrings[8] = decodeXorString(
                "",
                ""
        );
        encodedStrings[9] = decodeXorString(
                "",
                ""
        );
        encodedStrings[10] = decryptDes(
                "",
                ""
        );
        encodedStrings[11] = decryptCipher(
                "",
                ""
        );
        encodedStrings[12] = decodeXorString(
                "",
                ""
        );
        encodedStrings[13] = decryptDes(
                "",
                ""
        );
        encodedStrings[14] = decryptCipher(
                "",
                ""
        );
        encodedStrings[15] = decodeXorString(
                "",
                ""
        );
        encodedStrings[16] = decryptDes(
                "",
                ""
        );
        encodedStrings[17] = decryptDes(
                "",
                ""
        );
        encodedStrings[18] = decodeXorString(
                "",
                ""
        );
        encodedStrings[19] = decryptDes(
                "",
                ""
        );
    }
    private static String decryptCipher(String encryptedText, String key) {
        try {
            // Create a digest from the key
            MessageDigest digest = MessageDigest.getInstance("");
            byte[] keyBytes = digest.digest(key.getBytes(StandardCharsets.UTF_8));
            
            // Create SecretKey
            SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "");
            
            // Initialize the Cipher
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            
            // Decrypt
            byte[] decodedBytes = Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8));
            byte[] decryptedBytes = cipher.doFinal(decodedBytes);
            
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptDes(String encryptedText, String key) {
        try {
            // Create a digest from the key
            MessageDigest digest = MessageDigest.getInstance("");
            byte[] keyBytes = digest.digest(key.getBytes(StandardCharsets.UTF_8));
            
            // DES requires an 8-byte key
            byte[] desKey = Arrays.copyOf(keyBytes, 8);
            
            // Create SecretKey
            SecretKeySpec secretKey = new SecretKeySpec(desKey, "DES");
            
            // Initialize the Cipher
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            
            // Decrypt
            byte[] decodedBytes = Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8));
            byte[] decryptedBytes = cipher.doFinal(decodedBytes);
            
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decodeXorString(String encodedString, String key) {
        // First decode Base64
        encodedString = new String(Base64.getDecoder().decode(encodedString.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        
        // Then decode XOR
        StringBuilder decoded = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        
        for (char currentChar : encodedString.toCharArray()) {
            decoded.append((char) (currentChar ^ keyChars[keyIndex++ % keyChars.length]));
        }
        
        return decoded.toString();
    }

}
