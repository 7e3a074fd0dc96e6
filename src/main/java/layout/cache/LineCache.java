/*
 * Caches item sizes by index and packs them greedily into lines no wider than maxWidth.
 * setItemSize and removeItems first drop the cached lines from the affected item onward with
 * removeLinesFrom, then rebuildLines packs the unplaced items after the last line that is still
 * intact. Every public operation does nothing while maxWidth is zero or negative. While frozen is
 * set, lines are neither removed nor rebuilt, but item sizes are still stored and shifted.
 */
package layout.cache;

import android.graphics.Point;
import android.util.SparseArray;

public final class LineCache {

    /**
     * Keys are item indices, expected to run contiguously from 0; each value is a Point with width
     * in x and height in y.
     */
    public final SparseArray itemSizes;
    /**
     * Keys are line indices and are read as contiguous from 0, since lookups go by key up to
     * size() - 1.
     */
    public final SparseArray lines;
    public int maxWidth;
    public boolean frozen = false;

    public LineCache(int initialMaxWidth) {
        maxWidth = initialMaxWidth;
        itemSizes = new SparseArray<>();
        lines = new SparseArray<>();
    }

    public final int lineForItem(int index) {
        if (!hasMaxWidth()) {
            return -1;
        }
        int lineIndex = 0;
        int count = 0;
        while (true) {
            SparseArray sparseArray = this.lines;
            if (lineIndex >= sparseArray.size()) {
                return -1;
            }
            count += ((Line) sparseArray.get(lineIndex)).itemCount;
            if (count >= index + 1) {
                return lineIndex;
            }
            lineIndex++;
        }
    }

    public final void setItemSize(Point point, int index) {
        if (hasMaxWidth()) {
            SparseArray sparseArray = itemSizes;
            // A size is stored only when it is new or different; an equal Point leaves the cache
            // as it is and skips the rebuild.
            if (sparseArray.get(index, null) == null) {
                // Lines are dropped before the new size is stored, while lineForItem still sees
                // the old layout.
                removeLinesFrom(index);
                sparseArray.put(index, point);
                rebuildLines();
            } else if (!((Point) sparseArray.get(index)).equals(point)) {
                removeLinesFrom(index);
                sparseArray.put(index, point);
                rebuildLines();
            }
        }
    }

    public final boolean hasMaxWidth() {
        return maxWidth > 0;
    }

    /**
     * Removes the line that holds the item and every following line up to the first missing key.
     * If the item lies past all cached lines, only the last line is dropped, so that line gets
     * packed again together with the new items.
     */
    public final void removeLinesFrom(int index) {
        if (!frozen) {
            int lineForItem = lineForItem(index);
            SparseArray sparseArray = lines;
            Line line = (Line) sparseArray.get(lineForItem, null);
            if (line == null && sparseArray.size() > 0) {
                sparseArray.remove(sparseArray.size() - 1);
            }
            while (line != null) {
                sparseArray.remove(lineForItem);
                lineForItem++;
                line = (Line) sparseArray.get(lineForItem, null);
            }
        }
    }

    public final void rebuildLines() {
        if (hasMaxWidth() && !frozen) {
            // Counts the items already placed in cached lines; that count is the index of the
            // first item to pack.
            int lineIndex = 0;
            int itemIndex = 0;
            SparseArray sparseArray;
            while (true) {
                sparseArray = this.lines;
                if (lineIndex >= sparseArray.size()) {
                    break;
                }
                itemIndex += ((Line) sparseArray.get(lineIndex)).itemCount;
                lineIndex++;
            }
            SparseArray sparseArray2 = itemSizes;
            // When every stored size is already placed, the index becomes -1, so no Point is found
            // and the packing loop does not run.
            if (itemIndex >= sparseArray2.size()) {
                itemIndex = -1;
            }
            Point point = (Point) sparseArray2.get(itemIndex, null);
            int size = sparseArray.size();
            Line line;
            if (hasMaxWidth()) {
                int lineForItem = lineForItem(itemIndex);
                if (hasMaxWidth()) {
                    line = (Line) this.lines.get(lineForItem, null);
                } else {
                    line = null;
                }
            } else {
                line = null;
            }
            // If no cached line holds the item, packing starts a fresh line at the next key;
            // otherwise it continues the found line at that line's own key.
            if (line == null) {
                line = new Line();
            } else {
                size = lineForItem(itemIndex);
            }
            int width = line.totalWidth;
            // Greedy fill: with maxWidth 100 and widths 40, 50, 30, the first two make 90 and fit;
            // adding 30 gives 120, so the line is stored with 2 items and a new line starts at
            // width 30. An empty line accepts even an item wider than maxWidth, so every item gets
            // placed.
            while (point != null) {
                width += point.x;
                if (width <= maxWidth || line.itemCount == 0) {
                    addToLine(line, point, itemIndex);
                } else {
                    sparseArray.put(size, line);
                    line = new Line();
                    addToLine(line, point, itemIndex);
                    size++;
                    width = point.x;
                }
                itemIndex++;
                point = (Point) sparseArray2.get(itemIndex, null);
            }
            // The last line is stored only if it received at least one item.
            if (line.itemCount > 0) {
                sparseArray.append(size, line);
            }
        }
    }

    /**
     * Drops lines from start onward, then shifts later sizes down by count and removes the keys
     * left at the end.
     */
    public final void removeItems(int start, int count) {
        if (!hasMaxWidth()) {
            return;
        }
        removeLinesFrom(start);
        SparseArray sparseArray = itemSizes;
        // count is clamped to the items that remain: start 3 and count 5 with 5 sizes gives count
        // 2.
        if (start + count > sparseArray.size()) {
            count = sparseArray.size() - start;
        }
        int size = sparseArray.size();
        // With 5 sizes, removeItems(1, 2) moves keys 3 and 4 to keys 1 and 2, then removes keys 3
        // and 4 because nothing lies count places beyond them.
        for (int key = start; key < size; key++) {
            Object moved = sparseArray.get(key + count, null);
            if (moved == null) {
                sparseArray.remove(key);
            } else {
                sparseArray.put(key, moved);
            }
        }
        rebuildLines();
    }

    /**
     * Adds one item to a line and raises maxHeight when needed. maxHeightIndex moves to any item
     * whose height equals or exceeds the current maximum, so with heights 20, 30, 30 it ends on
     * the third item.
     */
    public static void addToLine(Line line, Point point, int index) {
        line.itemCount++;
        line.totalWidth += point.x;
        int height = point.y;
        int maxHeight = line.maxHeight;
        if (height > maxHeight) {
            maxHeight = height;
        }
        line.maxHeight = maxHeight;
        if (height == maxHeight) {
            line.maxHeightIndex = index;
        }
    }
}
