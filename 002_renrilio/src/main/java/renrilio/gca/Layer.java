package renrilio.gca;

import renrilio.glider.Node;

import java.awt.Polygon;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * En el nutcracker, las capas son implementadas a través de la clase Layer.
 * Esta clase define el dominio de acción de la actualización de las celdas.
 * Una capa concentra la restricción de un mismo conjunto de celdas. Las capas
 * heredadas de esta clase son la unidad principal de modelado del nutcracker.
 */
public abstract class Layer extends Node
{

    private String id;
    private CA ca;
    private int dimension;
    private double ts;
    private int memorySize;
    /**
     * Current slot in each cell's state array. It cycles through 0 to memorySize - 1.
     */
    private int actual = 0;

    /**
     * Lista de células contenidas en la capa.
     */
    ArrayList<Cell> cellsLst;

    private boolean displayFlag;
    private Polygon poly;
    int polySize = 5;  // Dimensión de las celdas para representación gráfica

    /**
     * Constructor de la clase Layer.
     * 
     * @param id Identificador de la capa.
     * @param dimension Dimensionalidad de la capa.
     * @param size Número de células en la capa.
     * @param cell Celdas constituyentes de la capa.
     * @param memorySize Tamaño de memoria de las celdas.
     * @param ts Indica el intervalo de tiempo efectivo del autómata en la capa.
     * @param displayFlag Indica si la capa es desplegada en pantalla.
     * @param ca Autómata celular contenedor.
     */
    public Layer(String id, int dimension, int size, Class cell,
        int memorySize, double ts, boolean displayFlag, CA ca) {
        // ca must not be null, because its model is needed before any field is set.
        super(id, 'A', ca.getModel());
        this.ca = ca;
        this.id = id;
        this.dimension = dimension;
        this.ts = ts;
        this.memorySize = memorySize;
        cellsLst = new ArrayList<Cell>();

        // On a reflection failure the error is only logged. The layer keeps the cells created so
        // far, possibly none.
        try {
            Cell c;
            for (int i = 0; i < size; i++) {
                // Each cell is built through its no-argument constructor, so the class must have
                // an accessible one.
                c = (Cell) cell.newInstance();
                cellsLst.add(c);
                c.setLayer(this);
            }
        } catch (SecurityException ex) {
            Logger.getLogger(Layer.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(Layer.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(Layer.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalArgumentException ex) {
            Logger.getLogger(Layer.class.getName()).log(Level.SEVERE, null, ex);
        }

        this.displayFlag = displayFlag;
        setPolygon();
    }

    /**
     * Shorthand for a displayable layer.
     */
    public Layer(String id, int dim, int s, Class cell,
        int k, double ts, CA ca)
    {
        this(id, dim, s, cell, k, ts, true, ca);
    }

    /**
     * Obtener el CA asociado a la capa.
     * 
     * @return CA asociado a la capa.
     */
    CA getCA()
    {
        return ca;
    }

    /**
     * Obtener la dimensionalidad de la capa.
     * 
     * @return Dimensionalidad de la capa.
     */
    int getDimension()
    {
        return dimension;
    }

    /**
     * Obtener tamaño de la capa.
     * 
     * @return Número de células contenidas en la capa.
     */
    public int getSize()
    {
        return cellsLst.size();
    }

    /**
     * Obtener el tamaño de memoria de la capa.
     * 
     * @return Tamaño de memoria de la capa.
     */
    int getMemorySize()
    {
        return memorySize;
    }

    /**
     * Obtener el tiamnño de los polígonos de las celdas en la capa.
     * 
     * @return Dimensionalidad de los polígonos de las celdas en la capa.
     */
    public int getPolygonSize()
    {
        return polySize;
    }

    /**
     * Establece el CA asociado a la capa.
     * 
     * @param ca Autómata asociado a la capa.
     */
    void setCA(CA ca)
    {
        this.ca = ca;
    }

    /**
     * Establece la dimensionalidad de la capa.
     * 
     * @param dimension Dimensionalidad de la capa.
     */
    void setDimension(int dimension)
    {
        this.dimension = dimension;
    }

    /**
     * Obtener el paso de tiempo efectivo de la capa (no el de la función activate).
     * 
     * @return Paso de tiempo efectivo de la capa.
     */
    public double getTimeStep()
    {
        return ts;
    }

    /**
     * Establece el paso de tiempo efectivo de la capa (no el de la función activate).
     * 
     * @param dt Paso de tiempo efectivo de la capa.
     */
    public void setTimeStep(double dt)
    {
        ts = dt;
    }

    /**
     * Obtener el tamaño de la capa.
     *
     * @return Número de células contenidas en la capa.
     */
    public int size()
    {
        return cellsLst.size();
    }

    /**
     * Obtener el índice de tiempo actual de las celdas en la capa.
     *
     * @return Índice de tiempo actual.
     */
    public int getActualStateIndex()
    {
        return actual;
    }

    /** 
     * Obtener el índice de tiempo siguiente de las celdas en la capa.
     *
     * @return Índice de tiempo siguiente.
     */ 
    public int getNextStateIndex()
    {
        // Wraps to 0 after the last slot. For example, with memorySize 3 the index runs 0, 1, 2,
        // 0. With memorySize 1 or less it always returns 0.
        int m = actual + 1;

        if (m >= memorySize)
        {
            return 0;
        }
        else
        {
            return m;
        }
    }

    /**
     * Actualizar estado de la capa (llama a la función rule de cada celda).
     */
    public void update()
    {
        // The layer is activated at ts before any rule runs.
        act(ts);
        // actual still points at the old slot, so every rule that reads getActualState sees the
        // states from before this step, whatever order the cells run in.
        for (int i = 0; i < cellsLst.size(); i++)
        {
            Cell c = cellsLst.get(i);
            c.rule();
        }

        // Advanced only after every cell has run, so no cell sees a partly updated layer.
        actual = getNextStateIndex();
    }

    /**
     * Activación de la capa (nodo A): actualiza sus celdas.
     */
    public void fact()
    {
        update();
    }

    /**
     * Obtener el identificado de la capa.
     *
     * @return Identificador de la capa.
     */
    public String getId()
    {
        return id;
    }

    /**
     * Obtener celda de la capa en un índice dado.
     * 
     * @param i Índice de la celda.
     * @return Celda en el índice dado.
     */
    public Cell getCell(int i)
    {
        return cellsLst.get(i);
    }

    /**
     * Identificar si la capa está habilitado para ser graficada en el simulador.
     * 
     * @return Si es gtraficable.
     */
    public boolean isDisplayable()
    {
        return displayFlag;
    }

    /**
     * Establecer si la capa es graficable.
     * 
     * @param vl Si es mostrable.
     */
    void setDisplay(boolean vl)
    {
        displayFlag = vl;
    }

    /**
     * Asociar polígono a una capa. Este método establece el polígono de la
     * capa para ser usada por el simulador. Actualmente el polígono que
     * representa una capa es fijado a 5 x 5 pixeles.
     */
    public void setPolygon()
    {
        // A square of side polySize anchored at the origin; getPolygon translates a copy of it for
        // each cell.
        int[] xPts = { 0, polySize, polySize, 0 };
        int[] yPts = { 0, 0, polySize, polySize };

        poly = new Polygon(xPts, yPts, xPts.length);
    }

    /**
     * Obtener polígono de un índice específico de la capa, desplazado a la
     * posición de la celda.
     * 
     * @param i Índice del polígono.
     * @return Polígono requerido.
     */
    public Polygon getPolygon(int i)
    {
        // A new polygon is built on each call so the template is never moved. For example, with
        // polySize 5 and a cell at (10, 5), the corners are (10,5), (15,5), (15,10) and (10,10).
        int[] xx = new int[poly.npoints], yy = new int[poly.npoints];
        int cx = getCellXPos(i), cy = getCellYPos(i);

        for (int k = 0; k < poly.npoints; k++)
        {
            xx[k] = poly.xpoints[k] + cx;
            yy[k] = poly.ypoints[k] + cy;
        }

        return new Polygon(xx, yy, poly.npoints);
    }

    /**
     * Pixel offset of the top-left corner of cell i. Each subclass maps its own layout.
     */
    abstract int getCellXPos(int i);
    abstract int getCellYPos(int i);

    /**
     * Obtener identificador de la capa.
     * 
     * @return Identificador de la capa.
     */
    public String toString()
    {
        return getName() + "[" + getIno() + "]";
    }
}
