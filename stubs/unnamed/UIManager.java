/* Stand-in for the phone UI toolkit: the theme's colours and the styles made from them. */
package unnamed;

import java.util.Hashtable;

public final class UIManager {

    private static final UIManager INSTANCE = new UIManager();

    private final LookAndFeel lookAndFeel = new LookAndFeel();
    private int fgColor = 0x000000;
    private int bgColor = 0xFFFFFF;
    private int selectedFgColor = 0xFFFFFF;
    private int selectedBgColor = 0x000080;

    public static UIManager getInstance() {
        return INSTANCE;
    }

    /** Takes fgColor, bgColor, sel#fgColor and sel#bgColor (hex RGB) from the theme. */
    public void setThemeProps(Hashtable theme) {
        // Other keys, such as ones for a single UIID, are ignored here; the toolkit applies them
        // all.
        fgColor = color(theme, "fgColor", fgColor);
        bgColor = color(theme, "bgColor", bgColor);
        selectedFgColor = color(theme, "sel#fgColor", selectedFgColor);
        selectedBgColor = color(theme, "sel#bgColor", selectedBgColor);
    }

    private static int color(Hashtable theme, String key, int fallback) {
        String value = (String) theme.get(key);
        return value == null ? fallback : Integer.parseInt(value.trim(), 16);
    }

    /** @param type "press" for a pressed component, which takes the selected colours */
    public Style getComponentStyle(String id, String type) {
        Style style = "press".equals(type) ? new Style(selectedFgColor, selectedBgColor) : new Style(fgColor, bgColor);
        if ("Container".equals(id)) {
            style.setBgTransparency(0);
        }
        return style;
    }

    public LookAndFeel getLookAndFeel() {
        return lookAndFeel;
    }

    int getSelectedFgColor() {
        return selectedFgColor;
    }

    int getSelectedBgColor() {
        return selectedBgColor;
    }
}
