package unnamed;

import java.util.Vector;

/**
 * Group of cells in a table layout.
 */
public class LayoutGroup extends CellGroup {

	/* -----------------------------------------
   * Variables
   * ----------------------------------------- */
	
	private final GroupLayout owner;
	private final boolean resizable;
	private final int alignment;

	/* -----------------------------------------
   * Constructors
   * ----------------------------------------- */

	LayoutGroup(GroupLayout owner, int alignment, boolean resizable) {
		super(owner);
		this.owner = owner;
		this.alignment = alignment;
		this.resizable = resizable;
	}

	/* -----------------------------------------
   * Methods
   * ----------------------------------------- */

	/**
	 * Adds the indicated group as a child of this
	 * layout group. <P>
	 *
	 * @return the resulting layout group
	 */
	public LayoutGroup addGroup(CellGroup g) {
		// The cast relies on add returning a LayoutGroup, so calls can be chained.
		return (LayoutGroup)add(g);
	}

	/**
	 * Adds a component to this layout group,
	 * passing -1 for colspan, rowspan and size. <P>
	 *
	 * @return the resulting layout group
	 */
	public LayoutGroup addComponent(Component c) {
		// Passing -1 for colspan, rowspan and pixels means none of them is given.
		return addComponent(c,-1,-1,-1);
	}

	/**
	 * Adds a component to this layout group, using the
	 * indicated arguments. <P>
	 *
	 * @param c the component
	 * @param colspan the number of columns this component should span
	 * @param rowspan ignored; the cell is created with a rowspan of -1
	 * @param pixels the preferred non-scalable pixel 
	 * size for this layout cell
	 * @return the resulting layout group
	 */
	public LayoutGroup addComponent(
		Component c, 
		int colspan, 
		int rowspan, 
		int pixels) {
		// The rowspan argument is not passed on. The cell always gets -1.
		return (LayoutGroup)add(new LayoutCell(owner,c,colspan,-1,pixels));
	}

	/**
	 * Child sizes combine to the larger one, for example 30 and 50 give 50.
	 */
	final int combineSizes(int sizeA, int sizeB) {
		return Math.max(sizeA,sizeB);
	}

	/**
	 * When not resizable, the minimum and the maximum both equal the preferred size, so the group
	 * neither shrinks nor grows.
	 */
	final int minimumSize(int width) {
		if (!resizable) return preferredSize(width);
		else return super.minimumSize(width);
	}

	final int maximumSize(int height) {
		if (!resizable) return preferredSize(height);
		else return super.maximumSize(height);
	}	
	
	void layoutItems(int col, int y, int h) {

		int len = children.size();
		for (int i=0; i<len; i++) {
			layoutItem(getItem(i),col,y,h);
		}
	}

	final void layoutItem(LayoutItem c, int col,int y, int h) {

		// Clamps h to the item's limits, and the maximum wins over the minimum. With min 10, max
		// 40 and h 60, the height is 40.
		int height = Math.min(Math.max(c.getMinimumSize(col),h),c.getMaximumSize(col));
		// For y 100, h 60 and height 40: bottom places the item at 120, middle at 110, top at 100.
		switch (alignment) {
			case 2 : c.place(col,y+h-height,height); break; // bottom
			case 4 : c.place(col,y+(h-height)/2,height); break; // middle
			default : c.place(col,y,height); break; // top
		}
	}

	/**
	 * Walks the children in order. A visible cell is offered to every column selector and appended
	 * to cells. A nested group recurses with the same vectors. A column selector adds its rows to
	 * rowCols and goes into footers. Invisible cells are skipped.
	 */
	final void collectCells(
		int rows,
		Vector cols,
		Vector footers, 
		Vector rowCols, 
		Vector cells, 
		boolean vertScroll
	) {
		CellGroup child;
		int len = children.size();
		for (int i=0; i<len; i++) {
			LayoutItem item = getItem(i);
			if (item instanceof LayoutCell) {
				LayoutCell cell = (LayoutCell)item;
				if (cell.isVisible()) {
					int clen = cols.size();
					for (int j=0;j<clen; j++) {
						ColumnSelector cs = (ColumnSelector)cols.elementAt(j);
						cs.addCell(cell,rows);
					}
					cells.addElement(item);
				}
			}
			else if (item instanceof CellGroup) { // a group in this group
				child = (CellGroup)item; 
				child.collectCells(rows,cols,footers,rowCols,cells,vertScroll);
			} else if (item instanceof ColumnSelector) {
				ColumnSelector selector = (ColumnSelector)item;
				selector.collectRows(rowCols);
				footers.addElement(selector);
			}
		}
	}	
}
