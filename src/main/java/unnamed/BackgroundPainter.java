package unnamed;

/**
 * Paints the background of an area, or lets the target component paint itself
 * when a delegate painter was given.
 */
 
final class BackgroundPainter implements Painter
{
    private Painter delegate;
    private Component owner;
    private final Component source;

    public BackgroundPainter(Component source)
    {
        this.source = source;
    }
    
    /**
     * The component argument is not stored; the paint target must be set through setTarget.
     */
    public BackgroundPainter(Component frame, Component component, Painter delegate)
    {
        this.source = frame;
        this.delegate = delegate;
    }
        
    public final void setTarget(Component component)
    {
        this.owner = component;
    }

    public final Component getTarget()
    {
        return owner;
    }
    
    public final void paint(Graphics g, Rect clip)
    {
        // With a delegate set, the owner paints itself and the delegate is never called; with no
        // owner nothing is drawn.
        if(this.delegate != null)
        {
            if(this.owner != null)
                owner.paint(g);
            return;
        }
        Style frame = source.getStyle();
        int x = clip.getX();
        int y = clip.getY();
        int w = clip.getSize().getWidth();
        int h = clip.getSize().getHeight();
        // Empty or negative clip sizes paint nothing.
        if(w <= 0 || h <= 0)
            return;
        Image image = frame.getImage();
        if(image == null)
        {
            // modes 6 and above are gradients
            if(frame.getMode() >= 6)
                switch(frame.getMode())
                {
                case 6:
                    g.fillGradient(frame.getStartColor(), frame.getEndColor(), x, y, w, h, false);
                    return;
                case 7:
                    g.fillGradient(frame.getStartColor(), frame.getEndColor(), x, y, w, h, true);
                    return;
                case 8:
                    g.fillMultiGradient(frame.getStartColor(), frame.getEndColor(), x, y, w, h, frame.getGradientColors(), frame.getGradientFractions(), frame.getGradientCycle());
                    return;
                default:
                    g.setColor(frame.getColor());
                    g.fillTranslucentRect(x, y, w, h, frame.getAlpha());
                    return;                    
                }
            else
            {
                g.setColor(frame.getColor());
                g.fillTranslucentRect(x, y, w, h, frame.getAlpha());
                return;
            }
        }
        int imageW = image.getWidth();
        int imageH = image.getHeight();
        int gridX;
        int gridY;
        switch(frame.getMode())
        {
        case 1:
            /* stretched: the image is scaled to the area and stored back */
            if(imageW != w || imageH != h)
            {
                Image scaled = image.scale(w, h);
                frame.setImage(scaled, true);
            }
            g.drawImage(frame.getImage(), x, y);
            break;
        case 2:
            // Uses <= so tiling adds a tile starting exactly at the far edge; the clip trims any
            // overhang.
            for(gridX = 0; gridX <= w; gridX += imageW)
            {
                for(gridY = 0; gridY <= h; gridY += imageH)
                    g.drawImage(frame.getImage(), x + gridX, y + gridY);
            }
            break;
        case 3:
            for(gridY = 0; gridY <= h; gridY += imageH)
                g.drawImage(frame.getImage(), x, y + gridY);
            break;
        case 4:
            for(gridX = 0; gridX <= w; gridX += imageW)
                g.drawImage(frame.getImage(), x + gridX, y);
            break;
        case 5:
            /* a single image placed by its alignment code */
            switch(frame.getAlignment())
            {
            case -95:
                // top right
                g.drawImage(frame.getImage(), x + w - imageW, y);
                return;
            case -94:
                // bottom right
                g.drawImage(frame.getImage(), x + w - imageW, y + (h - imageH));
                return;
            case -93:
                // middle left
                g.drawImage(frame.getImage(), x, y + (h / 2 - imageH / 2));
                return;
            case -92:
                // middle right
                g.drawImage(frame.getImage(), x + w - imageW, y + (h / 2 - imageH / 2));
                return;
            case -91:
                // center
                g.drawImage(frame.getImage(), x + (w / 2 - imageW / 2), y + (h / 2 - imageH / 2));
                return;
            default:
                return;
            }
        default:
            break;
        }
    }
}
