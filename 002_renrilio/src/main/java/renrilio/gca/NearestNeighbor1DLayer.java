/*
 * Links each cell of a one-dimensional layer to its left and right neighbours, building the lists
 * once in the constructor.
 */
package renrilio.gca;

public abstract class NearestNeighbor1DLayer extends Layer1D
{

    public NearestNeighbor1DLayer(String id, int size, Class cell, int k,
        double ts, CA ca)
    {
        super(id, size, cell, k, ts, ca);
        setNeighborhood();
    }

    final void setNeighborhood()
    {
        int i;
        Cell c;

        // Interior cells get left then right; the two end cells are handled below according to the
        // boundary.
        for (i = 1; i < size() - 1; i++)
        {
            c = getCell(i);
            c.addNeighbor(getCell(i - 1));
            c.addNeighbor(getCell(i + 1));
        }

        switch (boundary)
        {
            case OPEN:
                // In OPEN mode each end cell has a single neighbour, so the layer needs at least
                // two cells here.
                getCell(0).addNeighbor(getCell(1));
                getCell(size() - 1).addNeighbor(getCell(size() - 2));
                break;
            case PERIODIC:
                getCell(0).addNeighbor(getCell(size() - 1));
                getCell(0).addNeighbor(getCell(1));
                getCell(size() - 1).addNeighbor(getCell(size() - 2));
                getCell(size() - 1).addNeighbor(getCell(0));
                break;
            default:
                System.err.println("Error: El borde debe estar definido");
                break;
        }

    }
}
