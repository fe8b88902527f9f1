/*
 * Draws a bottom-left status panel for the plugin with a title, run time, status, step status, and
 * a total count followed by its hourly rate. Labels and number patterns come from a static string
 * table. The static initializer fills that table once by running three decoding helpers. Every
 * array index and size in the class is read from a static int table, so the int table must be
 * filled first. On each call, render rebuilds the panel lines from the plugin's start times and
 * its static status fields. abbreviate, perHour and ratePerHour turn counts into short display
 * text.
 */
package gg.normetro.moons.overlay;

import com.google.inject.Inject;

import gg.normetro.moons.SquireMoonsOfPeril;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.time.Duration;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.client.ui.ColorScheme;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.components.LineComponent;
import net.runelite.client.ui.overlay.components.TitleComponent;
import net.unethicalite.api.commons.Time;

public class MoonsInfoBox extends OverlayPanel
{

    private final int baseValue = -(~0x2c44 & 0x7c56) & (~0x640 & 0x67fff);

    private final SquireMoonsOfPeril plugin;

    /**
     * Index table that sizes and addresses every other array in the class. It is filled by
     * initIntConstants before stringConstants is built.
     */
    private static int[] intConstants;

    /**
     * Each slot holds a fixed expression. Slots 2 to 4 are the lengths of one-, two- and
     * three-space strings, so they hold 1, 2 and 3.
     */
    private static void initIntConstants() {
        intConstants = new int[15];
        intConstants[0] = -(~0x2c44 & 0x7c56) & (~0x640 & 0x67fff);
        intConstants[1] = (0xf ^ 0x5c) & ~(0x47 ^ 0x14);
        intConstants[2] = " ".length();
        intConstants[3] = "  ".length();
        intConstants[4] = "   ".length();
        intConstants[5] = 0x5c ^ 0x4b ^ (0x11 ^ 2);
        intConstants[6] = 0xe0 ^ 0xb5 ^ (0xc0 ^ 0x9f);
        intConstants[7] = 0x4b ^ 7 ^ (0xe6 ^ 0xaf);
        intConstants[8] = 22 + 113 - 71 + 67 ^ 117 + 26 - 39 + 29;
        intConstants[9] = 125 + 86 - 97 + 15 ^ 64 + 38 - 58 + 90;
        intConstants[10] = 0x20 ^ 0x28;
        intConstants[11] = 0x5f ^ 0x56;
        intConstants[12] = ~0x5e04 & 0x5f06;
        intConstants[13] = 0x33 ^ 0x27;
        intConstants[14] = 0xa2 ^ 0xa9;
    }

    /**
     * Holds the format patterns, the title and the line labels read by abbreviate, round and
     * render. Its length comes from intConstants[14], and any slot not assigned below stays null.
     */
    private static String[] stringConstants;

    /**
     * Each slot comes from one of the three decoders. decryptAes and decryptDes return null on any
     * exception, so a failed entry is stored as null and surfaces later where it is read.
     */
    private static void initStringConstants() {
        stringConstants = new String[intConstants[14]];
        stringConstants[intConstants[1]] = decryptDes("", "");
        stringConstants[intConstants[2]] = decryptAes("", "");
        stringConstants[intConstants[3]] = decryptDes("", "");
        stringConstants[intConstants[4]] = decryptAes("", "");
        stringConstants[intConstants[5]] = decryptDes("", "");
        stringConstants[intConstants[7]] = decryptDes("", "");
        stringConstants[intConstants[8]] = decodeXor("", "");
        stringConstants[intConstants[9]] = decodeXor("", "");
        stringConstants[intConstants[10]] = decryptAes("", "");
        stringConstants[intConstants[11]] = decryptDes("", "");
        stringConstants[intConstants[6]] = decodeXor("", "");
    }

    /**
     * Guice creates this overlay with the injected plugin instance, because the constructor is
     * private.
     */
    @Inject
    private MoonsInfoBox(final SquireMoonsOfPeril plugin) {
        this.plugin = plugin;
        this.setPosition(OverlayPosition.BOTTOM_LEFT);
    }

    /**
     * Turns a raw count into its per-hour rate from perHour, then shortens that rate with
     * abbreviate.
     */
    private String formatPerHour(final int count) {
        return abbreviate(this.perHour(count));
    }

    /**
     * Chooses one of five patterns by size. Values of one million or more are divided by a
     * million. Values of 1000 or more are divided by 1000, with separate patterns for whole and
     * fractional results. For example, 3000 gives 3.0 and the whole pattern, while 2500 gives 2.5
     * and the fractional pattern. Smaller values, including negatives, are split only on whether
     * they are whole.
     */
    public static String abbreviate(final double value) {
        if (value >= 1000000.0) {
            final double millions = value / 1000000.0;
            final String format = stringConstants[intConstants[1]];
            // Each argument array has one element, because intConstants[2] is 1.
            final Object[] argument_array = new Object[intConstants[2]];
            argument_array[intConstants[1]] = millions;
            return String.format(format, argument_array);
        }
        if (value >= 1000.0) {
            final double thousands = value / 1000.0;
            if (thousands % 1.0 == 0.0) {
                final String format2 = stringConstants[intConstants[2]];
                final Object[] argument_array2 = new Object[intConstants[2]];
                argument_array2[intConstants[1]] = thousands;
                return String.format(format2, argument_array2);
            }
            final String format3 = stringConstants[intConstants[3]];
            final Object[] argument_array3 = new Object[intConstants[2]];
            argument_array3[intConstants[1]] = thousands;
            return String.format(format3, argument_array3);
        } else {
            if (value % 1.0 == 0.0) {
                final String format4 = stringConstants[intConstants[4]];
                final Object[] argument_array4 = new Object[intConstants[2]];
                argument_array4[intConstants[1]] = value;
                return String.format(format4, argument_array4);
            }
            final String format5 = stringConstants[intConstants[5]];
            final Object[] argument_array5 = new Object[intConstants[2]];
            argument_array5[intConstants[1]] = value;
            return String.format(format5, argument_array5);
        }
    }

    /**
     * Base64-decodes s into UTF-8 text, then XORs each character with a key character. The key
     * index starts at intConstants[1] and wraps by key length, so a three-character key repeats
     * every three characters.
     */
    private static String decodeXor(String s, final String s2) {
        s = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] charArray = s2.toCharArray();
        int n = intConstants[1];
        for (final char c : s.toCharArray()) {
            sb.append((char)(c ^ charArray[n % charArray.length]));
            ++n;
        }
        return String.valueOf(sb);
    }

    /**
     * Hashes s2 to build the key and decrypts the Base64 bytes of s. Any exception is printed and
     * null is returned.
     */
    private static String decryptAes(final String s, final String s2) {
        try {
            final SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("").digest(s2.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher instance = Cipher.getInstance("");
            instance.init(intConstants[3], key);
            return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Works like decryptAes, but the digest is cut to intConstants[10] bytes with Arrays.copyOf
     * before it becomes the DES key.
     */
    private static String decryptDes(final String s, final String s2) {
        try {
            final SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(s2.getBytes(StandardCharsets.UTF_8)), intConstants[10]), "DES");
            final Cipher instance = Cipher.getInstance("DES");
            instance.init(intConstants[3], key);
            return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Formats n with the table's DecimalFormat pattern and parses the text back, so the result
     * keeps only the pattern's precision.
     */
    private static double round(final double n) {
        return Double.parseDouble(new DecimalFormat(stringConstants[intConstants[6]]).format(n));
    }

    /**
     * Scales the count by one hour in milliseconds over the time elapsed since the plugin's start.
     * For example, 30 over 1,800,000 ms gives 30 × 3,600,000 / 1,800,000 = 60. A zero duration
     * returns 0 instead of dividing.
     */
    public double perHour(final int count) {
        final Duration elapsed = Duration.between(this.plugin.getStarted(), Instant.now());
        if (!elapsed.isZero()) {
            return (double) count * Duration.ofHours(1L).toMillis() / elapsed.toMillis();
        }
        return 0.0;
    }

    /**
     * Uses 3.6E6 ms per hour, so 45 over 900,000 ms gives 180. The result then passes through
     * round.
     */
    public static double ratePerHour(final double count, final long elapsedMillis) {
        return round(count * 3.6E6 / elapsedMillis);
    }

    @Override
    public Dimension render(final Graphics2D graphics2D) {
        // Returning null draws nothing and leaves the panel unfilled for this frame.
        if (this.plugin.isPaintDisabled()) {
            return null;
        }
        // The rate uses the static startTimeMillis, while the run-time line uses
        // plugin.getStarted().
        final long elapsedMillis = System.currentTimeMillis() - SquireMoonsOfPeril.startTimeMillis;
        final Duration elapsed = Duration.between(this.plugin.getStarted(), Instant.now());
        // The same table value is used for all four border sides.
        this.panelComponent.setBorder(new Rectangle(intConstants[6], intConstants[6], intConstants[6], intConstants[6]));
        this.panelComponent.getChildren().add(TitleComponent.builder().color(ColorScheme.BRAND_ORANGE).text(stringConstants[intConstants[7]]).build());
        this.panelComponent.getChildren().add(LineComponent.builder().left(stringConstants[intConstants[8]]).right(Time.format(elapsed)).build());
        this.panelComponent.getChildren().add(LineComponent.builder().left(stringConstants[intConstants[9]]).right(SquireMoonsOfPeril.status).build());
        this.panelComponent.getChildren().add(LineComponent.builder().left(stringConstants[intConstants[10]]).right(SquireMoonsOfPeril.stepStatus).build());
        // The right column joins the total count and its rounded hourly rate as text.
        this.panelComponent.getChildren().add(LineComponent.builder().left(stringConstants[intConstants[11]]).right(SquireMoonsOfPeril.totalCount + "" + ratePerHour(SquireMoonsOfPeril.totalCount, elapsedMillis) + "").build());
        // The preferred width is the sum of two table entries.
        this.panelComponent.setPreferredSize(new Dimension(intConstants[12] + intConstants[13], intConstants[1]));
        return super.render(graphics2D);
    }

    static {
        // Ints must be filled first, because initStringConstants reads intConstants for the array
        // size and every slot index.
        initIntConstants();
        initStringConstants();
    }
}
