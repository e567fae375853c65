/*
 * Arranges a layer's cells as a rows-by-columns grid stored row-major in one list, converting
 * between flat indices and (row, column) labels and placing each cell's polygon at its grid
 * position.
 */
package renrilio.gca;

public abstract class Layer2D extends Layer
{

    public enum Boundary
    {
        OPEN, PERIODIC
    };
    int nRows, nColumns;
    double rowsWidth, columnsWidth;
    Boundary boundary;

    public Layer2D(String id, Class cell, int rows, int columns, int memorySize,
        double ts, CA ca)
    {
        this(id, cell, rows, columns, 1, 1, Boundary.OPEN, memorySize, ts, ca);
    }

    public Layer2D(String id, Class cell, int rows, int columns,
        double rowsWidth, double columnsWidth, Boundary boundary,
        int memorySize, double ts, CA ca)
    {
        super(id, 2, rows * columns, cell, memorySize, ts, ca);
        nRows = rows;
        nColumns = columns;
        this.rowsWidth = rowsWidth;
        this.columnsWidth = columnsWidth;
        this.boundary = boundary;
    }

    /**
     * Returns null outside the grid instead of throwing, so neighbourhood builders can pass
     * off-edge coordinates straight to addNeighbor, which ignores null.
     */
    public Cell getCell(int row, int column)
    {
        if (row >= 0 && row < nRows && column >= 0 && column < nColumns)
        {
            int index = labelToIndex(row, column);
            return getCell(index);
        }
        else
        {
            return null;
        }
    }

    int labelToIndex(int row, int column)
    {
        // Example with 4 columns: row 2, column 1 gives index 9, and indexToLabel(9) gives back
        // [2, 1].
        return row * nColumns + column;
    }

    int[] indexToLabel(int i)
    {
        int l[] = new int[2];

        l[0] = i / nColumns;
        l[1] = i % nColumns;
        return l;
    }

    public int getNRows()
    {
        return nRows;
    }

    public int getNColumns()
    {
        return nColumns;
    }

    public int getCellXPos(int i)
    {
        // With 4 columns and polySize 5, cell 9 is drawn at x 5, y 10.
        return i % nColumns * polySize;
    }

    public int getCellYPos(int i)
    {
        return (i / nColumns) * polySize;
    }
}
