/*
 * Builds a grid layer in which each cell's neighbours are the up to eight surrounding cells, added
 * once after Layer2D has set the grid size that the bounds check needs.
 */
package renrilio.gca;

public abstract class MooreLayer extends Layer2D
{

  public MooreLayer(String id, int rows, int columns, Class cell,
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
      // Neighbours are added NW, N, NE, W, E, SW, S, SE; off-grid ones are dropped, so a corner
      // cell gets 3 and an edge cell 5, and getNeighborState indices shift accordingly.
      c.addNeighbor(getCell(l[0] - 1, l[1] - 1));
      c.addNeighbor(getCell(l[0] - 1, l[1]));
      c.addNeighbor(getCell(l[0] - 1, l[1] + 1));
      c.addNeighbor(getCell(l[0], l[1] - 1));
      c.addNeighbor(getCell(l[0], l[1] + 1));
      c.addNeighbor(getCell(l[0] + 1, l[1] - 1));
      c.addNeighbor(getCell(l[0] + 1, l[1]));
      c.addNeighbor(getCell(l[0] + 1, l[1] + 1));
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
