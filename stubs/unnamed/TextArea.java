/* Stand-in for the phone UI toolkit: text wrapped to the width. */
package unnamed;

import java.util.Vector;

public class TextArea extends Component {

    private final String text;
    private final int rows;
    private final int columns;

    public TextArea(String text, int rows, int columns) {
        this.text = text;
        this.rows = rows;
        this.columns = columns;
        setUIID("TextArea");
        setFocusable(true);
    }

    /** Only an editable text area takes the focus. */
    public void setEditable(boolean editable) {
        setFocusable(editable);
    }

    /** @return the text broken into lines no wider than width */
    Vector lines(int width) {
        Font font = getStyle().getFont();
        Vector lines = new Vector();
        int start = 0;
        while (start < text.length()) {
            int end = text.indexOf('\n', start);
            if (end < 0) {
                end = text.length();
            }
            int fit = end;
            while (fit > start + 1 && font.stringWidth(text.substring(start, fit)) > width) {
                int space = text.lastIndexOf(' ', fit - 1);
                fit = space > start ? space : fit - 1;
            }
            lines.addElement(text.substring(start, fit));
            start = fit < end && text.charAt(fit) == ' ' ? fit + 1 : fit == end ? end + 1 : fit;
        }
        return lines;
    }

    protected Dimension calcPreferredSize() {
        Font font = getStyle().getFont();
        int width = getWidth() > 0 ? getWidth() - getLeftInset() - getFrames() : columns * font.stringWidth("0");
        return new Dimension(width, Math.max(rows, lines(width).size()) * font.getHeight());
    }

    public void paint(Graphics g) {
        Vector lines = lines(getWidth() - getLeftInset() - getFrames());
        int lineHeight = getStyle().getFont().getHeight();
        for (int i = 0; i < lines.size(); i++) {
            g.drawString((String) lines.elementAt(i), getX() + getLeftInset(), getY() + getFrames() + i * lineHeight);
        }
    }
}
