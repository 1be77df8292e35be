/*
 * Fills a clip rectangle from the source component's style. With no image it draws a translucent
 * color fill or a gradient; with an image it stretches it, tiles it both ways, repeats it down or
 * across, or places it once by alignment. When a delegate is given, painting goes instead to a
 * target component set through setTarget, and the style is never read.
 */
package unnamed;

/**
 * Paints the background of an area, or lets the target component paint itself
 * when a delegate painter was given.
 */
 
final class BackgroundPainter implements Painter
{
    private Painter delegate;
    private Component target;
    private final Component source;

    public BackgroundPainter(Component source)
    {
        this.source = source;
    }
    
    /**
     * Only source and delegate are stored, so the target for the delegate path must still be set
     * through setTarget, or paint draws nothing.
     */
    public BackgroundPainter(Component source, Component component, Painter delegate)
    {
        this.source = source;
        this.delegate = delegate;
    }
        
    public final void setTarget(Component component)
    {
        this.target = component;
    }

    public final Component getTarget()
    {
        return target;
    }
    
    public final void paint(Graphics g, Rect clip)
    {
        // With a delegate set, the target paints itself and the delegate is never called; with no
        // target nothing is drawn.
        if(this.delegate != null)
        {
            if(this.target != null)
                target.paint(g);
            return;
        }
        Style style = source.getStyle();
        int x = clip.getX();
        int y = clip.getY();
        int w = clip.getSize().getWidth();
        int h = clip.getSize().getHeight();
        // A zero or negative clip size returns before the style is read, so a zero-size area never
        // triggers scaling.
        if(w <= 0 || h <= 0)
            return;
        Image image = style.getImage();
        if(image == null)
        {
            // modes 6 and above are gradients
            if(style.getMode() >= 6)
                switch(style.getMode())
                {
                case 6:
                    g.fillGradient(style.getStartColor(), style.getEndColor(), x, y, w, h, false);
                    return;
                case 7:
                    g.fillGradient(style.getStartColor(), style.getEndColor(), x, y, w, h, true);
                    return;
                case 8:
                    g.fillMultiGradient(style.getStartColor(), style.getEndColor(), x, y, w, h, style.getGradientColors(), style.getGradientFractions(), style.getGradientCycle());
                    return;
                // Modes 9 and above use the same translucent fill as modes below 6.
                default:
                    g.setColor(style.getColor());
                    g.fillTranslucentRect(x, y, w, h, style.getAlpha());
                    return;                    
                }
            else
            {
                // Modes below 6 with no image, including the image modes, get a plain fill of the
                // style color at its alpha.
                g.setColor(style.getColor());
                g.fillTranslucentRect(x, y, w, h, style.getAlpha());
                return;
            }
        }
        int imageW = image.getWidth();
        int imageH = image.getHeight();
        int gridX;
        int gridY;
        switch(style.getMode())
        {
        case 1:
            /* stretched: the image is scaled to the area and stored back */
            if(imageW != w || imageH != h)
            {
                // Storing the scaled copy lets the next paint at the same size skip scaling and
                // draw it directly.
                Image scaled = image.scale(w, h);
                style.setImage(scaled, true);
            }
            g.drawImage(style.getImage(), x, y);
            break;
        case 2:
            // The loop includes the end value. For w=100 and imageW=30, tiles start at 0, 30, 60
            // and 90, and the last one overhangs the clip.
            for(gridX = 0; gridX <= w; gridX += imageW)
            {
                for(gridY = 0; gridY <= h; gridY += imageH)
                    g.drawImage(style.getImage(), x + gridX, y + gridY);
            }
            break;
        case 3:
            // Repeats the image down the left side only.
            for(gridY = 0; gridY <= h; gridY += imageH)
                g.drawImage(style.getImage(), x, y + gridY);
            break;
        case 4:
            // Repeats the image along the top only.
            for(gridX = 0; gridX <= w; gridX += imageW)
                g.drawImage(style.getImage(), x + gridX, y);
            break;
        case 5:
            /* a single image placed by its alignment code */
            switch(style.getAlignment())
            {
            case -95:
                // top right
                g.drawImage(style.getImage(), x + w - imageW, y);
                return;
            case -94:
                // bottom right
                g.drawImage(style.getImage(), x + w - imageW, y + (h - imageH));
                return;
            case -93:
                // middle left
                g.drawImage(style.getImage(), x, y + (h / 2 - imageH / 2));
                return;
            case -92:
                // middle right
                g.drawImage(style.getImage(), x + w - imageW, y + (h / 2 - imageH / 2));
                return;
            case -91:
                // center
                g.drawImage(style.getImage(), x + (w / 2 - imageW / 2), y + (h / 2 - imageH / 2));
                // With w=100 and imageW=30, the offset is 50-15=35, so the image spans x+35 to
                // x+65.
                return;
            default:
                return;
            }
        // Mode 0, and any mode above 5, draws nothing when the style has an image.
        default:
            break;
        }
    }
}
