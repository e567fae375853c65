/*
 * Builds a grid layer in which each cell's neighbours are the up to four cells sharing an edge
 * with it.
 */
package renrilio.gca;

public abstract class VonNeumannLayer extends Layer2D
{

  /**
   * Takes columns before rows, the reverse of Layer2D's constructor order.
   */
  public VonNeumannLayer(String id, Class cell, int columns, int rows,
      int memorySize, double ts, CA ca)
  {
    super(id, cell, rows, columns, memorySize, ts, ca);
    setNeighborhood();
  }

  final void setNeighborhood()
  {
    int i;
    Cell c;
    int l[];

    for (i = 0; i < cellsLst.size(); i++)
    {
      c = getCell(i);
      l = indexToLabel(i);
      // Order is N, W, E, S with off-grid cells dropped, so a corner cell has 2 neighbours and an
      // edge cell 3.
      c.addNeighbor(getCell(l[0] - 1, l[1]));
      c.addNeighbor(getCell(l[0], l[1] - 1));
      c.addNeighbor(getCell(l[0], l[1] + 1));
      c.addNeighbor(getCell(l[0] + 1, l[1]));
    }
    if (!boundary.equals(Boundary.OPEN))
    {
      if (boundary.equals(Boundary.PERIODIC))
      {
        setPeriodicBoundary();
      }
      else
      {
        System.err.println("Error: El borde debe estar definido");
      }
    }

  }

  void setPeriodicBoundary()
  {
    System.out.println("AUN NO SE HA IMPLEMENTADO!!!");
    System.exit(0);
  }
}
