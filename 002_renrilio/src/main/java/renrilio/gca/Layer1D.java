/*
 * Lays out a one-dimensional layer's cells for drawing: cell i sits i polygon widths along x, and
 * all cells share one row offset that stepYPos moves by one polygon size.
 */
package renrilio.gca;

public abstract class Layer1D extends Layer
{
	
	
	double width;
	Boundary boundary;
	private double actualTime;
	private int yStep = 0;
	
	public enum Boundary {OPEN, PERIODIC};

	/**
	 * Uses width 1 and an OPEN boundary.
	 */
	public Layer1D(String id, int size, Class cell, int k, double ts, CA ca){
		this(id, size, cell, 1, Boundary.OPEN, k, ts, ca);
	}

	public Layer1D(String id, int size, Class cell, double width, Boundary boundary, 
			             int k, double ts, CA ca){
		super(id, 2, size, cell, k, ts, ca);
		this.width = width;
		this.boundary = boundary;
		actualTime = this.model.getTime();
	}

	public int getCellXPos(int i) {
		return i * polySize;
	}

	public int getCellYPos(int i) {
		return yStep * polySize;
	}
	
	public void stepYPos(){
		yStep++;
	}

}
