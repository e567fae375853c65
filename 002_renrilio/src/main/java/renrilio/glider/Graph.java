package renrilio.glider;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.geom.Point2D;
import java.util.Vector;

import javax.swing.JPanel;

/**
 * Visualiza la simulacion/interpretacion grafica de los recursos asociados.
 */
public class Graph extends JPanel {

    private static final long serialVersionUID = 1L;

    /** ancho(x) del campo grafico */
    private int      width  = 0;

    /** alto(y) del campo grafico */
    private int      height = 0;

    /** Si se produce alguna modificacion en los componentes del grafico */
    protected boolean  zoom   = false;

    /** Indica si se representan todas las variables */
    private boolean  all    = true;

    /** Coordenada minima del eje X */
    protected double xMin;

    /** Coordenada maxima del eje X */
    protected double xMax;

    /** Coordenada minima del eje Y */
    protected double yMin;

    /** Coordenada maxima del eje Y */
    protected double yMax;

    /** Posicion vertical del eje X en el campo grafico */
    private double   y0;

    /** Posicion horizontal del eje Y en el campo grafico */
    private double   x0;

    /** Indice la presencia del eje X */
    private boolean  xAxis  = true;

    /** Indice la presencia del eje Y */
    private boolean  yAxis  = true;

    /** Campo del zoom al dibujar los ejes */
    private double   xZoom;

    /** Campo del zoom al dibujar los ejes */
    private double   yZoom;

    /** Variable representada en el eje X */
    private int      vx     = 0;

    /** Variable representada en el eje Y */
    private int      vy     = 0;

    /** Puntos a pintar */
    protected Vector points = new Vector(1, 1);

    /** Titulo del grafico */
    protected String title  = null;

    /** Etiqueta de la curva */
    protected String[] Labels;

    /** Color de fondo del grafico */
    protected Color  bgcolor     = Renrilio.GBGCOLOR;

    /** Color de los ejes del grafico */
    protected Color  axiscolor   = Renrilio.GAXISCOLOR;

    /** Colores de los puntos y curvas a pintar */
    protected Color[] colors   = Renrilio.GCOLORS;

    /** Tamano de la fuente del grafico */
    protected int    fontsize    = 12;

    /** Fuente a utilizar por el grafico */
    protected String fontbase = "Arial";

    /**
     * Inicializa el grafico tomando los valores mas caracteristicos.
     * 
     * @param all  true: si tratamos todas variables
     */
    public Graph(String title, double xMin, double xMax, double yMin,
            double yMax, Vector points, String[] Labels, boolean all) {
        super();
        this.all = all;
        this.xMin = xMin;
        this.xMax = xMax;
        this.yMin = yMin;
        this.yMax = yMax;
        this.points = points;
        // Labels must be set before the title: with all false and no title, setTitle reads
        // Labels[0] twice, since vx and vy are still 0. With null Labels, points must hold at
        // least one sample, because the defaults are sized from it.
        setLabels(Labels);
        setTitle(title);
    }

    /**
     * Inicializa el grafico tomando los valores mas caracteristicos.
     * 
     * @see #all
     */
    public Graph(String title, double xMin, double xMax, double yMin,
            double yMax, Vector points, String[] Labels) {
        this(title, xMin, xMax, yMin, yMax, points, Labels, true);
    }

    /**
     * Inicializa el grafico tomando los valores mas caracteristicos.
     * 
     * @param all  true: si tratamos todas las variables
     * 
     * @see #all
     */
    public Graph(String title, double xMin, double xMax, double yMin,
            double yMax, Vector points, boolean all) {
        this(title, xMin, xMax, yMin, yMax, points, null, all);
    }

    /**
     * Inicializa el grafico tomando los valores mas caracteristicos.
     */
    public Graph(String title, double xMin, double xMax, double yMin,
            double yMax, Vector points) {
        this(title, xMin, xMax, yMin, yMax, points, null, true);
    }

    /**
     * Inicializa el grafico tomando los valores mas caracteristicos.
     * 
     * @param all  true: si tratamos todas variables
     */
    public Graph(double xMin, double xMax, double yMin, double yMax,
            Vector points, String[] Labels, boolean all) {
        this(null, xMin, xMax, yMin, yMax, points, Labels, all);
    }

    /**
     * Inicializa el grafico tomando los valores mas caracteristicos.
     * 
     * @see #all
     */
    public Graph(double xMin, double xMax, double yMin, double yMax,
            Vector points, String[] Labels) {
        this(null, xMin, xMax, yMin, yMax, points, Labels, true);
    }

    /**
     * Inicializa el grafico tomando los valores mas caracteristicos.
     * 
     * @param all  true: si tratamos todas las variables
     * 
     * @see #all
     */
    public Graph(double xMin, double xMax, double yMin, double yMax,
            Vector points, boolean all) {
        this(null, xMin, xMax, yMin, yMax, points, null, all);
    }

    /**
     * Inicializa el grafico tomando los valores mas caracteristicos.
     */
    public Graph(double xMin, double xMax, double yMin, double yMax,
            Vector points) {
        this(xMin, xMax, yMin, yMax, points, true);
    }

    /**
     * Retorna los puntos de las curvas a pintar.
     * 
     * @return puntos de las curvas a pintar
     */
    public Vector getPoints() {
        return points;
    }

    /**
     * Retorna un vector de los puntos que identifica la posicion indicada por
     * el parametro <I>index</I>.
     * 
     * @param index Posicion del vector de puntos.
     * 
     * @return Vector de puntos diferentes.
     */
    public Vector getPoints(int index) {
        // Out-of-range indices give null instead of an exception.
        if (index < 0 || index >= points.size())
            return null;
        return (Vector) points.get(index);
    }

    /**
     * Retorna la dimension de las curvas.
     * 
     * @return Dimension de las curvas.
     */
    public int getDim() {
        // Number of curves in the first sample; points must not be empty.
        return ((Vector) points.get(0)).size();
    }

    /**
     * Retorna el titulo del grafico.
     * 
     * @return titulo del grafico.
     */
    public String getTitle() {
        return title;
    }

    /**
     * Retorna las etiquetas de las vistas.
     * 
     * @return etiquetas de las vistas.
     */
    public String[] getLabels() {
        return Labels;
    }

    /**
     * Retorna la etiqueta de la vista.
     * 
     * @param index identificador de la variable.
     * 
     * @return etiqueta de las vistas.
     */
    public String getLabels(int index) {
        if (index < 0 || index >= Labels.length)
            return null;
        return Labels[index];
    }

    /**
     * Retorna el color de fondo del grafico.
     * 
     * @return color de fondo del grafico.
     */
    public Color getBgcolor() {
        return bgcolor;
    }

    /**
     * Retorna el color de los ejes de coordenadas del grafico.
     * 
     * @return color de los ejes de coordenadas del grafico.
     */
    public Color getAxiscolor() {
        return axiscolor;
    }

    /**
     * Retorna una lista de los colores de las curvas del grafico.
     * 
     * @return colores de las curvas del grafico.
     */
    public Color[] getColors() {
        return colors;
    }

    /**
     * Retorna el color de la curva y simbolo de los datos indicado por el
     * parametro <I>index</I>.
     * 
     * @param index	Posicion del vector de colores.
     * 
     * @return color del elemento.
     */
    public Color getColors(int index) {
        // Indices wrap around the palette, so index must be non-negative: n = 7 with 5 colours
        // gives colour 2.
        return colors[index % colors.length];
    }

    /**
     * Retorna una lista de las etiquetas por defecto utilizadas para describir
     * las vistas.
     * 
     * @return etiquetas por defecto utilizadas para describir las vistas.
     */
    public String[] getDefaultLabels() {
        return Utilities.Labels(getDim());
    }

    /**
     * Pinta el grafico sobre una imagen auxiliar y la vuelca en el componente.
     * 
     * @param g 		Objeto Graphics
     */
    @Override
    public void paintComponent(Graphics g) {
        super.paintComponent(g);
        width = getWidth();
        height = getHeight();
        // Zoom is pixels per unit: width 400 over xMin -10, xMax 10 gives xZoom 20. Equal limits
        // make the divisor zero, giving an infinite or NaN zoom rather than an exception.
        yZoom = height / (yMax - yMin);
        xZoom = width / (xMax - xMin);
        Image image = createImage(width, height);
        Graphics og = image.getGraphics();
        og.setColor(bgcolor);
        og.fillRect(0, 0, width, height);
        // drawAxis must run before drawTics, drawLabels and drawGraph, because it sets x0, y0,
        // xAxis and yAxis, which those steps read.
        drawAxis(og);
        drawTics(og);
        drawLabels(og);
        drawGraph(og);
        g.drawImage(image, 0, 0, this);
    }

    /**
     * Pinta los ejes de coordenadas del grafico.
     * 
     * @param g Objeto Graphics
     */
    private void drawAxis(Graphics g) {
        g.setColor(axiscolor);
        if (yMin <= 0 && yMax >= 0) {
            xAxis = true;
            // Pixel row of y = 0, equal to yMax * yZoom: yMin -5, yMax 15, height 200 gives y0 =
            // 150.
            y0 = Math.abs(yMax) * height / (yMax - yMin);
            g.drawLine(0, (int) y0, width, (int) y0);
        } else {
            xAxis = false;
            // The same yMax * yZoom value reached another way, so it lies off the panel: yMin 2,
            // yMax 12, height 200 gives 240, and y = 2 maps to 240 - 40 = 200, the bottom edge.
            y0 = height + yMin * yZoom;
        }
        if (xMin <= 0 && xMax >= 0) {
            yAxis = true;
            x0 = Math.abs(xMin) * width / (xMax - xMin);
            g.drawLine((int) x0, 0, (int) x0, height);
        } else {
            yAxis = false;
            // Equals -xMin * xZoom, the same as the in-range formula, so a point maps to x0 + x *
            // xZoom either way.
            x0 = 0 - xMin * xZoom;
        }
    }

    /**
     * Pinta los tics y los valores de los ejes de coordenadas del grafico.
     * 
     * @param g Objeto Graphics
     */
    private void drawTics(Graphics g) {
        int val = fontsize - 4;
        g.setColor(axiscolor);
        g.setFont(new Font(fontbase, Font.PLAIN, val));
        int ix = (int) xMin;
        double x = 0;
        double ref = 0;
        double digits = 0;
        // Solo se rotula un tic si queda espacio desde el ultimo rotulado
        while (x <= width) {
            // The gap must exceed the previous label's width, estimated as val pixels per digit
            // plus one; x == 0 always labels the first tic.
            if (x - ref > val * digits + 1 || x == 0) {
                if (xAxis) {
                    g.drawLine((int) x, (int) y0 - 2, (int) x, (int) y0 + 2);
                    g.drawString(String.valueOf(ix), (int) x + 1,
                            y0 != height ? (int) y0 + val : height);
                } else {
                    // Without an X axis zero is out of range, so exactly one of these fires:
                    // labels go on the bottom edge for a positive range and the top edge for a
                    // negative one.
                    if (yMin > 0)
                        g.drawString(String.valueOf(ix), (int) x + 1, height);
                    if (yMin < 0)
                        g.drawString(String.valueOf(ix), (int) x + 1, 0 + val);
                }
                ref = x;
                digits = String.valueOf(ix).length();
            }
            x += xZoom;
            ix++;
        }
        // Y tics run from the top, starting at (int) yMax and counting down one unit per yZoom
        // pixels; they need only the font height, val + 1, between labels.
        int iy = (int) yMax;
        double y = 0;
        double refY = 0;
        while (y <= height) {
            if (y - refY > val + 1 || y == 0) {
                if (yAxis) {
                    g.drawLine((int) x0 - 2, (int) y, (int) x0 + 2, (int) y);
                    g.drawString(String.valueOf(iy),
                            x0 != 0 ? (int) x0 - val + 1 : 1, (int) y);
                } else {
                    if (xMin > 0)
                        g.drawString(String.valueOf(iy), 1, (int) y);
                    if (xMin < 0)
                        g.drawString(String.valueOf(iy), width - val + 1, (int) y);
                }
                refY = y;
            }
            y += yZoom;
            iy--;
        }
    }

    /**
     * Pinta la leyenda del grafico indicado.
     * 
     * @param g Objeto Graphics
     */
    private void drawLabels(Graphics g) {
        if (Renrilio.DRAWLABELS) {
            g.setFont(new Font(fontbase, Font.PLAIN, fontsize));
            int x = (int) (xZoom * 5);
            int y = height - fontsize;
            if (title != null) {
                // With a single view the title takes the colour of the curve on the vertical axis,
                // or the axis colour when vy is 0.
                g.setColor(all || vy == 0 ? axiscolor : colors[(vy - 1) % colors.length]);
                g.drawString(title, x, y);
                x += title.length() + 5;
            }
            if (all) {
                for (int i = 0; i < getDim(); i++) {
                    int j = (int) (x + xZoom * 7);
                    // Curve labels start at index 1, so Labels needs getDim() + 1 entries here. A
                    // label that would pass the right edge wraps to a new row higher up by yZoom +
                    // fontsize.
                    if (j + xZoom * Labels[i + 1].length() > width) {
                        j = (int) (x0 + xZoom
                                * ((title != null ? title.length() : 0) + 12));
                        y = (int) (y - (yZoom + fontsize));
                    }
                    g.setColor(colors[i % colors.length]);
                    g.drawString(Labels[i + 1], j, y);
                    x = j + Labels[i + 1].length();
                }
            }
        }
    }

    /**
     * Pinta los graficos representantes de las distintas curvas.
     * 
     * @param g Objeto Graphics
     */
    protected void drawGraph(Graphics g) {
        // The zoom flag is cleared on every repaint.
        if (zoom) {
            zoom = false;
        }
        if (points == null || points.size() == 0) {
            return;
        }
        if (all) {
            for (int i = 0; i < getDim(); i++) {
                g.setColor(colors[i % colors.length]);
                // Each element of points is one sample, and its i-th Point2D is curve i;
                // consecutive samples are joined. Screen y grows downward, so y is subtracted from
                // y0. A single sample draws nothing.
                double x1 = x0 + ((Point2D.Double) ((Vector) points.get(0)).get(i)).getX() * xZoom;
                double y1 = y0 - ((Point2D.Double) ((Vector) points.get(0)).get(i)).getY() * yZoom;
                for (int j = 1; j < points.size(); j++) {
                    double x2 = x0 + ((Point2D.Double) ((Vector) points.get(j)).get(i)).getX() * xZoom;
                    double y2 = y0 - ((Point2D.Double) ((Vector) points.get(j)).get(i)).getY() * yZoom;
                    g.drawLine((int) x1, (int) y1, (int) x2, (int) y2);
                    x1 = x2;
                    y1 = y2;
                }
            }
        } else {
            // vx and vy are 1-based curve indices, and 0 means the point's own X value is on that
            // axis.
            int i = vx != 0 ? vx - 1 : vy - 1;
            // The colour follows vy, so a view with vy 0 is drawn in the axis colour.
            g.setColor(vy != 0 ? colors[(vy - 1) % colors.length] : axiscolor);
            if (vx == 0 && vy == 0) {
                // Both zero: the X of the first curve is drawn against itself.
                double x1 = x0 + ((Point2D.Double) ((Vector) points.get(0)).get(0)).getX() * xZoom;
                double y1 = y0 - ((Point2D.Double) ((Vector) points.get(0)).get(0)).getX() * yZoom;
                for (int j = 1; j < points.size(); j++) {
                	double x2 = x0 + ((Point2D.Double) ((Vector) points.get(j)).get(0)).getX() * xZoom;
	                double y2 = y0 - ((Point2D.Double) ((Vector) points.get(j)).get(0)).getX() * yZoom;
	                g.drawLine((int) x1, (int) y1, (int) x2, (int) y2);
	                x1 = x2;
	                y1 = y2;
                }
            } else if (vx == 0) {
                double x1 = x0 + ((Point2D.Double) ((Vector) points.get(0)).get(i)).getX() * xZoom;
                double y1 = y0 - ((Point2D.Double) ((Vector) points.get(0)).get(i)).getY() * yZoom;
                for (int j = 1; j < points.size(); j++) {
                	double x2 = x0 + ((Point2D.Double) ((Vector) points.get(j)).get(i)).getX() * xZoom;
	                double y2 = y0 - ((Point2D.Double) ((Vector) points.get(j)).get(i)).getY() * yZoom;
	                g.drawLine((int) x1, (int) y1, (int) x2, (int) y2);
	                x1 = x2;
	                y1 = y2;
                }
            } else if (vy == 0) {
                // Only vy is 0: the axes swap, putting curve vx's Y on the horizontal and its X on
                // the vertical.
                double x1 = x0 + ((Point2D.Double) ((Vector) points.get(0)).get(i)).getY() * xZoom;
                double y1 = y0 - ((Point2D.Double) ((Vector) points.get(0)).get(i)).getX() * yZoom;
                for (int j = 1; j < points.size(); j++) {
                	double x2 = x0 + ((Point2D.Double) ((Vector) points.get(j)).get(i)).getY() * xZoom;
	                double y2 = y0 - ((Point2D.Double) ((Vector) points.get(j)).get(i)).getX() * yZoom;
	                g.drawLine((int) x1, (int) y1, (int) x2, (int) y2);
	                x1 = x2;
	                y1 = y2;
                }
            } else {
                // Both set: the Y of curve vx against the Y of curve vy, sample by sample.
                double x1 = x0 + ((Point2D.Double) ((Vector) points.get(0)).get(vx - 1)).getY() * xZoom;
                double y1 = y0 - ((Point2D.Double) ((Vector) points.get(0)).get(vy - 1)).getY() * yZoom;
                for (int j = 1; j < points.size(); j++) {
                	double x2 = x0 + ((Point2D.Double) ((Vector) points.get(j)).get(vx - 1)).getY() * xZoom;
	                double y2 = y0 - ((Point2D.Double) ((Vector) points.get(j)).get(vy - 1)).getY() * yZoom;
	                g.drawLine((int) x1, (int) y1, (int) x2, (int) y2);
	                x1 = x2;
	                y1 = y2;
                }
            }
        }
    }

    /**
     * Define los puntos de las curvas a representar.
     * 
     * @param v Puntos de las curvas a representar.
     */
    public void setPoints(Vector v) {
        points = v;
    }

    /**
     * Anade un nuevo punto de las curvas a representar.
     * 
     * @param v Nuevo punto de las curvas a representar.
     */
    public void addPoints(Vector v) {
        // Repaints on every sample, so each new point shows at once; points must already be a
        // Vector.
        points.add(v);
        repaint();
    }
    
    /**
     * Define el titulo del grafico.
     * 
     * @param s Titulo del grafico.
     */
    public void setTitle(String s) {
        // Without a title and with a single view, it becomes "Labels[vx] vs Labels[vy]", so Labels
        // must cover both indices.
        if (!all)
            title = s != null ? s : Labels[vx] + " vs " + Labels[vy];
        else 
            title = s != null ? s : "";
    }

    /**
     * Define las etiquetas de las vistas.
     * 
     * @param s Etiquetas de las vistas.
     */
    public void setLabels(String[] s) {
        Labels = s != null ? s : Utilities.Labels(getDim());
    }

    /**
     * Define la etiqueta de la posicion indicada por <I>n</I>.
     * 
     * @param n posicion de la variable representada.
     * @param s etiqueta.
     */
    public void setLabels(int n, String s) {
        if (n < 0 || n >= Labels.length)
            return;
        Labels[n] = s;
    }

    /**
     * Define una nueva vista.
     * 
     * @param s etiqueta.
     */
    public void addLabels(String s) {
        // Grows by one only while there are fewer curve labels (after the axis label at 0) than
        // curves in the first sample; otherwise the call is ignored.
        if (Labels.length <= ((Vector) points.get(0)).size()) {
            String[] newLabels = new String[Labels.length + 1];
            System.arraycopy(Labels, 0, newLabels, 0, Labels.length);
            Labels = newLabels;
            Labels[Labels.length - 1] = s;
        }
    }

    /**
     * Elimina la etiqueta de la posicion <I>n</I>.
     * 
     * @param n posicion de la variable representada.
     */
    public void delLabels(int n) {
        // Clears to "" rather than null, because drawLabels calls length() on every label.
        Labels[n] = "";
    }

    /**
     * Define el color de fondo del grafico.
     * 
     * @param c Color de fondo del grafico.
     */
    public void setBgcolor(Color c) {
        bgcolor = c != null ? c : Renrilio.GBGCOLOR;
    }

    /**
     * Define el color de los ejes del grafico.
     * 
     * @param c Color de los ejes del grafico.
     */
    public void setAxiscolor(Color c) {
        axiscolor = c != null ? c : Renrilio.GAXISCOLOR;
    }

    /**
     * Define una nueva lista de colores para las curvas.
     * 
     * @param c Colores de las curvas.
     */
    public void setColors(Color[] c) {
        colors = c != null ? c : Renrilio.GCOLORS;
    }

    /**
     * Define el color de la curva y simbolo del elemento n.
     * 
     * @param n posicion de la curva.
     * @param c Color de la curva y simbolo .
     */
    public void setColors(int n, Color c) {
        // The slot wraps, but the default is read at n unwrapped, so a null colour needs n inside
        // GCOLORS. The shared default palette is copied before the first change.
        if (colors == Renrilio.GCOLORS)
            colors = colors.clone();
        colors[n % colors.length] = c != null ? c : Renrilio.GCOLORS[n];
    }

    /**
     * Define una nueva vista de la curva.
     */
    public void setView(String s, double xmin, double xmax, double ymin,
            double ymax, Vector p, int x, int y, String[] l) {
        // Labels is replaced before delegating, so the title built there uses the new labels.
        Labels = l;
        setView(s, xmin, xmax, ymin, ymax, p, x, y);
    }

    /**
     * Define una nueva vista de la curva.
     */
    public void setView(String s, double xmin, double xmax, double ymin,
            double ymax, Vector p, int x, int y) {
        // vx and vy must be set first, because the title built further on reads them.
        vx = x;
        vy = y;
        // xmin and xmax bound the X values and ymin and ymax the Y values, so each axis takes the
        // range of what it shows. With vx 2 and vy 0, the horizontal axis gets ymin..ymax and the
        // vertical gets xmin..xmax.
        if (vx == 0) {
            this.xMin = xmin;
            this.xMax = xmax;
        } else {
            this.xMin = ymin;
            this.xMax = ymax;
        }
        if (vy == 0) {
            this.yMin = xmin;
            this.yMax = xmax;
        } else {
            this.yMin = ymin;
            this.yMax = ymax;
        }
        setView(s, this.xMin, this.xMax, this.yMin, this.yMax, p);
    }

    /**
     * Define una nueva vista de la curva.
     */
    public void setView(String s, double xmin, double xmax, double ymin,
            double ymax, Vector p, String[] l) {
        Labels = l;
        setView(s, xmin, xmax, ymin, ymax, p);
    }

    /**
     * Define una nueva vista de la curva.
     */
    public void setView(String s, double xmin, double xmax, double ymin,
            double ymax, Vector p) {
        setTitle(s);
        points = p;
        setView(xmin, xmax, ymin, ymax);
    }

    /**
     * Define una nueva vista de la curva.
     */
    public void setView(double xmin, double xmax, double ymin, double ymax,
            Vector p, int x, int y, String[] l) {
        setView(null, xmin, xmax, ymin, ymax, p, x, y, l);
    }

    /**
     * Define una nueva vista de la curva.
     */
    public void setView(double xmin, double xmax, double ymin, double ymax,
            Vector p, int x, int y) {
        setView(null, xmin, xmax, ymin, ymax, p, x, y);
    }

    /**
     * Define una nueva vista de la curva.
     */
    public void setView(double xmin, double xmax, double ymin, double ymax,
            Vector p, String[] l) {
        setView(null, xmin, xmax, ymin, ymax, p, l);
    }

    /**
     * Define una nueva vista de la curva.
     */
    public void setView(double xmin, double xmax, double ymin, double ymax,
            Vector p) {
        setView(null, xmin, xmax, ymin, ymax, p);
    }

    /**
     * Define una nueva vista de la curva.
     */
    public void setView(double xmin, double xmax, double ymin, double ymax) {
        this.xMin = xmin;
        this.xMax = xmax;
        this.yMin = ymin;
        this.yMax = ymax;
        zoom = false;
        repaint();
    }
}
