package renrilio.gspaces;

import renrilio.glider.Message;

import java.lang.reflect.Method;
import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map.Entry;

/**
 * Clase que modela una celda dentro de un espacio. Las celdas contienen agentes
 * y, por lo tanto, deben implementar los m&#233;todos necesarios para mover a los
 * agentes dentro de ['Space'] cuando se les aplica una fuerza f&#237;sica, es decir,
 * la posici&#243;n de una celda est&#225; dada por dos vectores con sus l&#237;mites inferior
 * y superior en el plano X, Y.
 */
@SuppressWarnings({"unchecked","rawtypes"})
public class Cell { 
    // Bounds and center are fixed in the constructor; pX/pY hold [lower, upper] and posX/posY the
    // center.
    protected int[] id;
    protected int nAg;
    protected double res;
    protected double posX;
    protected double posY;
    protected int iObst;
    // Agents currently inside this cell; moving() removes those that leave and hands them to
    // space.lMove.
    protected ArrayList<MobileAgent> lAg = new ArrayList<MobileAgent>();
    // Sorted by ascending distance from the cell center; DWReachCheck relies on this order to stop
    // early.
    private ArrayList<Entry<Door,Double>> distDoors = new ArrayList<Entry<Door, Double>>();
    private ArrayList<Entry<Wall,Double>> distWalls = new ArrayList<Entry<Wall, Double>>();
    protected double dPref[][];
    protected double[]  pX ;
    protected double[]  pY ;
    // Returned and replaced by reference through getdAnt/setdAnt, with no copying.
    protected double dAnt[][] = new double[1][2];
    protected Space space;
    protected double pInDoor[][] = new double[1][2];
    private Class classRule;
    protected Object moveRule;
    protected Method move;
    private Object[]  paramMove;
    
    /**
     * Crea una {@code Cell} cuya esquina inferior est&#225; en posX, posY
     * y de tama&#241;o 'r'.
     * 
     * @param i primer &#237;ndice de la celda.
     * @param j segundo &#237;ndice de la celda.
     * @param posX posici&#243;n posX de la celda.
     * @param posY posici&#243;n posY de la celda.
     * @param r resoluci&#243;n del espacio al que pertenece.
     * @param space {@code Space} al que pertenece.
     */
    public Cell(int i, int j, double posX, double posY, double r, Space space) {
        // posX/posY must be assigned before distancesToWalls/distancesToDoors run, because both
        // measure from the center. space.LW and space.LD must already hold the walls and doors;
        // anything added later is never seen by this cell.
        this.id = new int[2];
        this.id[0] = i;
        this.id[1] = j;
        this.res = r;
        this.pX = new double[2];
        this.pY = new double[2];
        this.pX[0] = posX;
        this.pY[0] = posY;
        // Example: posX 2, r 0.5 gives pX = [2, 2.5] and center 2.25.
        this.pX[1] = posX + r;
        this.pY[1] = posY + r;
        this.posX = posX + 0.5 * r;
        this.posY = posY + 0.5 * r;
        this.space = space;
        this.distWalls = distancesToWalls();
        this.distDoors = distancesToDoors();
        this.iObst = 0;
        this.dPref = new double[1][2];
        // Both coordinates stay at -Integer.MAX_VALUE until a caller overwrites the shared array
        // from getpInDoor.
        this.pInDoor[0][0] = -Integer.MAX_VALUE;
        this.pInDoor[0][1] = -Integer.MAX_VALUE;
    }

    /**
     * Retorna la cantidad de agentes dentro de la celda.
     * 
     * @return cantidad de agentes en la celda.
     */
    public int getnAg() {
        return lAg.size();
    }

    /**
     * Retorna la resoluci&#243;n de la celda.
     * 
     * @return resoluci&#243;n de la celda.
     */
    public double getRes() {
        return res;
    }

    /**
     * Retorna el identificador de la celda.
     * 
     * @return identificador de la celda.
     */
    public int[] getId() {
        return id;
    }

    /**
     * Retorna si hay obst&#225;culos en la celda.
     * 
     * @return indica si una celda posee un obst&#225;culo.
     */
    public int getIObst() {
        return iObst;
    }

    /**
     * Retorna la lista de agentes en la celda.
     * 
     * @return lista de agentes en la celda.
     */
    public ArrayList<MobileAgent> getAg() {
        // Returns the live list, so callers' changes alter the cell's contents.
        return lAg;
    }

    /**
     * Retorna la matriz de distancias preferenciales para la celda.
     * 
     * @return matriz de distancias preferenciales.
     */
    public double[][] getdPref() {
        return dPref;
    }

    /**
     * Retorna la matriz de distancias para la celda.
     * 
     * @return matriz de distancias.
     */
    public double[][] getdAnt() {
        return dAnt;
    }

    /**
     * Retorna el vector de las posiciones X para la celda.
     * 
     * @return vector de las posiciones X para la celda.
     */
    public double[] getPx() {
        return pX;
    }

    /**
     * Retorna el vector de las posiciones Y para la celda.
     * 
     * @return vector de las posiciones Y para la celda.
     */
    public double[] getPy() {
        return pY;
    }

    /**
     * Retorna la posici&#243;n de la puerta de salida de la celda.
     * 
     * @return posici&#243;n de la puerta de salida de la celda.
     */
    public double[][] getpInDoor() {
        return pInDoor;
    }

    /**
     * Retorna la posici&#243;n X de la celda.
     * 
     * @return posici&#243;n X de la celda.
     */
    public double getPosX() {
        return posX;
    }

    /**
     * Retorna la posici&#243;n Y de la celda.
     * 
     * @return posici&#243;n Y de la celda.
     */
    public double getPosY() {
        return posY;
    }

    /**
     * Fija la matriz de distancias preferenciales para la celda.
     * 
     * @param dPref matriz de distancias preferenciales para la celda.
     */
    public void setdPref(double[][] dPref) {
        this.dPref = dPref;
    }

    /**
     * Fija la matriz de distancias a la salida para la celda.
     * 
     * @param dAnt matriz de distancias a la salida para la celda.
     */
    public void setdAnt(double[][] dAnt) {
        this.dAnt = dAnt;
    }

    /**
     * Verifica si las coordenadas pasadas caen dentro de la celda.
     * 
     * @param x coordenada x.
     * @param y coordenada y.
     * @return {@code true} si las coordenadas est&#225;n dentro de la celda.
     */
    public boolean in(double x, double y) {
        // Both bounds are inclusive, so a point exactly on an edge counts as inside.
        return x >= this.pX[0] && x <= this.pX[1] && y >= this.pY[0] && y <= this.pY[1];
    }

    public boolean inCellX(double x) {
        return x >= this.pX[0] && x <= this.pX[1];
    }

    public boolean isEmpty() {
        return lAg.isEmpty();
    }

    public boolean inCellY(double y) {
        return y >= this.pY[0] && y <= this.pY[1];
    }
    
    // Advances every free agent by velocity times the space's iteration time. Example: x 1, vx
    // 0.5, it 0.2 gives 1.1. An agent that has reached a wall is left where it is.
    protected void moving() {
        if (!this.getAg().isEmpty()) {
            Iterator<MobileAgent> it = lAg.iterator();
            while (it.hasNext()) {
                MobileAgent agent = it.next();
                Message body = agent.body;
                final double elapsedTime = space.gSpaces.getIt();
                final double agX = body.getdoubleValue("x");
                final double agY = body.getdoubleValue("y");
                final Vector2D velocity = agent.getVelocity();
                if(!agent.isDoorReached() && !agent.isWallReached()) {
                    body.setField("x", agX + velocity.getX() * elapsedTime);
                    body.setField("y", agY + velocity.getY() * elapsedTime);
                    if (!this.in(body.getdoubleValue("x"), body.getdoubleValue("y"))) {
                        // Removing through the iterator is the only way to drop the agent while
                        // iterating without a ConcurrentModificationException.
                        it.remove();
                        space.lMove.add(agent);
                    }
                }
                else {
                    if (agent.isWallReached()) {
                        continue;
                    }
                    System.out.println("ACA NO SE DEBE LLEGAR");
                    Door door = agent.getReachedDoor();
                    System.out.println(space.model.getTime() + "\tUF!!! " + body +
                        " Llego a la puerta "+ door +
                        " desde " + body.getCurrentNode().getName());
                }
            }//while
        }//if
    }

    // Busca la pared y la puerta m&#225;s cercanas que el agente alcanzar&#237;a en el pr&#243;ximo paso
    protected void DWReachCheck(final MobileAgent agent) {
        final double elapsedTime = space.gSpaces.getIt();
        final Vector2D velocity = agent.getVelocity();
        final double velX = velocity.getX();
        final double velY = velocity.getY();
        final double nextAgDist = Math.sqrt((velX*velX+velY*velY)*
            elapsedTime*elapsedTime);
        Wall closiestWall = null;
        double iWall;
        double walldist = Double.MAX_VALUE;
        
        for (Entry<Wall, Double> entry : distWalls) {
            // The list is sorted, so the first entry beyond reach means all later ones are beyond
            // reach too.
            if ((nextAgDist+this.getRes()) > entry.getValue()) {
                iWall = timeOfImpact(agent, entry.getKey(), elapsedTime);
                if (iWall >= 0 && (iWall < walldist)) {
                    walldist = iWall;
                    closiestWall = entry.getKey();
                }
            } else {
                break;
            }
        }
        Door closiestDoor = null;
        double iDoor;
        // Stays at Double.MAX_VALUE when no door is hit. POSITIVE_INFINITY from timeToReach is
        // never less than it.
        double reachTime = Double.MAX_VALUE;
        for (Entry<Door, Double> entry : distDoors) {
            if ((nextAgDist + this.getRes()) > entry.getValue()) {
                iDoor = timeToReach(agent, entry.getKey(), elapsedTime);
                if (iDoor >= 0 && (iDoor < reachTime)) {
                    reachTime = iDoor;
                    closiestDoor = entry.getKey();
                }
            } else {
                break;
            }
        }
        agent.body.setField("timeToReachDoor", reachTime);
        agent.setReachedDW(closiestDoor, closiestWall, elapsedTime,
            reachTime, walldist, this);
    }

    // Only distinguishes equal ids (0). Every other cell yields -1 regardless of order. Throws
    // ClassCastException for non-Cell arguments.
    public int compare(Object oC) {
        Cell c = (Cell) oC;
        if (c.id[0] == this.id[0] && c.id[1] == this.id[1]) {
            return 0;
        } else {
            return -1;
        }
    }

    protected static double timeOfImpact(MobileAgent agent, Wall wall, double elapsedTime) {
        final double x1 = wall.getPoints()[0][0];
        final double y1 = wall.getPoints()[0][1];
        final double x2 = wall.getPoints()[1][0];
        final double y2 = wall.getPoints()[1][1];
        final double agX = agent.body.getdoubleValue("x");
        final double agY = agent.body.getdoubleValue("y");
        final Vector2D velocity = agent.getVelocity();
        final double velX = velocity.getX();
        final double velY = velocity.getY();
        return timeOfImpact(x1, y1, x2, y2, agX, agY, agX + velX * elapsedTime, agY + velY * elapsedTime);
    }

    // Uses the same intersection as timeOfImpact, with the door segment in place of a wall.
    protected static double timeToReach(MobileAgent agent, Door door, double elapsedTime) {
        final double x1 = door.getPoints()[0][0];
        final double y1 = door.getPoints()[0][1];
        final double x2 = door.getPoints()[1][0];
        final double y2 = door.getPoints()[1][1];
        final double agX = agent.body.getdoubleValue("x");
        final double agY = agent.body.getdoubleValue("y");
        final Vector2D velocity = agent.getVelocity();
        final double velX = velocity.getX();
        final double velY = velocity.getY();
        return timeOfImpact(x1, y1, x2, y2, agX, agY, agX + velX * elapsedTime,
                agY + velY * elapsedTime);
    }

    // Intersects the fixed segment (x1,y1)-(x2,y2) with the movement from (x,y) to (x2d,y2d). The
    // result is a fraction of that movement, not seconds. 0 is the current position and 1 is the
    // position after one step. It is never capped at 1, and misses return POSITIVE_INFINITY.
    protected static double timeOfImpact(double x1, double y1, double x2, double y2,
            double x, double y, double x2d, double y2d) {
        // s1 (x1,y1)(x2,y2)
        // s2 (x,y)(x2d,y2d)
        double div = (x1 - x2) * (y - y2d) - (y1 - y2) * (x - x2d);
        // Parallel or zero-length movement; no single intersection point.
        if (div == 0) {
            return Double.POSITIVE_INFINITY;
        }
        final double x1ix2i = (x1 * y2 - y1 * x2);
        final double xxi = (x * y2d - y * x2d);
        final double ix = (x1ix2i * (x - x2d) - (x1 - x2) * xxi) / (div);
        final double iy = (x1ix2i * (y - y2d) - (y1 - y2) * xxi) / (div);
        // Checks that the crossing point lies within the fixed segment, using whichever axis that
        // segment spans.
        if (((x1 - x2) != 0 && ((x1 - ix) / (x1 - x2)) >= 0 && ((x1 - ix) / (x1 - x2)) <= 1)
                || ((y1 - y2) != 0 && ((y1 - iy) / (y1 - y2)) >= 0
                && ((y1 - iy) / (y1 - y2)) <= 1)) {
            double t;
            // Divides by the larger movement component to limit rounding error. If both are zero,
            // it returns infinity.
            if (Math.abs(x - x2d) > Math.abs(y - y2d)) {
                t = (x - ix) / (x - x2d);
            } else {
                if ((y - y2d) == 0) {
                    return Double.POSITIVE_INFINITY;
                }
                t = (y - iy) / (y - y2d);
            }
            // A crossing behind the agent is treated as no hit.
            if (t < 0.0) {
                return Double.POSITIVE_INFINITY;
            } else {
                return t;
            }
        } else {
            return Double.POSITIVE_INFINITY;
        }
    }

    public void remove(MobileAgent ag) {
        try {
            // Removes the first occurrence only; an absent agent leaves the list unchanged.
            lAg.remove(ag);
        } catch (Exception ex) {
        }
    }

    ArrayList<Entry<Door, Double>> distancesToDoors() {
        ArrayList<Entry<Door, Double>> distDoors = new ArrayList<Entry<Door, Double>>();
        for (Door exit : space.LD) {
            double dPol[][] = exit.getPoints();
            double dist = distancePointSegment(this.posX, this.posY, dPol[0][0], dPol[0][1],
                    dPol[1][0], dPol[1][1]);
            distDoors.add(new SimpleEntry<Door, Double>(exit, dist));
        }
        // Ordena por el valor: valores (distancias) menores al inicio
        Collections.sort(distDoors,
                (entry1, entry2) -> entry1.getValue().compareTo(entry2.getValue()));
        return distDoors;
    }

    ArrayList<Entry<Wall, Double>> distancesToWalls() {
        ArrayList<Entry<Wall, Double>> distWalls = new ArrayList<Entry<Wall, Double>>();
        for (Wall wall : space.LW) {
            double dPol[][] = wall.getPoints();
            double dist = distancePointSegment(this.posX, this.posY, dPol[0][0], dPol[0][1],
                    dPol[1][0], dPol[1][1]);
            distWalls.add(new SimpleEntry<Wall, Double>(wall, dist));
        }
        // Ordena por el valor: valores menores al inicio
        Collections.sort(distWalls,
                (entry1, entry2) -> entry1.getValue().compareTo(entry2.getValue()));
        return distWalls;
    }

    // l2 and l3 are the squared distances to each endpoint, and l1 is the squared segment length.
    // When both endpoint angles are acute, the perpendicular foot lies on the segment. Example:
    // point (1,1) and segment (0,0)-(2,0) give l2 = l3 = 2 and l1 = 4, so the distance is 1. A
    // zero-length segment fails the test and falls to the endpoint branch, which avoids dividing
    // by zero.
    double distancePointSegment(double px, double py, double x1, double y1, double x2, double y2) {
        // Return minimum distance between line segment vw and point p
        double l2 = (px - x1) * (px - x1) + (py - y1) * (py - y1);
        double l3 = (px - x2) * (px - x2) + (py - y2) * (py - y2);
        double l1 = (x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2);
        if (l2 < l3 + l1 && l3 < l2 + l1) {
            // perpendicular from point to line segment
            //Esta en el medio
            double a1 = x2 - x1;
            double b1 = y2 - y1;
            double c1 = x2 * y1 - y2 * x1;
            //Distancia con segmento (mediatriz)
            double dist = Math.abs(b1 * px - a1 * py + c1) / Math.sqrt(a1 * a1 + b1 * b1);
            return dist;
        } else {
            // take the smallest distance to the vertex
            if (l2 < l3) {
                return Math.sqrt(l2);
            } else {
                return Math.sqrt(l3);
            }
        }
    }

    @Override
    public String toString() {
        return "Cell--> id (" + id[0] + "," + id[1] + "); Space " + this.space.getName() + "; nAg " + lAg.size()+
                "; X "+this.posX+", Y "+this.posY+"; r " + this.res + "; Agents " + this.lAg;
    }
}//class
//fin
