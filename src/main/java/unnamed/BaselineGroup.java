/*
 * Lays out children along the vertical axis so that children reporting a baseline share one
 * baseline row, while children without one go through the inherited group sizing. computeSize
 * measures once and caches the tallest extent above the baseline, the tallest below it, and an
 * anchoring direction. layoutItems then places each child against those cached values, so sizes
 * must be computed before that layout can align anything. reset clears the cache, and -1 in above
 * and below marks it as not yet measured. Passing axis 1 throws, and children are always measured
 * and placed on axis 2.
 */
package unnamed;

final class BaselineGroup extends LayoutGroup {

    /**
     * True when every child reported a baseline of zero or more at measuring time; the preferred
     * size then skips the inherited sizing.
     */
    private boolean allHaveBaseline;
    /**
     * True keeps the baseline a fixed distance from the top, false from the bottom; set during
     * measuring.
     */
    private boolean alignedUp;
    /**
     * Largest child baseline, i.e. the most room any child needs above the baseline; -1 until
     * measured.
     */
    private int above;
    /**
     * Largest preferred size minus baseline among children, the room needed below the baseline; -1
     * until measured.
     */
    private int below;
    private boolean measured;

    BaselineGroup(GroupLayout layout, boolean resizable) {
        super(layout, 1, resizable);
        below = -1;
        above = -1;
        measured = false;
    }

    final void reset() {
        super.reset();
        below = -1;
        above = -1;
        measured = false;
    }

    final void layoutItems(int axis, int origin, int size) {
        checkAxis(axis);
        // above still at -1 means computeSize has not run since construction or reset, so there
        // are no extents to align to and the inherited layout is used.
        if (above == -1) {
            super.layoutItems(axis, origin, size);
            return;
        }
        boolean topAnchored = alignedUp;
        int ascent;
        int descent;
        // Example: top-anchored with above 10 and size 30 gives ascent 10, descent 20;
        // bottom-anchored with below 8 gives ascent 22, descent 8, so extra space goes to the
        // unanchored side.
        if (topAnchored) {
            ascent = above;
            descent = size - ascent;
        } else {
            ascent = size - below;
            descent = below;
        }
        for (int index = children.size() - 1; index >= 0; index--) {
            LayoutItem child = getItem(index);
            int baseline = child.getBaseline();
            if (baseline >= 0) {
                int maxSize = child.getMaximumSize(2);
                int prefSize = child.getPreferredSize(2);
                int childOrigin;
                int childSize;
                switch (child.getBaselineBehavior()) {
                    // Grows downward: the baseline lands at origin+ascent and the height is the
                    // baseline plus as much descent as the maximum allows, e.g. baseline 4, max
                    // 50, descent 20 gives height 24.
                    case 1:
                        childOrigin = origin + ascent - baseline;
                        childSize = baseline + Math.min(descent, maxSize - baseline);
                        break;

                    // Grows upward: the part below the baseline stays at its preferred amount and
                    // the part above takes up to ascent, capped by the maximum; the origin then
                    // moves up so the bottom edge stays at origin+ascent+prefSize-baseline.
                    case 2:
                        childSize = (prefSize - baseline) + Math.min(ascent, maxSize - prefSize + baseline);
                        childOrigin = (origin + ascent + prefSize) - baseline - childSize;
                        break;

                    default:
                        childOrigin = origin + ascent - baseline;
                        childSize = prefSize;
                        break;
                }
                child.place(2, childOrigin, childSize);
            } else {
                // A child without a baseline goes to the inherited per-item placement with the
                // group's whole origin and size.
                layoutItem(child, 2, origin, size);
            }
        }

    }

    // type 0 asks for the minimum size, 2 for the maximum, anything else for the preferred size
    final int computeSize(int axis, int type) {
        checkAxis(axis);
        if (!measured) {
            above = 0;
            below = 0;
            int withBaseline = 0;
            int behavior = 0;
            // Behaviors of resizable baseline children are merged: zeros before the first nonzero
            // value are skipped, that value is taken, and any later value that differs, zero
            // included, turns the result into 1.
            for (int index = children.size() - 1; index >= 0; index--) {
                LayoutItem child = getItem(index);
                int baseline = child.getBaseline();
                if (baseline >= 0) {
                    if (child.isResizable(2)) {
                        int childBehavior = child.getBaselineBehavior();
                        if (behavior == 0) {
                            behavior = childBehavior;
                        } else if (childBehavior != behavior) {
                            behavior = 1;
                        }
                    }
                    above = Math.max(above, baseline);
                    below = Math.max(below, child.getPreferredSize(2) - baseline);
                    withBaseline++;
                }
            }

            // Only a merged behavior of 2 anchors to the bottom; 0 and 1 keep the top anchor.
            if (behavior == 2) {
                alignedUp = false;
            } else {
                alignedUp = true;
            }
            allHaveBaseline = withBaseline == children.size();
            measured = true;
        }
        // The anchored side keeps its full cached extent and only the other side shrinks to what
        // children need at minimum, e.g. top-anchored with above 10 and one behavior-1 child of
        // baseline 4 and minimum 9 gives 10+5=15.
        if (type == 0) {
            int ascent = 0;
            int descent = 0;
            int unaligned = 0;
            if (alignedUp) {
                ascent = above;
            } else {
                descent = below;
            }
            for (int index = children.size() - 1; index >= 0; index--) {
                LayoutItem child = getItem(index);
                int minSize = child.getMinimumSize(2);
                int baseline = child.getBaseline();
                if (baseline >= 0) {
                    int prefSize = child.getPreferredSize(2);
                    switch (child.getBaselineBehavior()) {
                        case 1:
                            if (alignedUp) {
                                descent = Math.max(minSize - baseline, descent);
                            } else {
                                ascent = Math.max(baseline, ascent);
                            }
                            break;

                        case 2:
                            if (alignedUp) {
                                descent = Math.max(prefSize - baseline, descent);
                            } else {
                                ascent = Math.max(baseline - (prefSize - minSize), ascent);
                            }
                            break;

                        default:
                            ascent = Math.max(baseline, ascent);
                            descent = Math.max(prefSize - baseline, descent);
                            break;
                    }
                } else {
                    // A child without a baseline needs only its own minimum, which is compared
                    // with the aligned height at the end.
                    unaligned = Math.max(unaligned, minSize);
                }
            }

            return Math.max(unaligned, ascent + descent);
        }
        // The maximum starts from the preferred extents and grows only on the unanchored side, and
        // only for children whose maximum differs from their preferred size.
        if (type == 2) {
            int unaligned = 0;
            int ascent = above;
            int descent = below;
            for (int index = children.size() - 1; index >= 0; index--) {
                LayoutItem child = getItem(index);
                int maxSize = child.getMaximumSize(2);
                int baseline = child.getBaseline();
                if (baseline >= 0) {
                    int prefSize = child.getPreferredSize(2);
                    if (prefSize != maxSize) {
                        switch (child.getBaselineBehavior()) {
                            case 1:
                                if (alignedUp) {
                                    descent = Math.max(descent, maxSize - baseline);
                                }
                                break;

                            case 2:
                                if (!alignedUp) {
                                    ascent = Math.max(ascent, maxSize - prefSize + baseline);
                                }
                                break;
                        }
                    }
                } else {
                    unaligned = Math.max(unaligned, maxSize);
                }
            }

            return Math.max(unaligned, ascent + descent);
        }
        // Preferred size is the aligned extents, widened to the inherited preferred size when some
        // children lack a baseline.
        if (allHaveBaseline) {
            return above + below;
        } else {
            return Math.max(above + below, super.computeSize(axis, type));
        }
    }

    /**
     * With several children the cached above is the baseline; getPreferredSize(2) is called first,
     * its result dropped, so measuring has happened before above is read. One child passes its own
     * through, and none gives -1.
     */
    final int getBaseline() {
        if (children.size() > 1) {
            getPreferredSize(2);
            return above;
        }
        if (children.size() == 1) {
            return getItem(0).getBaseline();
        } else {
            return -1;
        }
    }

    /**
     * Before any measuring alignedUp is still false, so a group with zero or several children
     * reports 2 until computeSize runs.
     */
    final int getBaselineBehavior() {
        if (children.size() == 1) {
            return getItem(0).getBaselineBehavior();
        }
        if (alignedUp) {
            return 1;
        } else {
            return 2;
        }
    }

    private static void checkAxis(int axis) {
        if (axis == 1) {
            throw new IllegalStateException("Baseline must be used along vertical axis");
        }
    }
}
