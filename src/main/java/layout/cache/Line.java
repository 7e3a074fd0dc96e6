/*
 * Holds the measurements of one packed row: how many items it has, their summed width, the tallest
 * item height and that item's index. clone copies all four fields, equals and hashCode compare all
 * four, and toString prints them.
 */
package layout.cache;

import ui.support.UiHelpers;

public final class Line {
    public int itemCount = 0;
    public int totalWidth = 0;
    public int maxHeight = 0;
    /**
     * Stays -1 until an item is added to the line.
     */
    public int maxHeightIndex = -1;

    @Override
    public final Object clone() {
        Line line = new Line();
        line.itemCount = this.itemCount;
        line.totalWidth = this.totalWidth;
        line.maxHeight = this.maxHeight;
        line.maxHeightIndex = this.maxHeightIndex;
        return line;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || Line.class != obj.getClass()) {
            return false;
        }
        Line line = (Line) obj;
        if (this.itemCount != line.itemCount) {
            return false;
        }
        if (this.totalWidth != line.totalWidth) {
            return false;
        }
        if (this.maxHeight != line.maxHeight) {
            return false;
        }
        return this.maxHeightIndex == line.maxHeightIndex;
    }

    @Override
    public final int hashCode() {
        // Combines the four fields with the usual multiplier of 31, so lines equal under equals
        // get equal hashes.
        return (((((this.itemCount * 31) + this.totalWidth) * 31) + this.maxHeight) * 31) + this.maxHeightIndex;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Line{itemCount=");
        sb.append(this.itemCount);
        sb.append(", totalWidth=");
        sb.append(this.totalWidth);
        sb.append(", maxHeight=");
        sb.append(this.maxHeight);
        sb.append(", maxHeightIndex=");
        return UiHelpers.appendIntCharToString(sb, this.maxHeightIndex, '}');
    }
}
