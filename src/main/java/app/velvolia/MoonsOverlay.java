/*
 * Draws a green one-pixel outline on the tile of each NPC whose id is one of three fixed ids. It
 * is a dynamic overlay above the scene, tied to the SquireMoonsOfPeril plugin passed in by
 * injection. When a tile has no on-screen polygon, a stored message is printed and that NPC is
 * skipped. Equality and hashing depend only on that plugin. The static constants table feeds the
 * ids, the boolean results and the message's decryption, so it is filled before the messages are
 * built.
 */
package app.velvolia;

import com.google.inject.Inject;

import gg.normetro.moons.SquireMoonsOfPeril;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Singleton;

import net.runelite.api.NPC;
import net.runelite.api.Perspective;
import net.runelite.client.plugins.Plugin;
import net.runelite.client.ui.overlay.Overlay;
import net.runelite.client.ui.overlay.OverlayLayer;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.OverlayUtil;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.client.Static;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Singleton
public class MoonsOverlay extends Overlay {
  private final SquireMoonsOfPeril plugin;

  @Override
  public Plugin getPlugin() {
    return getMoonsPlugin();
  }

  public SquireMoonsOfPeril getMoonsPlugin() {
    return this.plugin;
  }

  /**
   * Booleans come from constants: constants[3] > constants[1] is 1 > 0, which is true, and
   * constants[1] > constants[1] is 0 > 0, which is false. Two overlays are equal when canEqual
   * accepts the other and their plugins are equal or both null.
   */
  @Override
  public boolean equals(final Object o) {
    if (o == this) return constants[3] > constants[1];
    if (!(o instanceof MoonsOverlay)) return constants[1] > constants[1];
    final MoonsOverlay other = (MoonsOverlay) o;
    if (!other.canEqual(this)) return constants[1] > constants[1];
    final Object thisPlugin = this.getMoonsPlugin();
    final Object otherPlugin = other.getMoonsPlugin();
    if (thisPlugin == null ? otherPlugin != null : !thisPlugin.equals(otherPlugin))
      return constants[1] > constants[1];
    return constants[3] != constants[1];
  }

  protected boolean canEqual(final Object other) {
    return other instanceof MoonsOverlay;
  }

  /**
   * Starts at constants[3], which is 1, and folds in the plugin hash with multiplier constants[9],
   * which is 59. A null plugin uses constants[10], which is 43. For example, a plugin hash of 100
   * gives 1*59+100 = 159.
   */
  @Override
  public int hashCode() {
    final int PRIME = constants[9];
    int result = constants[3];
    final Object thisPlugin = this.getMoonsPlugin();
    result = result * PRIME + (thisPlugin == null ? constants[10] : thisPlugin.hashCode());
    return result;
  }

  @Override
  public String toString() {
    return "MoonsOverlay(plugin=" + this.getMoonsPlugin() + ")";
  }

  /**
   * DYNAMIC with ABOVE_SCENE lets render draw at scene positions over the game world.
   */
  @Inject
  private MoonsOverlay(final SquireMoonsOfPeril moonsPlugin) {
    this.plugin = moonsPlugin;
    this.setPosition(OverlayPosition.DYNAMIC);
    this.setLayer(OverlayLayer.ABOVE_SCENE);
  }

  public Dimension render(Graphics2D graphics) {
    // The ids passed are constants[2], constants[4] and constants[6], which are 13020, 13015 and
    // 13012.
    List<NPC> boss =
            NPCs.getAll(constants[2], constants[4], constants[6]);

    if (!boss.isEmpty()) {
      for(int i = constants[1]; i < boss.size(); i++) {
        // Perspective.getCanvasTilePoly gives null when the tile cannot be projected onto the
        // canvas, for example when it is off screen.
        Polygon poly = Perspective.getCanvasTilePoly(Static.getClient(), boss.get(i).getLocalLocation());
        if (poly == null) {
          System.out.println(messages[constants[1]]);
          continue;
        }
        OverlayUtil.renderPolygon(graphics, poly, Color.GREEN, new BasicStroke(1));
      }
    }
    // The outlines are drawn directly, so no box size is reported.
    return null;
  }

  private static void initConstants() {
    constants = new int[12];
    constants[0] = 3;
    constants[1] = 0;
    constants[2] = 13020;
    constants[3] = 1;
    constants[4] = 13015;
    constants[5] = 2;
    constants[6] = 13012;
    constants[7] = 255;
    constants[8] = 25;
    constants[9] = 59;
    constants[10] = 43;
    constants[11] = 8;
  }

  /**
   * messages has constants[3], or 1, slot. decrypt reads constants for its key length and cipher
   * mode.
   */
  private static void initMessages() {
    messages = new String[constants[3]];
    messages[constants[1]] = decrypt("", "ETrdo");
  }

  private static final Logger log;

  static {
    // Order matters, because initMessages calls decrypt, which reads constants.
    initConstants();
    initMessages();
    log = LoggerFactory.getLogger(MoonsOverlay.class);
  }

  private static String[] messages;
  private static int[] constants;

  /**
   * Hashes the key with the named digest and keeps the first constants[11], or 8, bytes as a DES
   * key. It decrypts in mode constants[5], which is 2, Cipher.DECRYPT_MODE. Failures print the
   * stack trace and return null.
   */
  private static String decrypt(final String string, final String string2) {
    try {
      final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(string2.getBytes(StandardCharsets.UTF_8)), constants[11]), "DES");
      final Cipher instance = Cipher.getInstance("DES");
      instance.init(constants[5], secretKeySpec);
      return new String(instance.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

}
