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
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.NPC;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.unethicalite.api.commons.Time;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDesc(
        name = "Eclipse moon"
)
public class EclipseMoonTask extends Task {
    private static String[] stringTable;
    WorldArea northArea;
    WorldArea southWestArea;
    WorldArea westArea;
    WorldArea safeArea;

    private static Set<WorldPoint> pendingPoints;
    WorldArea centerWestArea;
    private static int[] intTable;

    WorldArea southArea;
    WorldArea southEastArea;
    WorldArea eastArea;
    private final SquireMoonsOfPerilConfig config;

    WorldArea startArea;

    @Inject
    public EclipseMoonTask(SquireMoonsOfPerilConfig config) {
        safeArea = new WorldArea(intTable[0], intTable[1], intTable[2], intTable[3], intTable[4]);
        startArea = new WorldArea(new WorldPoint(intTable[5], intTable[6], intTable[4]), new WorldPoint(intTable[7], intTable[8], intTable[4]));
        westArea = new WorldArea(new WorldPoint(intTable[9], intTable[10], intTable[4]), new WorldPoint(intTable[11], intTable[12], intTable[4]));
        centerWestArea = new WorldArea(new WorldPoint(intTable[13], intTable[10], intTable[4]), new WorldPoint(intTable[14], intTable[12], intTable[4]));
        eastArea = new WorldArea(new WorldPoint(intTable[15], intTable[6], intTable[4]), new WorldPoint(intTable[16], intTable[8], intTable[4]));
        northArea = new WorldArea(new WorldPoint(intTable[15], intTable[17], intTable[4]), new WorldPoint(intTable[16], intTable[18], intTable[4]));
        southWestArea = new WorldArea(new WorldPoint(intTable[13], intTable[19], intTable[4]), new WorldPoint(intTable[14], intTable[20], intTable[4]));
        southEastArea = new WorldArea(new WorldPoint(intTable[9], intTable[19], intTable[4]), new WorldPoint(intTable[11], intTable[20], intTable[4]));
        southArea = new WorldArea(new WorldPoint(intTable[5], intTable[17], intTable[4]), new WorldPoint(intTable[7], intTable[18], intTable[4]));
        this.config = config;
    }

    protected boolean inSafeArea(WorldPoint point) {
        return safeArea.contains(point);
    }

    private static boolean isNotPositive(int n) {
        return n <= 0;
    }

    // Decodes the string constants used by the task
    private static void initStringTable() {
        stringTable = new String[intTable[40]];
        stringTable[intTable[4]] = decryptHashedKey("", "");
        stringTable[intTable[21]] = xorDecode("", "");
        stringTable[intTable[22]] = decryptHashedKey("", "");
        stringTable[intTable[23]] = xorDecode("", "");
        stringTable[intTable[25]] = decryptHashedKey("", "");
        stringTable[intTable[26]] = decryptHashedKey("", "");
        stringTable[intTable[28]] = decryptDes("", "");
        stringTable[intTable[29]] = decryptHashedKey("", "");
        stringTable[intTable[35]] = decryptHashedKey("", "");
        stringTable[intTable[37]] = xorDecode("", "");
        stringTable[intTable[38]] = xorDecode("", "");
    }

    private static boolean isEqual(int value, int other) {
        return value == other;
    }

    private static boolean isLessThan(int value, int other) {
        return value < other;
    }

    public boolean run() {
        if (!this.inSafeArea(Players.getLocal().getWorldLocation())) {
            return intTable[4] != 0;
        }
        if (!this.getEquipmentSetup().isFullyEquipped()) {
            if (Inventory.isFull()) {
                String[] containNames = new String[intTable[21]];
                containNames[intTable[4]] = stringTable[intTable[4]];
                if (Inventory.contains(containNames) && isNotNull(Equipment.fromSlot(EquipmentInventorySlot.SHIELD)) && isNotPositive(this.getEquipmentSetup().get(EquipmentInventorySlot.SHIELD))) {
                    String[] useNames = new String[intTable[21]];
                    useNames[intTable[4]] = stringTable[intTable[21]];
                    Inventory.getFirst(useNames).interact(stringTable[intTable[22]]);
                }
            }
            this.getEquipmentSetup().swap();
        }

        NPC moonOfPeril = NPCs.getNearest(n -> (isEqual(n.getId(), intTable[39]) && this.inSafeArea(n.getWorldLocation()) ? intTable[21] : intTable[4]) != 0);
        if (isNotNull(moonOfPeril)) {
            WorldArea area = this.findAreaContaining(moonOfPeril.getWorldLocation());
            if (isNotNull(area)) {
                if (!area.contains(Players.getLocal().getWorldLocation())) {
                    SquireMoonsOfPeril.stepStatus = stringTable[intTable[23]];
                    Movement.setDestination(moonOfPeril.getWorldLocation());
                    return intTable[4] != 0;
                }
                if (area.contains(Players.getLocal().getWorldLocation())) {
                    NPC eclipseMoonNpc = NPCs.getNearest(intTable[24]);
                    if (isNotNull(eclipseMoonNpc)) {
                        SquireMoonsOfPeril.stepStatus = stringTable[intTable[25]];
                        if (SkillUtils.canBoostAttack() && Inventory.contains(item -> item.getName().contains(stringTable[intTable[38]]))) {
                            Inventory.getFirst(item -> item.getName().contains(stringTable[intTable[37]])).interact(stringTable[intTable[26]]);
                            return intTable[4] != 0;
                        }
                        if (Equipment.contains(intTable[27]) && isNotSame(Combat.getAttackStyle(), Combat.AttackStyle.SECOND)) {
                            Combat.setAttackStyle(Combat.AttackStyle.SECOND);
                            return intTable[4] != 0;
                        }
                        eclipseMoonNpc.interact(stringTable[intTable[28]]);
                        return intTable[21] != 0;
                    }
                }
            }
        }

        NPC clone = NPCs.getNearest(n -> (isEqual(n.getId(), intTable[36]) && this.inSafeArea(n.getWorldLocation()) ? intTable[21] : intTable[4]) != 0);
        if (isNotNull(clone)) {
            if (clone.isMoving()) {
                SquireMoonsOfPeril.stepStatus = stringTable[intTable[29]];
                if (!Players.getLocal().getWorldLocation().equals(clone.getWorldLocation())) {
                    // Step one tile beside the moving NPC, depending on which edge it is on
                    int yOffset;
                    int xOffset;
                    yOffset = xOffset = intTable[4];
                    if (isEqual(clone.getWorldLocation().getY(), intTable[19]) && isNotEqual(clone.getWorldLocation().getX(), intTable[15])) {
                        xOffset = intTable[30];
                    }
                    if (isEqual(clone.getWorldLocation().getX(), intTable[5])) {
                        yOffset = intTable[21];
                    }
                    if (isEqual(clone.getWorldLocation().getY(), intTable[10]) && isNotEqual(clone.getWorldLocation().getX(), intTable[15])) {
                        xOffset = intTable[21];
                    }
                    if (isEqual(clone.getWorldLocation().getX(), intTable[15])) {
                        yOffset = intTable[30];
                    }
                    Movement.setDestination(new WorldPoint(clone.getWorldLocation().getX() + xOffset, clone.getWorldLocation().getY() + yOffset, intTable[4]));
                    return intTable[21] != 0;
                }
            }
            if (!clone.isMoving()) {
                WorldPoint destinationPoint = new WorldPoint(intTable[15], intTable[10], intTable[4]);
                if (clone.getWorldLocation().equals(destinationPoint)) {
                    WorldPoint worldPoint = new WorldPoint(intTable[16], intTable[10], intTable[4]);
                    if (!Players.getLocal().getWorldLocation().equals(worldPoint)) {
                        Movement.setDestination(worldPoint);
                        return intTable[21] != 0;
                    }
                }
                destinationPoint = new WorldPoint(intTable[5], intTable[10], intTable[4]);
                if (clone.getWorldLocation().equals(destinationPoint)) {
                    WorldPoint worldPoint = new WorldPoint(intTable[7], intTable[31], intTable[4]);
                    if (!Players.getLocal().getWorldLocation().equals(worldPoint)) {
                        Movement.setDestination(worldPoint);
                        return intTable[21] != 0;
                    }
                }
                destinationPoint = new WorldPoint(intTable[5], intTable[19], intTable[4]);
                if (clone.getWorldLocation().equals(destinationPoint)) {
                    WorldPoint worldPoint = new WorldPoint(intTable[32], intTable[20], intTable[4]);
                    if (!Players.getLocal().getWorldLocation().equals(worldPoint)) {
                        Movement.setDestination(worldPoint);
                        return intTable[21] != 0;
                    }
                }
            }
        }

        WorldPoint northAreaCenter = new WorldPoint(intTable[33], intTable[34], intTable[4]);
        if (Players.getLocal().getWorldLocation().equals(northAreaCenter)) {
            SquireMoonsOfPeril.stepStatus = stringTable[intTable[35]];
            NPC eclipseMoonNpc = NPCs.getNearest(intTable[24]);
            if (isNotNull(eclipseMoonNpc)) {
                pendingPoints.add(eclipseMoonNpc.getWorldLocation());
            }

            if (!SquireMoonsOfPeril.pendingPoints.isEmpty()) {
                Iterator<WorldPoint> iterator = SquireMoonsOfPeril.pendingPoints.iterator();
                if (iterator.hasNext()) {
                    Movement.setDestination(iterator.next());
                    iterator.remove();
                    Time.sleepTicks(intTable[21]);
                    return intTable[21] != 0;
                }
            }
        }

        return intTable[21] != 0;
    }

    public EquipmentSetup getEquipmentSetup() {
        return this.config.eclipseGear().selected(EquipmentSetup.class);
    }

    private WorldArea findAreaContaining(WorldPoint point) {
        List<WorldArea> areas = Arrays.asList(this.startArea, this.westArea, this.centerWestArea, this.eastArea, this.northArea, this.southWestArea, this.southEastArea, this.southArea);
        WorldArea matchingArea = null;
        int i = intTable[4];
        while (isLessThan(i, areas.size())) {
            if (!areas.get(i).contains(point)) {
                ++i;
                continue;
            }
            matchingArea = areas.get(i);
            break;
        }
        return matchingArea;
    }

    private static void initIntTable() {
        intTable = new int[41];
        intTable[0] = 1471;
        intTable[1] = 9610;
        intTable[2] = 38;
        intTable[3] = 44;
        intTable[4] = 0;
        intTable[5] = 1484;
        intTable[6] = 9633;
        intTable[7] = 1485;
        intTable[8] = 9634;
        intTable[9] = 1486;
        intTable[10] = 9635;
        intTable[11] = 1487;
        intTable[12] = 9636;
        intTable[13] = 1489;
        intTable[14] = 1490;
        intTable[15] = 1491;
        intTable[16] = 1492;
        intTable[17] = 9630;
        intTable[18] = 9631;
        intTable[19] = 9628;
        intTable[20] = 9629;
        intTable[21] = 1;
        intTable[22] = 2;
        intTable[23] = 3;
        intTable[24] = 13012;
        intTable[25] = 4;
        intTable[26] = 5;
        intTable[27] = 22324;
        intTable[28] = 6;
        intTable[29] = 7;
        intTable[30] = -1;
        intTable[31] = 9637;
        intTable[32] = 1483;
        intTable[33] = 1488;
        intTable[34] = 9632;
        intTable[35] = 8;
        intTable[36] = 13020;
        intTable[37] = 9;
        intTable[38] = 10;
        intTable[39] = 13015;
        intTable[40] = 11;
    }

    private static boolean isNotSame(Object first, Object second) {
        return first !=  second;
    }

    private static String decryptHashedKey(String encryptedString, String key) {
        try {
            SecretKeySpec skey = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cherry = Cipher.getInstance("");
            cherry.init(intTable[22], skey);
            return new String(cherry.doFinal(Base64.getDecoder().decode(encryptedString.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    private static String decryptDes(String encryptedString, String key) {
        try {
            SecretKeySpec skey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), intTable[35]), "DES");
            Cipher cherry = Cipher.getInstance("DES");
            cherry.init(intTable[22], skey);
            return new String(cherry.doFinal(Base64.getDecoder().decode(encryptedString.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    private static boolean isNotNull(Object object) {
        return object != null;
    }

    private static String xorDecode(String encryptedString, String key) {
        encryptedString = new String(Base64.getDecoder().decode(encryptedString.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder stringBuilder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = intTable[4];
        char[] chars = encryptedString.toCharArray();
        int length = chars.length;
        int i = intTable[4];
        while (isLessThan(i, length)) {
            char ch = chars[i];
            stringBuilder.append((char)(ch ^ keyChars[keyIndex % keyChars.length]));
            ++keyIndex;
            ++i;
        }
        return String.valueOf(stringBuilder);
    }

    private static boolean isNotEqual(int value, int other) {
        return value != other;
    }

    static {
        EclipseMoonTask.initIntTable();
        EclipseMoonTask.initStringTable();
        pendingPoints = SquireMoonsOfPeril.pendingPoints;
    }
}
