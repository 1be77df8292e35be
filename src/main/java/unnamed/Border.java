package unnamed;

import java.lang.ref.WeakReference;

/**
 * Border styles drawn around an area: frames, rounded outlines, shadows,
 * raised and sunken edges, and nine-tile image borders.
 */
public final class Border
{
    /**
     * Style codes stored in kind; next() maps each style to a partner style, so changing a value
     * changes which border next() returns.
     */
    private static final int FRAME = 1;
    private static final int OUTLINE = 2;
    private static final int FRAME_OUTLINE = 3;
    private static final int SHADOW = 4;
    private static final int SHADOW_OUTLINE = 5;
    private static final int FRAME_EDGE = 6;
    private static final int OUTLINE_EDGE = 7;
    private static final int NINE_TILES = 8;

    /**
     * Default border.
     */
    private static Border defaultBorderInstance = ofCornersOffset(0x020202, 0xBBBBBB);
    /**
     * Border style, one of the constants above.
     */
    private int kind;

    /**
     * The nine tiles of a NINE_TILES border.
     */
    private Image[] tiles;
    /**
     * When true, colors are derived from the canvas color or the area background
     * instead of the fixed colors below.
     */
    private boolean tinted;
    /**
     * Fixed colors used when the border is not tinted.
     */
    private int firstColor;
    private int secondColor;
    private int thirdColor;
    private int fourthColor;
    /**
     * Width of a frame border in pixels.
     */
    private int frames = 0;
    /**
     * Corner arc sizes of a rounded outline.
     */
    private int radiusX;
    private int radiusY;
    /**
     * When false, rounded outlines are not drawn.
     */
    private boolean drawsOutline = true;
    /**
     * Border returned by next() when set.
     */
    private Border next;

    /**
     * Shared, singleton instance of the Border class.
     */
    private static Border sharedInstance;

    /**
     * Default protected constructor.
     */
    protected Border()
    {
    }
    /**
     * Shared instance accessor.
     *
     * @return a shared instance.
     */
    public static Border shared()
    {
        // Lazily created without synchronization; concurrent first calls can each build their own
        // instance.
        if(sharedInstance == null)
            sharedInstance = new Border();
        return sharedInstance;
    }
    /**
     * Constructs a nine-tile border.
     * 
     * @param top
     *            top edge tile.
     * @param bottom
     *            bottom edge tile.
     * @param left
     *            left edge tile.
     * @param right
     *            right edge tile.
     * @param northWest
     *            top left corner image.
     * @param northEast
     *            top right corner image.
     * @param southWest
     *            bottom left corner image.
     * @param southEast
     *            bottom right corner image.
     * @param background
     *            fill tile, can be null.
     */
    public static Border ofNineTiles(Image top, Image bottom, Image left, Image right, Image northWest, Image northEast, Image southWest, Image southEast, Image background)
    {
        // Tile order is top, bottom, left, right, northWest, northEast, southWest, southEast,
        // background; drawInto reads them by these indexes.
        Border b = new Border();
        b.kind = NINE_TILES;
        b.tiles = new Image[] { top, bottom, left, right, northWest, northEast, southWest, southEast, background };
        return b;
    }
    /**
     * Constructs a nine-tile border from one edge tile, one corner tile and a
     * background tile; the other edges and corners are rotations of the given ones.
     */
    public static Border ofThreeTiles(Image corner, Image side, Image background)
    {
        Border b = new Border();
        b.kind = NINE_TILES;
        // Slots 0 to 3 hold rotations of side, the edge tiles, and slots 4 to 7 rotations of
        // corner, the corner tiles, in the order drawInto reads them.
        b.tiles = new Image[] { 
            side,
            side.rotate(180),
            side.rotate(270), 
            side.rotate(90), 
            corner,
            corner.rotate(90),
            corner.rotate(270),
            corner.rotate(180),
            background };
        return b;
    }
    /**
     * Frame border: nested set of rectangles drawn with the current canvas color
     * along the outer limit of the area.
     * 
     * @param frames
     *            fixed number of pixels for this border.
     */
    public static Border ofFrame(int frames)
    {
        Border b = new Border();
        b.kind = FRAME;
        // Tinted borders draw with whatever color the canvas holds when drawOutline runs.
        b.tinted = true;
        b.frames = frames;
        return b;
    }
    /**
     * Frame border drawn in a fixed color.
     *
     * @param frames
     *            fixed number of pixels for this border.
     * @param color
     *            frame color.
     */
    public static Border ofFrameOffset(int frames, int color)
    {
        Border b = new Border();
        b.kind = FRAME;
        b.tinted = false;
        b.frames = frames;
        b.firstColor = color;
        return b;
    }
    /**
     * Rounded rectangle border drawn in the current canvas color.
     */
    public static Border ofRadius(int rx, int ry) 
    {
        Border r = new Border();
        r.kind = OUTLINE;
        r.tinted = true;
        r.radiusY = ry;
        r.radiusX = rx;
        return r;
    }
    /**
     * Rounded rectangle border drawn in a fixed color.
     * 
     * @param color
     *            border outline color.
     */
    public static Border ofRadiusOffset(int rx, int ry, int color)
    {
        Border r = new Border();
        r.kind = OUTLINE;
        r.tinted = false;
        r.firstColor = color;
        r.radiusY = ry;
        r.radiusX = rx;
        return r;
    }
    /**
     * Shadow border whose inner lines are lightened from the current canvas color.
     */
    public static Border ofTintedBox()
    {
        Border d = new Border();
        d.kind = SHADOW;
        d.tinted = true;
        return d;
    }
    /**
     * Shadow border drawn in two fixed colors.
     * 
     * @param dark
     *            color of the inner and bottom right lines.
     * @param light
     *            color of the outer rectangle.
     */
    public static Border ofBoxOffset(int dark, int light)
    {
        Border d = new Border();
        d.kind = SHADOW;
        d.tinted = false;
        d.firstColor = light;
        d.secondColor = dark;
        return d;
    }
    /**
     * Shadow border whose inner lines are darkened from the current canvas color.
     */
    public static Border ofTintedCorners()
    {
        Border r = new Border();
        r.kind = SHADOW_OUTLINE;
        r.tinted = true;
        // Shadow and edge styles always report a two-pixel frame through getFrames().
        r.frames = 2;
        return r;
    }
    /**
     * @param outerColor
     *            color of the outer rectangle.
     * @param innerColor
     *            color of the inner and bottom right lines.
     */
    public static Border ofCornersOffset(int outerColor, int innerColor)
    {
        Border r = new Border();
        r.kind = SHADOW_OUTLINE;
        r.tinted = false;
        r.firstColor = outerColor;
        r.secondColor = innerColor;
        r.frames = 2;
        return r;
    }
    /**
     * @return whether drawInto fills the inside of this border.
     */
    public final boolean hasInset()
    {
        // FRAME, SHADOW and the edge styles have no fill; drawInto leaves the area untouched for
        // them.
        return kind == OUTLINE || kind == FRAME_OUTLINE || kind == NINE_TILES;
    }
    /**
     * Tinted, recessed border.
     */
    public static Border ofTintedRing()
    {
        Border r = new Border();
        r.kind = OUTLINE_EDGE;
        r.tinted = true;
        r.frames = 2;
        return r;
    }
    /**
     * Recessed border drawn in fixed colors.
     */
    public static Border ofRingOffset(int firstColor, int secondColor, int thirdColor, int fourthColor)
    {
        Border r = new Border();
        r.kind = OUTLINE_EDGE;
        r.tinted = false;
        r.firstColor = firstColor;
        r.secondColor = secondColor;
        r.thirdColor = thirdColor;
        r.fourthColor = fourthColor;
        r.frames = 2;
        return r;
    }
    /**
     * Tinted, raised border.
     */
    public static Border ofTintedFrame()
    {
        Border r = new Border();
        r.kind = FRAME_EDGE;
        r.tinted = true;
        r.frames = 2;
        return r;
    }
    /**
     * Raised border drawn in fixed colors.
     */
    public static Border ofFrameRing(int firstColor, int secondColor, int thirdColor, int fourthColor)
    {
        Border r = new Border();
        r.kind = FRAME_EDGE;
        r.tinted = false;
        r.firstColor = firstColor;
        r.secondColor = secondColor;
        r.thirdColor = thirdColor;
        r.fourthColor = fourthColor;
        r.frames = 2;
        return r;
    }

    /**
     * Stores a constant reference to this border's successor.
     */
    public final void setNext(Border n)
    {
        this.next = n;
    }
    /**
     * @return the stored successor, or else a border derived from this one.
     */
    public final Border next()
    {
        // An explicit successor wins over the derived one; setNext(null) restores derivation.
        if(next != null)
            return next;
        switch(kind)
        {
        case FRAME:
            // A frame's successor is one pixel wider, so repeated next() calls keep widening it,
            // e.g. 2 becomes 3, then 4.
            return ofFrameOffset(frames+1, firstColor);
        case OUTLINE:
            {
                Border b = ofRadiusOffset(radiusX, radiusY, firstColor);
                b.tinted = this.tinted;
                // OUTLINE and FRAME_OUTLINE swap with each other, keeping the same radii, color
                // and tint.
                b.kind = FRAME_OUTLINE;
                return b;
            }
        case FRAME_OUTLINE:
            {
                Border b = ofRadiusOffset(radiusX, radiusY, firstColor);
                b.tinted = this.tinted;
                return b;
            }
        case SHADOW:
            {
                // SHADOW and SHADOW_OUTLINE swap, carrying both fixed colors across unchanged.
                Border re = ofCornersOffset(firstColor, secondColor);
                re.tinted = this.tinted;
                return re;
            }
        case SHADOW_OUTLINE:
            {
                // ofBoxOffset takes (dark, light), so firstColor lands in secondColor and
                // secondColor in firstColor, swapping the two colors on each step.
                Border border = ofBoxOffset(firstColor, secondColor);
                border.tinted = this.tinted;
                return border;
            }
        case FRAME_EDGE:
            {
                // Raised and recessed edges swap, keeping all four fixed colors in place.
                Border border = ofRingOffset(firstColor, secondColor, thirdColor, fourthColor);
                border.tinted = this.tinted;
                return border;
            }
        case OUTLINE_EDGE:
            {
                Border border = ofFrameRing(firstColor, secondColor, thirdColor, fourthColor);
                border.tinted = this.tinted;
                return border;
            }
        default:
            // Nine-tile borders are their own successor.
            return this;
        }
    }
    /**
     * Fills the inside of rounded and nine-tile borders.
     * 
     * @param g
     *            the drawing object.
     * @param area
     *            the graphical area to enclose in the border.
     */
    public final void drawInto(Graphics g, Component area)
    {
        int oldColor = g.getColor();
        int x = area.getX();
        int y = area.getY();
        int w = area.getWidth();
        int h = area.getHeight();
        switch(kind)
        {
        case FRAME_OUTLINE:
            // Falls through into OUTLINE: a FRAME_OUTLINE fill is inset one pixel per side, then
            // shrunk one more like OUTLINE; e.g. a 20x10 area fills 17x7 at (x+1, y+1).
            x++;
            y++;
            w -= 2; 
            h -= 2;
        case OUTLINE:
            {
                // Shrinks by one so the fill matches the outline from drawRoundRect, which covers
                // w+1 by h+1 pixels.
                w--;
                h--;
                Style background = area.getStyle();
                // Mode 1 with an image, or any mode above 1, takes the masked path; && binds
                // before ||.
                if(background.getImage() != null && background.getMode() == 1 || background.getMode() > 1)
                {
                    /* image and painted backgrounds are cut to the rounded shape; the result is cached */
                    WeakReference cachedRef = background.cachedImage;
                    Image cached = null;
                    if(cachedRef != null)
                        cached = (Image) cachedRef.get();
                    // The cached clip is reused only while the size matches; the weak reference
                    // lets it be reclaimed under memory pressure.
                    if(cached != null && cached.getWidth() == w && cached.getHeight() == h)
                    {
                        g.drawImage(cached, x, y);
                    }
                    else
                    {
                        Image mask = Image.create(w, h, -1);
                        Graphics maskCanvas = mask.getGraphics();
                        maskCanvas.setColor(0);
                        maskCanvas.fillRoundRect(0, 0, w, h, radiusX, radiusY);
                        int[] maskPixels = mask.getRGB();
                        // The top-left pixel lies outside the rounded corner when a radius is set,
                        // so its value marks every outside pixel.
                        int outside = maskPixels[0];
                        int[] pixels;
                        if(background.getMode() == 1)
                        {
                            pixels = background.getImage().scale(w, h).getRGB();
                        }
                        else
                        {
                            Image painted = Image.create(w, h, -1);
                            Painter painter = background.getBgPainter();
                            // Without a painter nothing is drawn, and the early return also skips
                            // restoring the original canvas color.
                            if(painter == null)
                                return;
                            painter.paint(painted.getGraphics(), new Rect(0, 0, w, h));
                            pixels = painted.getRGB();
                        }
                        for(int i = 0; i < maskPixels.length; i++)
                        {
                            // Outside pixels become 0, fully transparent, so only the rounded
                            // shape shows.
                            if(maskPixels[i] == outside)
                                pixels[i] = 0;
                        }
                        Image clipped = Image.createImage(pixels, w, h);
                        background.cachedImage = new WeakReference<>(clipped);
                        g.drawImage(clipped, x, y);
                    }
                }
                else
                {
                    int previousColor = g.getColor();
                    g.setColor(background.getColor());
                    // Alpha -1 means opaque, drawn directly; alpha 0 draws nothing.
                    if(background.getAlpha() == -1)
                    {
                        g.fillRoundRect(x, y, w, h, radiusX, radiusY);
                    }
                    else if(background.getAlpha() != 0)
                    {
                        /* renders the shape, then applies the background alpha to its pixels */
                        Image shape = Image.create(w, h, -1);
                        int[] pixels;
                        // When the fill color is 0xFFFFFF the shape is first painted on black so
                        // the inside differs from the surrounding pixels.
                        if(g.getColor() != 0xFFFFFF)
                        {
                            Graphics shapeCanvas = shape.getGraphics();
                            shapeCanvas.setColor(g.getColor());
                            shapeCanvas.fillRoundRect(0, 0, w, h, radiusX, radiusY);
                            pixels = shape.getRGB();
                        }
                        else
                        {
                            Graphics shapeCanvas = shape.getGraphics();
                            shapeCanvas.setColor(0);
                            shapeCanvas.fillRect(0, 0, w, h);
                            shapeCanvas.setColor(g.getColor());
                            shapeCanvas.fillRoundRect(0, 0, w, h, radiusX, radiusY);
                            pixels = shape.getRGB();
                        }
                        int outside = pixels[0];
                        int count = w * h;
                        // Moves the background alpha into the top byte, e.g. alpha 0x80 gives
                        // 0x80000000, then replaces the alpha of every inside pixel that is not
                        // fully transparent.
                        int alpha = (background.getAlpha() & 0xff) << 24 & ~0xffffff;
                        for(int i = 0; i < count; i++)
                        {
                            if(outside == pixels[i])
                                pixels[i] = 0;
                            else if((pixels[i] & ~0xffffff) != 0)
                                pixels[i] = pixels[i] & 0xffffff | alpha;
                        }
                        g.drawRgbImage(new RgbImage(pixels, w, h), x, y);
                    }
                    g.setColor(previousColor);
                }
                break;
            }
        case NINE_TILES:
            // The caller's clip is saved because clipRect only narrows it; each step below
            // restores it before narrowing again.
            int clipX = g.getClipX();
            int clipY = g.getClipY();
            int clipW = g.getClipWidth();
            int clipH = g.getClipHeight();
            Image northWest = tiles[4];
            Image northEast = tiles[5];
            Image southWest = tiles[6];
            Image background = tiles[8];
            int bgX = x + northWest.getWidth();
            int bgY = y + northWest.getHeight();
            // The centre spans the area minus the northWest and southWest heights and the
            // northWest and northEast widths.
            int bgH = h - (northWest.getHeight() + southWest.getHeight());
            int bgW = w - (northWest.getWidth() + northEast.getWidth());
            /* draws the inner region of the frame */
            g.clipRect(bgX, bgY, bgW, bgH);
            if(background != null)
            {
                int bgTileW = background.getWidth();
                int bgTileH = background.getHeight();
                // Whole tiles are drawn from the top-left; the clip trims the last row and column.
                for(int ix = bgX; ix < bgX + bgW; ix += bgTileW)
                    for(int iy = bgY; iy < bgY + bgH; iy += bgTileH)
                        g.drawImage(background, ix, iy);
            }
            Image top = tiles[0];
            Image bottom = tiles[1];
            Image left = tiles[2];
            Image right = tiles[3];
            Image southEast = tiles[7];
            g.setClip(clipX, clipY, clipW, clipH);
            // Coordinates are read again from the area because fall-through cases may have changed
            // them.
            x = area.getX();
            y = area.getY();
            w = area.getWidth();
            h = area.getHeight();
            /* draws the corners */
            g.drawImage(northWest, x, y);
            g.drawImage(southWest, x, y + h - southWest.getHeight());
            g.drawImage(northEast, x + w - northEast.getWidth(), y);
            g.drawImage(southEast, x + w - southEast.getWidth(), y + h - southEast.getHeight());
            /* draws the horizontal edges */
            g.setClip(clipX, clipY, clipW, clipH);
            drawHorizontalEdge(g, northWest, northEast, top, x, y, w);
            g.setClip(clipX, clipY, clipW, clipH);
            drawHorizontalEdge(g, southWest, southEast, bottom, x, y + h - bottom.getHeight(), w);
            /* draws the vertical edges */
            g.setClip(clipX, clipY, clipW, clipH);
            drawVerticalEdge(g, northWest, southWest, left, x, y, h);
            g.setClip(clipX, clipY, clipW, clipH);
            drawVerticalEdge(g, northEast, southEast, right, x + w - right.getWidth(), y, h);
            g.setClip(clipX, clipY, clipW, clipH);
            break;
        default:
            break;
        }
        g.setColor(oldColor);
    }
    /**
     * Draws the outline of this border around the area.
     */
    public final void drawOutline(Graphics g, Component area)
    {
        int oldColor = g.getColor();
        int x = area.getX();
        int y = area.getY();
        int w = area.getWidth();
        int h = area.getHeight();
        // Untinted borders start with firstColor; each style then switches colors as it draws.
        if(!tinted)
            g.setColor(firstColor);
        switch(kind)
        {
        case FRAME:
            {
                w--;
                h--;
                // Each frame ring moves in one pixel and shrinks by two, e.g. 10x10 with frames 2
                // draws 9x9 at (x, y), then 7x7 at (x+1, y+1).
                for(int i = 0; i < frames; i++)
                {
                    g.drawRect(x + i, y + i, w, h);
                    w -= 2;
                    h -= 2;
                }
                break;
            }
        case FRAME_OUTLINE:           
            // Falls through to OUTLINE with the same one-pixel inset used by drawInto.
            w -= 2;
            h -= 2;
            x++;
            y++;
        case OUTLINE:
            {
                w--;
                h--;
                if(drawsOutline)
                    g.drawRoundRect(x, y, w, h, radiusX, radiusY);
                break;
            }
        case SHADOW:
        case SHADOW_OUTLINE:
            {
                int rx = x + w;
                int ry = y + h;
                // The outer rectangle leaves a two-pixel strip on the right and bottom for the
                // shadow lines drawn next.
                g.drawRect(x, y, w - 2, h - 2);
                if(tinted)
                {
                    // SHADOW lightens the canvas color, SHADOW_OUTLINE darkens it, by 40.
                    if(kind == SHADOW)
                        g.lighten(40);
                    else
                        g.darken(40);
                }
                else g.setColor(secondColor);
                g.drawLine(x + 1, ry - 3, x + 1, y + 1);
                g.drawLine(x + 1, y + 1, rx - 3, y + 1);
                g.drawLine(x, ry - 1, rx - 1, ry - 1);
                g.drawLine(rx - 1, ry - 1, rx - 1, y);
                break;
            }
        case OUTLINE_EDGE:
            if(tinted)
            {
                // Tinted edge colors derive from the area background, not the canvas color; each
                // later step shifts the color again from the previous one.
                g.setColor(area.getStyle().getColor());
                g.darken(50);
            }
            else g.setColor(fourthColor);
            g.drawLine(x, y, x, y + h - 1);
            g.drawLine(x + 1, y, x + w - 1, y);
            if(tinted)
                g.lighten(25);
            else g.setColor(thirdColor);
            g.drawLine(x + 1, y + 1, x + 1, y + h - 2);
            g.drawLine(x + 2, y + 1, x + w - 2, y + 1);
            if(tinted)
                g.lighten(50);
            else g.setColor(secondColor);
            g.drawLine(x + 1, y + h - 1, x + w - 1, y + h - 1);
            g.drawLine(x + w - 1, y + 1, x + w - 1, y + h - 2);
            if(tinted)
                g.lighten(25);
            else g.setColor(firstColor);
            g.drawLine(x + 2, y + h - 2, x + w - 2, y + h - 2);
            g.drawLine(x + w - 2, y + 2, x + w - 2, y + h - 3);
            break;
        case FRAME_EDGE:
            if(tinted)
            {
                g.setColor(area.getStyle().getColor());
                g.lighten(50);
            }
            else g.setColor(firstColor);
            g.drawLine(x, y, x, y + h - 2);
            g.drawLine(x + 1, y, x + w - 2, y);
            if(tinted)
                g.darken(25);
            else g.setColor(secondColor);
            g.drawLine(x + 1, y + 1, x + 1, y + h - 3);
            g.drawLine(x + 2, y + 1, x + w - 3, y + 1);
            if(tinted)
                g.darken(50);
            else g.setColor(thirdColor);
            g.drawLine(x, y + h - 1, x + w - 1, y + h - 1);
            g.drawLine(x + w - 1, y, x + w - 1, y + h - 2);
            if(tinted)
                g.darken(25);
            else g.setColor(fourthColor);
            g.drawLine(x + 1, y + h - 2, x + w - 2, y + h - 2);
            g.drawLine(x + w - 2, y + 1, x + w - 2, y + h - 3);
            break;
        case NINE_TILES:
            break;
        }
        g.setColor(oldColor);        
    }
    /**
     * Tiles a horizontal edge of a nine tile bordered area between its corners.
     */
    private static void drawHorizontalEdge(Graphics g, Image left, Image right, Image bottom, int x, int y, int width)
    {
        // The edge spans from the left corner's right side to the right corner's left side; no
        // edge is drawn when the width does not exceed the right corner width.
        int bottomWidth = width - right.getWidth();
        if(bottomWidth > 0)
        {
            int bottomX = x + left.getWidth();
            int bottomEndX = bottomX + bottomWidth;
            // The clip width subtracts the left corner width, so tiles stop before the right
            // corner.
            g.clipRect(bottomX, y, bottomWidth - left.getWidth(), bottom.getHeight());
            int bottomTileW = bottom.getWidth();
            for(; bottomX < bottomEndX; bottomX += bottomTileW)
                g.drawImage(bottom, bottomX, y);
        }
    }
    /**
     * Draws one side of a nine tile bordered area.
     */
    private static void drawVerticalEdge(Graphics g, Image top, Image bottom, Image side, int x, int y, int height)
    {
        // Same layout vertically: between the top and bottom corners, skipped when the height does
        // not exceed the bottom corner height.
        int sideHeight = height - bottom.getHeight();
        if(sideHeight > 0)
        {
            int sideY = y + top.getHeight();
            int sideEnd = sideY + sideHeight;
            g.clipRect(x, sideY, side.getWidth(), sideHeight - top.getHeight());
            int sideTileH = side.getHeight();
            for(; sideY < sideEnd; sideY += sideTileH)
                g.drawImage(side, x, sideY);
        }
    }
    /**
     * @return the default border.
     */
    public static Border defaultBorder()
    {
        return defaultBorderInstance;
    }
    /**
     * @return frame width in pixels.
     */
    public final int getFrames()
    {
        return frames;
    }
}
