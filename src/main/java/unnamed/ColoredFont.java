package unnamed;

import java.lang.ref.WeakReference;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Bitmap font drawn from one strip image. A char's index in chars selects its entry in offsets and
 * advances. The glyph shape lives in alpha, and the color is applied at draw time.
 */
final class ColoredFont extends Font {

	private Image glyphImage;
	private int color;

	private int[] offsets;
	private int[] advances;
    private String chars;
    private int imageWidth;
    private int imageHeight;
	
	/**
	 * Maps an Integer color to a WeakReference of the image recolored for it. The entry is removed
	 * once its image has been collected.
	 */
	private Hashtable cache = new Hashtable();

	private WeakReference pixelRef;

	//
	// The rgb pixels of the image are kept behind a weak reference,
	// so that they need not be re-derived each time the font is recolored.
	//
	private int[] pixels() {
		// The returned array is rewritten in place by applyColor and addContrast. Only its rgb
		// bits change there, and addContrast also raises alpha.
		if (pixelRef != null) {
			int[] lastPixels = (int[])pixelRef.get(); 
			if (lastPixels != null) return lastPixels;
		}
		int[] pixels = glyphImage.getRGB();
		pixelRef = new WeakReference(pixels);
		return pixels;		
	}

	/**
	 * Constructs a ColoredFont from a glyphImage whose red
	 * channel is used as the alpha of the glyphs.
	 * 
	 * @param offsets the left-hand offset within the image for each glyph
	 * @param advances the number of pixels to advance after drawing each glyph
	 * @param chars the corresponding character for the indicated glyphs
	 * @param glyphImage the glyphImage of the colored font
	 */
	public ColoredFont(
		Image glyphImage, 
		int[] offsets, 
		int[] advances, 
		String chars
	) {
		this.offsets = offsets;
		this.advances = advances;
		this.chars = chars;
		imageWidth = glyphImage.getWidth();
		imageHeight = glyphImage.getHeight();
		
		int[] glyphPixels = new int[imageWidth*imageHeight];
		glyphImage.getRGB(glyphPixels,0,0,0,imageWidth,imageHeight);
		// Eliminate all but the red component and move to alpha
		for (int i=0; i<glyphPixels.length; i++) { 
			// Red becomes alpha and rgb becomes 0. For example, 0xFFC81E1E turns into 0xC8000000,
			// which is black at alpha 0xC8.
			glyphPixels[i] = ((glyphPixels[i]&0x00ff0000)<< 8);
		}				
		this.glyphImage	= Image.createImage( // Re-create the image with the alpha
			glyphPixels,
			imageWidth,
			imageHeight
		);
		// The color field starts at 0, which matches these black pixels, so the first draw in
		// black needs no recolor.
		pixelRef = new WeakReference(glyphPixels);		
	}
	
	/**
	 * Returns 0
	 */
	public int getFace() {
		return 0;
	}
	
	/**
	 * Returns the glyph height
	 */
	public int getHeight() {
		return imageHeight;
	}
	
	
	/**
	 * Returns the desired width for the indicated
	 * character, or zero if there is no glyph for the character.
	 */
	public int charWidth(char ch) {
		int idx;
		// A char with no glyph has width 0, the same as drawChars, which skips it without
		// advancing.
		if ((idx=chars.indexOf(ch)) < 0) return 0;
		else return advances[idx];		
	}

	/**
	 * Returns 0
	 */
	public int getSize() {
		return 0;
	}
	
	/**
	 * Recolors the glyph image to the current color of the
	 * indicated graphics, caching one image per color.
	 */
	private void applyColor(Graphics g) {

		int newColor;
		// Recolors only when the graphics color differs from the color of the current image.
		if ((newColor=g.getColor()) != color) {

			Integer colorKey = new Integer(newColor);
			
			// Store the current image in the cache under the old color
			Integer oldColorKey = new Integer(color);
			// Saves the outgoing image under its color first. An existing entry for that color is
			// kept.
			if (cache.get(oldColorKey) == null) {
				cache.put(
					oldColorKey,
					new WeakReference(glyphImage)
				);
			}
			this.color = newColor;
			
			// See if the new color is in the cache already
			boolean foundInCache = false;
			WeakReference ref = (WeakReference)cache.get(colorKey);
			if (ref!=null) {
				Image newGlyphImage = (Image)ref.get(); 
				if (newGlyphImage != null) {
					glyphImage = newGlyphImage;
					foundInCache = true;
					// Keep the cache small
					if (cache.size() > 20) {
						Enumeration keys = cache.keys();
						cache.remove(keys.nextElement());
					}
				} else {
					cache.remove(colorKey);
				}
			}
			
			if (!foundInCache) {
				// Keep the cache small
				if (cache.size() > 20) {
					Enumeration keys = cache.keys();
					cache.remove(keys.nextElement());
				}

				// Create a new image from the old image with the new RGB component
				color = newColor&0x00ffffff;
				int[] pixels = pixels();
				for (int i=0; i<pixels.length; i++) {
					pixels[i] = (pixels[i]&0xff000000)|color;
				}
				glyphImage = Image.createImage(
					pixels,
					imageWidth,
					imageHeight
				);
			}
		}
	}

	/**
	 * Raises the alpha of every visible pixel by 30;
	 * the argument is not used.
	 */
	public void addContrast(byte contrast) {
		int[] pixels = pixels();
		for (int i=0; i<pixels.length; i++) {			
			// The unsigned shift gives alpha from 0 to 255. Fully transparent pixels stay
			// untouched.
			int alpha = pixels[i]>>>24;
			if (alpha!=0) {
				// For example, alpha 100 becomes 130, and 240 is capped at 255.
				alpha = Math.min(alpha+30,255);
				pixels[i] = ((alpha<<24)&0xff000000)|color;
			}
		}
		// The glyph image is rebuilt from the raised pixels, and images cached for other colors
		// lack the contrast, so they are dropped.
		glyphImage = Image.createImage(pixels, imageWidth, imageHeight);
		cache.clear();
	}
	
	void drawChars(
		Graphics g,
	    char[] data,
	    int offset,
	    int length,
	    int x,
	    int y
	) {
	    
		// If any char is right-to-left, the whole run is reordered for display before drawing.
		if (BidiSupport.getInstance().isEnabled()) {
			for (int i = 0; i < length; i++) {
				if (BidiSupport.getInstance().isRightToLeft(data[offset + i])) {
					String str = BidiSupport.getInstance().reorder(new String(data, offset, length));
					data = str.toCharArray();
					offset = 0;
					length = str.length();
					break;
				}
			}
		}
		applyColor(g);
		int clipX = g.getClipX();
		int clipY = g.getClipY();
		int clipW = g.getClipWidth();
		int clipH = g.getClipHeight();
		
		// Returns early when the line's rows miss the clip. For example, a clip over y 200 to 300
		// skips a 12-pixel line drawn at y 50.
		if (clipY > y + imageHeight || clipY + clipH < y) {
			return;
		}
		for (int i=0; i<length; i++) {
			char ch = data[offset + i];
			int idx;
			if ((idx=chars.indexOf(ch)) >= 0) {
				// Clipping to one glyph cell shows just that glyph's slice of the strip. Drawing
				// at x - offset puts the glyph's left edge at x.
				g.clipRect(x,y,advances[idx],imageHeight);				
				if (g.getClipWidth()>0 && g.getClipHeight()>0) {
					g.drawImage(glyphImage, x - offsets[idx], y);
				}
				x += advances[idx];
				// clipRect intersects with the current clip, so the original clip is restored
				// before the next glyph.
				g.setClip(clipX, clipY, clipW, clipH);
			}
		}		
	}
	

	/**
	 * Returns the width required to hold the indicated
	 * characters.
	 */
	public int charsWidth(char[] data, int offset, int length) {
		int pixels = 0;
		for (int i=0; i<length; i++) {
			pixels += charWidth(data[i + offset]);
		}
		return pixels;
	}

	/**
	 * Returns the width required to hold the length characters
	 * of the indicated String that start at offset
	 */
	public int substringWidth(String str, int offset, int length) {
		return charsWidth(str.toCharArray(),offset,length);
	}

	/**
	 * Returns the width required to hold the entire indicated string
	 * or 0 if the string is empty or null.
	 */
	public int stringWidth(String str) {
		if (str==null || str.length()==0) return 0;
		else return substringWidth(str,0,str.length());
	}

	/**
	 * Returns 0
	 */
	public int getStyle() {
		return 0;
	}
	
	/**
	 * Returns true if the fonts have the same characters
	 * and the same glyph offsets.
	 */
	public boolean equals(Object obj) {
		// Equality compares only chars and offsets, not advances, color or the image.
		if (obj == this) return true;
		else if (obj.getClass() == getClass()) {
			ColoredFont other = (ColoredFont)obj;
			if (chars.equals(other.chars)) {
				for (int i=0; i<offsets.length; i++) {
					if (offsets[i] != other.offsets[i]) return false;
				}
				return true;
			} else return false;
		} else return false;
	}
}
