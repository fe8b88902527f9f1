/*
 * Decides one step of a chest-claiming routine each time run is called, and acts only when three
 * varbits all equal 1. Depending on whether the local player stands in chestArea or searchArea, it
 * interacts with a nearby object, walks to walkPoint, interacts with the nearest object named
 * texts[3], or interacts with an object in the search area. Before each action it writes a status
 * label to SquireMoonsOfPeril.stepStatus. All ids, coordinates and thresholds come from the static
 * constants array, and all names and actions come from texts, so the static initializer must fill
 * constants before texts and before any instance is built.
 */
package app.velvolia;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.moons.SquireMoonsOfPeril;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Claim chest")
public class ClaimChestTask extends Task {
  /**
   * WorldArea takes x, y, width, height and plane, so searchArea starts at 1491,9561 and spans 43
   * by 42 tiles on plane constants[4], which is 0; walkPoint is 1355,9540 on the same plane.
   */
  public ClaimChestTask() {
    this.searchArea = new WorldArea(
            constants[5],
            constants[6],
            constants[7],
            constants[8],
            constants[4]);
    this.walkPoint = new WorldPoint(
            constants[9],
            constants[10],
            constants[4]);
  }

  final WorldPoint walkPoint;
  final WorldArea searchArea;
  /**
   * Covers x 1342 to 1394 and y 9533 to 9598 on plane 0. Field initializers run after the static
   * block, so constants is already filled here.
   */
  final WorldArea chestArea = new WorldArea(
          constants[0],
          constants[1],
          constants[2],
          constants[3],
          constants[4]);

  /**
   * Fixed table used across the class. Entries 4, 12 and 17 to 24 hold 0, 1, 5, 2, 3, 4, 6, 7, 8
   * and 9, and these double as indexes into texts; constants[16], which is 10, sets the size of
   * texts.
   */
  private static void initConstants() {
    constants = new int[25];
    constants[0] = 1342;
    constants[1] = 9533;
    constants[2] = 53;
    constants[3] = 66;
    constants[4] = 0;
    constants[5] = 1491;
    constants[6] = 9561;
    constants[7] = 43;
    constants[8] = 42;
    constants[9] = 1355;
    constants[10] = 9540;
    constants[11] = 9858;
    constants[12] = 1;
    constants[13] = 9859;
    constants[14] = 9860;
    constants[15] = 70;
    constants[16] = 10;
    constants[17] = 5;
    constants[18] = 2;
    constants[19] = 3;
    constants[20] = 4;
    constants[21] = 6;
    constants[22] = 7;
    constants[23] = 8;
    constants[24] = 9;
  }

  private static boolean greaterThan(final int n, final int n2) {
    return n > n2;
  }

  private static boolean intEquals(final int n, final int n2) {
    return n == n2;
  }

  private static boolean lessOrEqual(final int n, final int n2) {
    return n <= n2;
  }

  private static boolean lessThan(final int n, final int n2) {
    return n < n2;
  }

  private static boolean isNotNull(final Object o) {
    return o != null;
  }

  @Override
  public boolean run() {
    // Each flag is true only when Vars.getBit returns constants[12], which is 1, for its varbit.
    final boolean bloodMoonDefeated = intEquals(Vars.getBit(constants[11]), constants[12]);

    final boolean blueMoonDefeated = intEquals(Vars.getBit(constants[13]), constants[12]);

    final boolean eclipseMoonDefeated = intEquals(Vars.getBit(constants[14]), constants[12]);

    // all three varbits must be set to 1
    if (
            bloodMoonDefeated &&
            blueMoonDefeated &&
            eclipseMoonDefeated
    )
    {
      // The nearby-object, walk and chest steps are tried only inside chestArea. If none of them
      // acts, control falls through to the searchArea check below.
      if (chestArea.contains(Players.getLocal().getWorldLocation()))
      {
        // nearest matching object within 5 tiles of the player
        TileObject nearbyObject = TileObjects.getNearest(x -> (
                x.getName().contains(texts[constants[24]])
                        &&
                        lessOrEqual(x.getWorldLocation().distanceTo(Players.getLocal().getWorldLocation()), constants[17])
        ));

        // The nearby object is used only while run energy is below constants[15], which is 70. At
        // 70 or more it is ignored and the walk or chest branch decides. Returning constants[12]
        // != 0 yields true.
        if (isNotNull(nearbyObject)
                &&
                lessThan(Movement.getRunEnergy(), constants[15])
        )
        {
          SquireMoonsOfPeril.stepStatus = texts[constants[4]];
          nearbyObject.interact(texts[constants[12]]);
          return constants[12] != 0;
        }
        else
        {
          // Walks when the player is more than constants[16], or 10, tiles from walkPoint and the
          // nearby-object step did not act. For example, a player 15 tiles away with 80 run energy
          // walks.
          if (
                  greaterThan(Players.getLocal().getWorldLocation().distanceTo(walkPoint), constants[16])
                          &&
                          (
                                  !lessThan(Movement.getRunEnergy(), constants[15])
                                          ||
                                          !isNotNull(nearbyObject)
                                          ||
                                          isNotNull(nearbyObject) && greaterThan(Players.getLocal().getWorldLocation().distanceTo(nearbyObject.getWorldLocation()), constants[17])
                          )
          )
          {
            SquireMoonsOfPeril.stepStatus = texts[constants[18]];
            Movement.walkTo(walkPoint);
            return constants[12] != 0;
          }
          else if (lessOrEqual(Players.getLocal().getWorldLocation().distanceTo(walkPoint), constants[16]))
          {
            // Within 10 tiles of walkPoint, the nearest object named texts[3] gets action
            // texts[5]. If no such object is found, nothing returns here and the searchArea check
            // runs next.
            TileObject chest = TileObjects.getNearest(texts[constants[19]]);
            if (isNotNull(chest))
            {
              SquireMoonsOfPeril.stepStatus = texts[constants[20]];
              chest.interact(texts[constants[17]]);
              return constants[12] != 0;
            }
          }
        }
      }

      // This check is also reached from inside chestArea when no earlier step acted, so an overlap
      // of the two areas is handled in this order.
      if (searchArea.contains(Players.getLocal().getWorldLocation()))
      {
        TileObject areaObject = TileObjects.getNearest(texts[constants[21]]);
        if (isNotNull(areaObject)) {
          SquireMoonsOfPeril.stepStatus = texts[constants[22]];
          areaObject.interact(texts[constants[23]]);
          return constants[12] != 0;
        }
      }
    }
    // constants[4] is 0, so this yields false when the varbits are not all set or no step acted.
    return constants[4] != 0;
  }
  /**
   * Hashes the key string with the named MessageDigest and uses the whole digest as the key. The
   * Cipher is initialized in mode constants[18], which is 2, Cipher.DECRYPT_MODE. Input is Base64
   * text and the output is read as UTF-8. Any exception is printed and null is returned.
   */
  private static String decryptFullKey(final String string, final String string2) {
    try {
      final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(string2.getBytes(StandardCharsets.UTF_8)), "");
      final Cipher instance = Cipher.getInstance("");
      instance.init(constants[18], secretKeySpec);
      return new String(instance.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }
  /**
   * Base64-decodes s, then XORs each decoded char with the chars of s2 in turn, wrapping with n %
   * key length. For a 3-char key, decoded chars 0, 1, 2 and 3 use key chars 0, 1, 2 and 0.
   */
  private static String decodeXor(final String s, final String s2) {
    final String decoded = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
    final StringBuilder sb = new StringBuilder();
    final char[] charArray = s2.toCharArray();
    int n = constants[4];
    final char[] charArray2 = decoded.toCharArray();
    for (int length = charArray2.length, i = constants[4]; lessThan(i, length); ++i) {
      final char c = charArray2[i];
      sb.append((char)(c ^ charArray[n % charArray.length]));
      ++n;
    }
    return String.valueOf(sb);
  }
  /**
   * Fills texts by indexes taken from constants, so constants must already be set. texts has
   * constants[16], or 10, slots, and each index from 0 to 9 is assigned once by one of the three
   * decoders.
   */
  private static void initTexts() {
    ClaimChestTask.texts = new String[constants[16]];
    ClaimChestTask.texts[constants[4]] = decodeXor("", "");
    ClaimChestTask.texts[constants[12]] = decodeXor("", "");
    ClaimChestTask.texts[constants[18]] = decrypt("", "");
    ClaimChestTask.texts[constants[19]] = decryptFullKey("", "");
    ClaimChestTask.texts[constants[20]] = decryptFullKey("", "");
    ClaimChestTask.texts[constants[17]] = decodeXor("", "");
    ClaimChestTask.texts[constants[21]] = decryptFullKey("", "");
    ClaimChestTask.texts[constants[22]] = decrypt("", "");
    ClaimChestTask.texts[constants[23]] = decodeXor("", "");
    ClaimChestTask.texts[constants[24]] = decryptFullKey("", "");
  }

  /**
   * Works like decryptFullKey, except the digest is cut with Arrays.copyOf to constants[23], or 8,
   * bytes, the key length DES takes.
   */
  private static String decrypt(final String string, final String string2) {
    try {
      final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(string2.getBytes(StandardCharsets.UTF_8)), constants[23]), "DES");
      final Cipher instance = Cipher.getInstance("DES");
      instance.init(constants[18], secretKeySpec);
      return new String(instance.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  private static String[] texts;
  private static int[] constants;

  static {
    // initConstants must run first, because initTexts and its decoders index constants.
    initConstants();
    initTexts();

  }
}
