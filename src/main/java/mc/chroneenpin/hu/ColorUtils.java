/*
 * Replaces each ampersand color or format code with its section-sign form.
 */
package mc.chroneenpin.hu;

public final class ColorUtils {
    public static String translateColorCodes(String text) {
        return text.replaceAll("&([0-9a-fk-orA-FK-OR])", "§$1");
    }
}
