/* Stand-in for the phone UI toolkit: a resource file of themes. It is text: a "[name]" line
 * starts a theme, "key=value" lines are its properties. */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Hashtable;
import java.util.Vector;

public final class Resources {

    private final Vector names = new Vector();
    private final Hashtable themes = new Hashtable();

    /** @throws IOException when the resource is missing or unreadable */
    public static Resources open(String path) throws IOException {
        InputStream in = Resources.class.getResourceAsStream(path);
        if (in == null) {
            throw new IOException("no resource " + path);
        }
        StringBuffer text = new StringBuffer();
        InputStreamReader reader = new InputStreamReader(in, "UTF-8");
        for (int c = reader.read(); c != -1; c = reader.read()) {
            text.append((char) c);
        }
        reader.close();
        Resources res = new Resources();
        Hashtable theme = null;
        int start = 0;
        while (start < text.length()) {
            int end = text.toString().indexOf('\n', start);
            if (end < 0) {
                end = text.length();
            }
            String line = text.toString().substring(start, end).trim();
            start = end + 1;
            int eq = line.indexOf('=');
            if (line.startsWith("[") && line.endsWith("]")) {
                theme = new Hashtable();
                String name = line.substring(1, line.length() - 1);
                res.names.addElement(name);
                res.themes.put(name, theme);
            } else if (theme != null && eq > 0) {
                theme.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
            }
        }
        return res;
    }

    public String[] getThemeNames() {
        String[] result = new String[names.size()];
        names.copyInto(result);
        return result;
    }

    public Hashtable getTheme(String name) {
        return (Hashtable) themes.get(name);
    }
}
